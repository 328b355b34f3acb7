/*
 * Clickable text span that opens WebUrlAct with a privacy policy title and the URL from
 * GeneralUtil.getYSZC().
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.LoginAct;
import com.tormetia.hidecalculator.act.WebUrlAct;
import com.tormetia.hidecalculator.util.GeneralUtil;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginAct activity;
    public PrivacyPolicySpan(LoginAct activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View widget) {
        // The title extra is the Chinese text for privacy policy.
        this.activity.startActivity(new Intent(this.activity, WebUrlAct.class).putExtra("TITLE_TEXT", "隐私政策").putExtra("WEB_URL", GeneralUtil.INSTANCE.getYSZC()));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies the default link style first; the color and underline set after it
        // override that.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getColor(R.color.green_19b985));
        ds.setUnderlineText(false);
    }
}
