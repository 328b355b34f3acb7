/*
 * Adds nothing to BaseViewModel; holds no state.
 */
package com.tormetia.hidecalculator.vm

import com.tormetia.hidecalculator.base.BaseViewModel

class AppCamouflageActVM : BaseViewModel()
