package unnamed

import android.view.View
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.frm.MyFM

/**
 * FrmMyVM.userInfo changed: the My header shows the user id row only while someone is logged in.
 */
class ViewStateObserver(val view: View, val fragment: MyFM) : (LoginResponBean?) -> Unit {
    override fun invoke(info: LoginResponBean?) {
        view.findViewById<View>(R.id.tvUserId)!!.visibility = if (info != null) View.VISIBLE else View.GONE
    }
}
