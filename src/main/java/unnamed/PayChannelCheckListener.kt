package unnamed

import android.widget.CompoundButton

/**
 * PayDialog's pay method boxes, one ticked at a time: type 0 is WeChat ("wx"), type 1 Alipay ("ali").
 */
class PayChannelCheckListener(@JvmField val dialog: PayDialog, @JvmField val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            dialog.payType = if (type == 0) "wx" else "ali"
            (if (type == 0) dialog.aliCheckBox else dialog.wechatCheckBox)?.isChecked = false
        }
    }
}
