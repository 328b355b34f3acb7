/*
 * Holds the loading state and grouped app list for the multi-app add page. It also loads those
 * groups off the main thread.
 */
package com.tormetia.hidecalculator.vm

import androidx.lifecycle.MutableLiveData
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.MultiLocalAppList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ResultBase
import unnamed.groupApps

class MultiAppAddActVM : BaseViewModel() {

    /** LoadingState, EmptyState or SuccessState with the groups. */
    val addResult = MutableLiveData<ResultBase>()

    /**
     * The groups currently shown; starts empty.
     */
    var apps: MutableList<MultiLocalAppList> = mutableListOf()

    /**
     * Runs groupApps on the IO dispatcher and returns its result in the caller's context.
     */
    suspend fun getMultiApp() = withContext(Dispatchers.IO) { groupApps() }
}
