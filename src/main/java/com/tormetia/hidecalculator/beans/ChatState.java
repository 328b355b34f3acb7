package com.tormetia.hidecalculator.beans;

import unnamed.EnumEntryList;
import unnamed.FilterOutcomes;

public enum ChatState {
    LOADING,
    APPENDING,
    COMPLETED;

    /**
     * Built once from values(); getEntries always returns this same shared list.
     */
    private static final EnumEntryList entries = FilterOutcomes.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
