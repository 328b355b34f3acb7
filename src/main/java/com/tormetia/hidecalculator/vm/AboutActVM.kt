/*
 * Exposes the app's version name to the about layout through data binding.
 */
package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.blankj.utilcode.util.AppUtils
import com.tormetia.hidecalculator.base.BaseViewModel

/**
 * act_about's view model: the app's version.
 */
class AboutActVM : BaseViewModel() {
    /**
     * The version is read once, when the view model is created.
     */
    @JvmField
    val version = ObservableField<String>(AppUtils.getAppVersionName())
}
