/*
 * Models an installed package as its ApplicationInfo plus four lists of components (activities,
 * receivers, providers, services). Each component wraps its framework info object and carries a
 * list of intent filters typed to its kind. The PackageInfo constructor copies each non-null
 * component array into the matching list, one wrapper per entry, in array order. A component's
 * ComponentName is built lazily from its copied names and cached.
 */
package com.zenvolix.lib.system.server.pm;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;

/**
 * A package installed in the virtual space: its application info and its components by type
 * (receivers are activities, as in the framework's parsed package), each with the intent filters
 * it declared.
 */
public final class FPackage {
    public String packageName;
    public ApplicationInfo applicationInfo;
    /**
     * These lists are final and created empty, so they are never null, even after the no-argument
     * constructor; callers add to them rather than replace them.
     */
    public final ArrayList<Activity> activities = new ArrayList<>();
    public final ArrayList<Activity> receivers = new ArrayList<>();
    public final ArrayList<Provider> providers = new ArrayList<>();
    public final ArrayList<Service> services = new ArrayList<>();

    /**
     * Leaves packageName and applicationInfo null and every list empty, for callers that fill the
     * fields themselves.
     */
    public FPackage() {
    }

    /** Components from a parsed PackageInfo; PackageInfo carries no intent filters, so intents stay empty. */
    public FPackage(PackageInfo info) {
        this.packageName = info.packageName;
        // The reference is stored as is, so the package and the PackageInfo share one
        // ApplicationInfo object.
        this.applicationInfo = info.applicationInfo;
        // Each array may be null, for example when the PackageInfo was fetched without the flag
        // for that component type; the matching list then stays empty.
        if (info.activities != null) {
            for (ActivityInfo a : info.activities) {
                activities.add(new Activity(a));
            }
        }
        if (info.receivers != null) {
            for (ActivityInfo a : info.receivers) {
                receivers.add(new Activity(a));
            }
        }
        if (info.providers != null) {
            for (ProviderInfo p : info.providers) {
                providers.add(new Provider(p));
            }
        }
        if (info.services != null) {
            for (ServiceInfo s : info.services) {
                services.add(new Service(s));
            }
        }
    }

    /** An intent filter declared by a component. */
    public static class IntentInfo extends IntentFilter {
        /**
         * No constructor sets this, so it is null until a caller assigns the owning component.
         */
        public Component<?> component;
    }

    public static final class ActivityIntentInfo extends IntentInfo {
    }

    public static final class ProviderIntentInfo extends IntentInfo {
    }

    public static final class ServiceIntentInfo extends IntentInfo {
    }

    /**
     * The type parameter ties each component kind to its own filter subclass, so an Activity's
     * intents list accepts only ActivityIntentInfo.
     */
    public static class Component<II extends IntentInfo> {
        public final ArrayList<II> intents = new ArrayList<>();
        public String className;
        public String packageName;
        private ComponentName componentName;

        /**
         * Only the name and package are copied here; subclasses keep the full info object
         * themselves.
         */
        public Component(ComponentInfo info) {
            this.className = info.name;
            this.packageName = info.packageName;
        }

        /**
         * Builds the name on first use and caches it. A later change to className or packageName
         * is not reflected once the name is cached. While className is null, it returns null and
         * tries again on the next call.
         */
        public ComponentName getComponentName() {
            if (componentName == null && className != null) {
                componentName = new ComponentName(packageName, className);
            }
            return componentName;
        }
    }

    public static final class Activity extends Component<ActivityIntentInfo> {
        public final ActivityInfo info;

        public Activity(ActivityInfo info) {
            super(info);
            this.info = info;
        }
    }

    public static final class Provider extends Component<ProviderIntentInfo> {
        public final ProviderInfo info;

        public Provider(ProviderInfo info) {
            super(info);
            this.info = info;
        }
    }

    public static final class Service extends Component<ServiceIntentInfo> {
        public final ServiceInfo info;

        public Service(ServiceInfo info) {
            super(info);
            this.info = info;
        }
    }
}
