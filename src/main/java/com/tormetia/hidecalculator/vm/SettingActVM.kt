package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.base.BaseViewModel

/**
 * The settings page: visible shows the logout button (while logged in).
 */
class SettingActVM : BaseViewModel() {
    @JvmField
    val visible = ObservableField<Boolean>()
}
