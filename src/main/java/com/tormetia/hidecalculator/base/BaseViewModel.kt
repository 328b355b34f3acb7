package com.tormetia.hidecalculator.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: the loading dialog switches that requests post, the state and
 * event streams that BaseVMFragment observes, and a launcher bound to the view model's scope.
 */
open class BaseViewModel : ViewModel() {

    private val viewStateHolder by lazy { ViewState() }

    private val loadingChangeHolder by lazy { UiLoadingChange() }

    fun getViewState() = viewStateHolder

    fun loadingChange() = loadingChangeHolder

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    class ViewState {
        // true shows the fragment's loading dialog, false dismisses it
        val stateLiveData = lazy { MutableLiveData<Boolean>() }

        // a message shown as a toast
        val eventLiveData = lazy { MutableLiveData<String>() }
    }

    class UiLoadingChange {
        val showDialog by lazy { MutableLiveData<String>() }

        val dismissDialog by lazy { MutableLiveData<Boolean>() }
    }
}
