package unnamed;

import android.content.ComponentName;
import android.util.ArrayMap;

import com.zenvolix.lib.system.server.pm.FPackage;

import java.util.ArrayList;

/**
 * Components of one type by name, with the intent filters they declared.
 */
public class IntentResolver {
    public final ArrayMap<ComponentName, Object> components = new ArrayMap<>();
    public final ArrayList<Object> filters = new ArrayList<>();

    public void addFilter(Object filter) {
        filters.add(filter);
    }

    public void removeFilter(Object filter) {
        filters.remove(filter);
    }

    /**
     * Drops the component and every filter it declared.
     */
    public static void removeComponent(IntentResolver resolver, FPackage.Activity component) {
        resolver.components.remove(component.getComponentName());
        for (Object filter : component.intents) {
            resolver.removeFilter(filter);
        }
    }
}
