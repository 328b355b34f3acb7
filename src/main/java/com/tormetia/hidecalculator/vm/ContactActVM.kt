package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.base.BaseViewModel

/**
 * The contact page: the service telephone (title) and QQ from config `contact`.
 */
class ContactActVM : BaseViewModel() {
    @JvmField
    val title = ObservableField<String>()

    @JvmField
    val qq = ObservableField<String>()
}
