package com.zenvolix.mirror.android.content;

import android.os.IBinder;
import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.content.ContentProviderNative: the IContentProvider of a provider binder. */
@BClassName("android.content.ContentProviderNative")
public interface ContentProviderNativeStatic {
    @BStaticMethod
    IInterface asInterface(IBinder binder);
}
