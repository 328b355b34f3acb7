/*
 * Declares two ParceledListSlice constructors, one with no arguments and one taking a List. Both
 * return Object, so callers cast or pass the slice on untyped.
 */
package com.zenvolix.mirror.android.content.pm;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BConstructor;

/** Mirror of android.content.pm.ParceledListSlice: new list slices. */
@BClassName("android.content.pm.ParceledListSlice")
public interface ParceledListSliceStatic {
    @BConstructor
    Object _new();

    @BConstructor
    Object _new(List list);
}
