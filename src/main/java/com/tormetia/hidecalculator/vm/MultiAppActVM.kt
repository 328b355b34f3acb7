package com.tormetia.hidecalculator.vm

import androidx.lifecycle.MutableLiveData
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.BoxAppBean

class MultiAppActVM : BaseViewModel() {

    /** Every instance, then the add tile. */
    val appList = MutableLiveData<List<BoxAppBean>>()
}
