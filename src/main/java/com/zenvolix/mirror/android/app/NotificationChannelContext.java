/*
 * Reads a NotificationChannel's mId field. The setter takes Object, so the compiler does not check
 * its argument's type.
 */
package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.app.NotificationChannel: its id field. */
@BClassName("android.app.NotificationChannel")
public interface NotificationChannelContext {
    @BField
    String mId();

    void _set_mId(Object value);
}
