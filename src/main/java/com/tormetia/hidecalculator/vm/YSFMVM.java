package com.tormetia.hidecalculator.vm;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import com.tormetia.hidecalculator.beans.SingleSimiList;

import com.tormetia.hidecalculator.base.BaseViewModel;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.SimiListLoader;

public final class YSFMVM extends BaseViewModel {

    public final ObservableField<String> inputText = new ObservableField<>();

    public final ObservableField<Boolean> firstSwitchOn = new ObservableField<>(Boolean.FALSE);

    public final ObservableField<Boolean> secondSwitchOn = new ObservableField<>(Boolean.FALSE);

    /**
     * Plain int, not observable, so bindings are not notified when it changes.
     */
    public int selectedIndex;

    public final ObservableField<List<SingleSimiList>> simidaList = new ObservableField<>();

    public final ObservableField<Boolean> isEditing = new ObservableField<>(Boolean.FALSE);

    public final ObservableField<Boolean> hasSelected = new ObservableField<>(Boolean.FALSE);

    /** Whether the album holds nothing; set after each load, once the list is shown. */
    public final ObservableField<Boolean> isEmpty = new ObservableField<>();

    /** Percent of the album quota in use. */
    public int usedRate;

    /** Runs one load at a time, in the order they are started, so the newest listing is shown last. */
    private final CoroutineDispatcher loadDispatcher = Dispatchers.getIO().limitedParallelism(1);

    /** Reads the hidden items off the main thread; onSimiListLoaded gets them. */
    public final void loadSimidaList() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), loadDispatcher, CoroutineStart.DEFAULT,
                (scope, cont) -> new SimiListLoader(this).run(cont));
    }

    public final void onSimiListLoaded(List<SingleSimiList> list) {
        simidaList.set(list);
        isEmpty.set(list.isEmpty());
    }
}
