package com.tormetia.hidecalculator.vm

import com.tormetia.hidecalculator.base.BaseViewModel

/**
 * SplashAct's view model; it only runs the config request.
 */
class SplashActVM : BaseViewModel()
