package com.zenvolix.mirror.android.content;

import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.content.BroadcastReceiver$PendingResult: the token of a pending broadcast result. */
@BClassName("android.content.BroadcastReceiver$PendingResult")
public interface BroadcastReceiverPendingResultContext {
    @BField
    IBinder mToken();
}
