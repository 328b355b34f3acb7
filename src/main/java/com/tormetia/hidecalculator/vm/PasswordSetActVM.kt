package com.tormetia.hidecalculator.vm

import androidx.lifecycle.MutableLiveData
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.KeyboardNumberBean

/**
 * The digits typed so far on a password keypad.
 */
class PasswordSetActVM : BaseViewModel() {

    @JvmField
    val password = MutableLiveData("")

    companion object {
        /** Keys 1-9, then "返回", 0 and the delete key, for a three-column grid. */
        @JvmStatic
        fun createKeyboardNumbers(): ArrayList<KeyboardNumberBean> {
            val keys = ArrayList<KeyboardNumberBean>()
            for (n in 1..9) keys.add(KeyboardNumberBean(true, n.toString(), 0, true))
            keys.add(KeyboardNumberBean(true, "返回", 0, true))
            keys.add(KeyboardNumberBean(true, "0", 0, true))
            keys.add(KeyboardNumberBean(false, "", R.mipmap.keyboard_delete, true))
            return keys
        }
    }
}
