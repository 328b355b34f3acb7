package com.tormetia.hidecalculator.vm;

import androidx.databinding.ObservableField;

import com.tormetia.hidecalculator.base.BaseViewModel;

public final class YSFMVM extends BaseViewModel {

    public final ObservableField<String> inputText = new ObservableField();

    public final ObservableField<Boolean> firstSwitchOn = new ObservableField(Boolean.FALSE);

    public final ObservableField<Boolean> secondSwitchOn = new ObservableField(Boolean.FALSE);

    /**
     * Plain int, not observable, so bindings are not notified when it changes.
     */
    public int selectedIndex;
}
