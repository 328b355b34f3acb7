/*
 * Handles the result of the package-query permission request.
 */
package unnamed

import com.blankj.utilcode.util.PermissionUtils
import com.tormetia.hidecalculator.frm.HomeFM

/**
 * QUERY_ALL_PACKAGES answered: on to all-files access.
 */
class QueryPackagesCallback(private val fragment: HomeFM) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        // A grant moves on to the all-files permission check for the fragment's activity.
        fragment.checkAllFilesPermission(fragment.activity)
    }

    override fun onDenied() {
        ToastUtil.show("权限获取失败")
    }
}
