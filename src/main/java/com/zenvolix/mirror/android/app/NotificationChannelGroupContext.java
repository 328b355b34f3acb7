/*
 * Reads a NotificationChannelGroup's id and its list of channels. The id setter takes Object, so
 * its argument type goes unchecked at compile time.
 */
package com.zenvolix.mirror.android.app;

import android.app.NotificationChannel;

import java.util.List;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.app.NotificationChannelGroup: its id and child channels. */
@BClassName("android.app.NotificationChannelGroup")
public interface NotificationChannelGroupContext {
    @BField
    String mId();

    @BField
    List<NotificationChannel> mChannels();

    void _set_mId(Object value);
}
