/*
 * Declares IWindowSession$Stub's static asInterface, which turns a window-session binder into its
 * interface, returned untyped as IInterface.
 */
package com.zenvolix.mirror.android.view;

import android.os.IBinder;
import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.view.IWindowSession$Stub: the IWindowSession of a binder. */
@BClassName("android.view.IWindowSession$Stub")
public interface IWindowSessionStubStatic {
    @BStaticMethod
    IInterface asInterface(IBinder binder);
}
