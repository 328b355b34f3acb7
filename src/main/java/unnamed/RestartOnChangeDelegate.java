package unnamed;

import com.zenvolix.lib.FCore;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public class RestartOnChangeDelegate<Data> extends MmkvPreference<Data> {

    public RestartOnChangeDelegate(String key, Object obj, MMKV mmkv) {
        super(key, obj, mmkv);
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return super.getValue(thisRef, property);
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object obj) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Object rawValue = getValue(thisRef, property);
        if ((rawValue instanceof Boolean) && !Intrinsics.areEqual(rawValue, obj)) {
            super.setValue(thisRef, property, obj);
            FCore.Companion.get().stopAllPackages();
        }
    }
}
