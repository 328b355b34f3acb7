package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.util.SPUtil

/**
 * The calculator's input line and its password state.
 */
class CalculatorActVM : BaseViewModel() {

    /** What the display shows; "0" when empty. */
    @JvmField
    var input = "0"

    /** true while typing the stored password opens the private space (set from the config). */
    @JvmField
    val event = ObservableField<Boolean>()

    /** The stored password, or null when none is set. */
    val defaultPass: String?
        get() = SPUtil.dafaultPass

    fun setInput(value: String) {
        input = value
    }

    fun updateInput(value: String) {
        input = value
    }
}
