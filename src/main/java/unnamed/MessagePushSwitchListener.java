/*
 * Saves the message push setting through SPUtil each time the switch is toggled. It reads the
 * state from the button itself rather than from the isChecked argument.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tormetia.hidecalculator.util.SPUtil;

public final class MessagePushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //保存设置开关的状态记录到本地
        SPUtil.INSTANCE.putMessagePushState(buttonView.isChecked());
    }
}
