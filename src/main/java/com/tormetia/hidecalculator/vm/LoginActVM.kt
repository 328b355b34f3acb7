package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.base.BaseViewModel

/**
 * The account login page's fields, two-way bound in act_login.
 */
class LoginActVM : BaseViewModel() {
    @JvmField
    val account = ObservableField<String>()

    @JvmField
    val password = ObservableField<String>()

    /** The agreement check box. */
    @JvmField
    val agreed = ObservableField(false)
}
