/*
 * Long-click handler that copies the logged-in user's id to the clipboard and shows a
 * copy-succeeded toast.
 */
package unnamed;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.beans.LoginResponBean;

public final class UserIdCopyListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        LoginResponBean loginResponBean = App.loginInfo;
        ClipboardUtils.copyText(loginResponBean != null ? loginResponBean.getUser_id() : null);
        ToastUtil.show("复制成功");
        // Returning true consumes the long click.
        return true;
    }
}
