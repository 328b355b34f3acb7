/*
 * Shows a toast with the save outcome. On success it first refreshes the album for writePath,
 * using the fragment's context.
 */
package unnamed

import com.tormetia.hidecalculator.frm.YSFM
import com.tormetia.hidecalculator.util.GeneralUtil

/**
 * 提示保存结果
 */
internal fun YSFM.saveResult(success: Boolean, writePath :String ){
    if (success) {
        val context = requireContext()
        GeneralUtil.updateAblumRefresh(context, writePath)
        ToastUtil.show("成功保存到相册")
    } else {
        ToastUtil.show("保存失败，错误Dnerror")
    }
}
