/*
 * Clickable text span that opens WebUrlAct with a fixed page URL and title, passed as the WEB_URL
 * and TITLE_TEXT extras, and paints its text blue. Both methods take their Context from the
 * fragment's activity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.act.WebUrlAct
import com.tormetia.hidecalculator.frm.VipFM

class VipAgreementSpan(@JvmField val fragment: VipFM) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The cast throws on click if activity is null or not a Context.
        val context = fragment.activity as Context
        val intent = Intent( /* packageContext = */context, /* cls = */WebUrlAct::class.java)
        intent.putExtra("WEB_URL", "https://agreement.example/file/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
        intent.putExtra("TITLE_TEXT", "会员服务协议")
        fragment.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the link color and underline; only the color is replaced next, so
        // the underline stays.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(fragment.activity as Context, R.color.blue)
    }
}
