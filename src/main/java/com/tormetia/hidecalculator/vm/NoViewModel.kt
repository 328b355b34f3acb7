package com.tormetia.hidecalculator.vm

import com.tormetia.hidecalculator.base.BaseViewModel

/** For screens without state of their own. */
class NoViewModel : BaseViewModel()
