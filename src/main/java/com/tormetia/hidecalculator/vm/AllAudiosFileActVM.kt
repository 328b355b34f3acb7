package com.tormetia.hidecalculator.vm

import com.tormetia.hidecalculator.base.BaseViewModel

/** The media picker pages keep their state in their adapters. */
class AllAudiosFileActVM : BaseViewModel()
