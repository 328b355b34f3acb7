/*
 * Three-state enum that also caches a Kotlin-style entries list of its constants, in declaration
 * order.
 */
package com.tormetia.hidecalculator.beans;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatState {
    LOADING,
    APPENDING,
    COMPLETED;

    private static final EnumEntries<ChatState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChatState> getEntries() {
        return entries;
    }
}
