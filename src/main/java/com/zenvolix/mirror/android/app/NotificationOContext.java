package com.zenvolix.mirror.android.app;

import java.lang.reflect.Field;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.app.Notification from O on: the channel id and group key fields. */
@BClassName("android.app.Notification")
public interface NotificationOContext {
    @BField
    String mChannelId();

    @BField
    String mGroupKey();

    Field _check_mChannelId();

    Field _check_mGroupKey();

    void _set_mChannelId(Object value);

    void _set_mGroupKey(Object value);
}
