package com.tormetia.hidecalculator.vm

import androidx.lifecycle.MutableLiveData
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.LocalAppList
import unnamed.ResultBase

class AllLocalAppActVM : BaseViewModel() {

    /** LoadingState, EmptyState or SuccessState with the groups. */
    val appList = MutableLiveData<ResultBase>()

    /** The groups last shown, which the search filters. */
    var localApps: List<LocalAppList> = emptyList()
}
