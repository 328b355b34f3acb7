/*
 * Declares UserInfo's static FLAG_PRIMARY constant and its (id, name, flags) constructor. A caller
 * can build a user record marked primary without compiling against the hidden class.
 */
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BConstructor;
import top.niunaijun.blackreflection.annotation.BStaticField;

/** Mirror of android.content.pm.UserInfo: user records. */
@BClassName("android.content.pm.UserInfo")
public interface UserInfoStatic {
    @BStaticField
    int FLAG_PRIMARY();

    @BConstructor
    Object _new(int id, String name, int flags);
}
