package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.beans.HomeUIBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppRegistry
import unnamed.PostBoxAppsCoroutine

class HomeFMVM : BaseViewModel() {

    /** The Home grid: the imported apps, then the add tile. */
    @JvmField
    val homeLiveData = MutableLiveData<List<BoxAppBean>>()

    @JvmField
    val funcList = ObservableField<List<HomeUIBean>>()

    /** Package name + user id of the last import: only that app may be launched without VIP. */
    var lastImportedPkg = ""

    suspend fun loadAddedApps() = withContext(Dispatchers.IO) {
        val list = AppRegistry.installedApps(AppRegistry.HOME_USER)
        list.forEach { it.canLaunch = it.pkg + it.userID == lastImportedPkg }
        list.add(BoxAppBean(-1, "com.add.app", "添加应用", null))
        PostBoxAppsCoroutine(this@HomeFMVM, list).postBoxApps()
    }
}
