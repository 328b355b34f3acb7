/*
 * Declares BroadcastReceiver's setPendingResult and getPendingResult as instance methods, so a
 * receiver's pending result can be read or replaced through the reflection library.
 */
package com.zenvolix.mirror.android.content;

import android.content.BroadcastReceiver;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BMethod;

/** Mirror of android.content.BroadcastReceiver: the pending result of a receiver. */
@BClassName("android.content.BroadcastReceiver")
public interface BroadcastReceiverContext {
    @BMethod
    void setPendingResult(BroadcastReceiver.PendingResult result);

    @BMethod
    BroadcastReceiver.PendingResult getPendingResult();
}
