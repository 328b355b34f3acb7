/*
 * Empty view model; all its behaviour comes from BaseViewModel.
 */
package com.tormetia.hidecalculator.vm;

import com.tormetia.hidecalculator.base.BaseViewModel;

public final class TestActVM extends BaseViewModel {
}
