package unnamed;

import com.zenvolix.lib.FCore;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * MMKV-backed preference delegate that writes a new value only when the stored value is a Boolean
 * that differs from it, and then stops every running package.
 */
public class RestartOnChangeDelegate<Data> extends MmkvPreference<Data> {

    public RestartOnChangeDelegate(String key, Object defaultValue, MMKV mmkv) {
        super(key, defaultValue, mmkv);
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return super.getValue(thisRef, property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object rawValue = getValue(thisRef, property);
        // Values that are not Boolean are never written through this setter, and an equal value is
        // ignored. For example, stored true and new false writes false and then stops all
        // packages.
        if ((rawValue instanceof Boolean) && !Intrinsics.areEqual(rawValue, value)) {
            super.setValue(thisRef, property, value);
            FCore.Companion.get().stopAllPackages();
        }
    }
}
