package com.zenvolix.mirror.android.content;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.AttributionSource: the attribution source of a call. */
@BClassName("android.content.AttributionSource")
public interface AttributionSourceContext {
}
