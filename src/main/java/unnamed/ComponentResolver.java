/*
 * Keeps registries of a package's components in resolver objects, along with a map from each
 * content-provider authority to the provider that claimed it first. addProviders and addServices
 * register a package's providers or services: each gets a concrete process name, is stored by
 * ComponentName in its resolver, and has its intent filters added. removePackageLocked undoes this
 * for activities, providers, receivers and services. removePackage takes lock around that removal,
 * so the Locked variant expects its caller to hold lock already.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.util.ArrayMap;

import com.zenvolix.lib.system.server.pm.FPackage;

public class ComponentResolver {
    public final Object lock = new Object();
    public final IntentResolver activityResolver = new IntentResolver();
    public final ProviderResolver providerResolver = new ProviderResolver();
    public final IntentResolver receiverResolver = new IntentResolver();
    public final ServiceResolver serviceResolver = new ServiceResolver();
    /**
     * Raw map from one authority string to the provider that registered it; values are read back
     * as FPackage.Provider.
     */
    public final ArrayMap providerAuthorities = new ArrayMap<>();

    public final void addProviders(FPackage fPackage) {
        int size = fPackage.providers.size();
        for (int i = 0; i < size; i += 1) {
            FPackage.Provider provider = fPackage.providers.get(i);
            ProviderInfo info = provider.info;
            String processName = fPackage.applicationInfo.processName;
            String ownProcessName = info.processName;
            // A component without its own process runs in the package's default process
            if (ownProcessName != null) {
                processName = ownProcessName;
            }
            // The chosen name is written back into the provider's own ProviderInfo, so later
            // readers see a concrete process. For example, package process "com.a" with a null
            // provider process leaves info.processName as "com.a".
            info.processName = processName;
            ProviderResolver resolver = this.providerResolver;
            // Entries are keyed by ComponentName, so a later provider with an equal name replaces
            // the earlier entry.
            resolver.components.put(provider.getComponentName(), provider);
            int intentCount = provider.intents.size();
            for (int j = 0; j < intentCount; j += 1) {
                resolver.addFilter(provider.intents.get(j));
            }
            // The authority field may hold several names joined by ";", and each name is claimed
            // on its own.
            String authorities = provider.info.authority;
            if (authorities != null) {
                String[] split = authorities.split(";");
                // The field is cleared and rebuilt from only the names this provider wins. For
                // "a;b" where "b" is already owned, info.authority ends as "a"; if every name is
                // taken it stays null.
                provider.info.authority = null;
                for (String authority : split) {
                    ArrayMap providerAuthorities = this.providerAuthorities;
                    // The first provider to claim a name keeps it; a later claimant is only logged
                    // and skipped.
                    if (!providerAuthorities.containsKey(authority)) {
                        providerAuthorities.put(authority, provider);
                        ProviderInfo providerInfo = provider.info;
                        if (providerInfo.authority == null) {
                            providerInfo.authority = authority;
                        } else {
                            providerInfo.authority = provider.info.authority + ";" + authority;
                        }
                    } else {
                        FPackage.Component existing = (FPackage.Provider) providerAuthorities.get(authority);
                        ComponentName name;
                        // Finds the current owner for the warning; if the owner or its component
                        // name is missing, the package shows as "?" and the name as null.
                        if (existing != null && existing.getComponentName() != null) {
                            name = existing.getComponentName();
                        } else {
                            name = null;
                        }
                        String usedBy = name != null ? name.getPackageName() : "?";
                        StringBuilder message = new StringBuilder();
                        message.append("Skipping provider name ");
                        message.append(authority);
                        message.append(" (in package ");
                        message.append(fPackage.applicationInfo.packageName);
                        message.append("): name already used by ");
                        message.append(usedBy);
                        message.append(", ");
                        message.append(name);
                        AppLog.warn("ComponentResolver", message.toString());
                    }
                }
            }
        }
    }

    /**
     * Same registration as addProviders (process name, component entry, intent filters) without
     * any authority handling.
     */
    public final void addServices(FPackage fPackage) {
        int size = fPackage.services.size();
        for (int i = 0; i < size; i += 1) {
            FPackage.Service service = fPackage.services.get(i);
            ServiceInfo info = service.info;
            String processName = fPackage.applicationInfo.processName;
            String ownProcessName = info.processName;
            if (ownProcessName != null) {
                processName = ownProcessName;
            }
            info.processName = processName;
            ServiceResolver resolver = this.serviceResolver;
            resolver.components.put(service.getComponentName(), service);
            int intentCount = service.intents.size();
            for (int j = 0; j < intentCount; j += 1) {
                resolver.addFilter(service.intents.get(j));
            }
        }
    }

    public final void removePackage(FPackage fPackage) {
        synchronized (lock) {
            removePackageLocked(fPackage);
        }
    }

    /**
     * Caller must hold lock. Activities and receivers go through IntentResolver.removeComponent,
     * while providers and services are undone inline, mirroring how they were added.
     */
    public final void removePackageLocked(FPackage fPackage) {
        int activityCount = fPackage.activities.size();
        for (int i = 0; i < activityCount; i += 1) {
            FPackage.Activity activity = fPackage.activities.get(i);
            IntentResolver.removeComponent(activityResolver, activity);
        }
        int providerCount = fPackage.providers.size();
        for (int i = 0; i < providerCount; i += 1) {
            FPackage.Provider provider = fPackage.providers.get(i);
            ProviderResolver resolver = this.providerResolver;
            resolver.components.remove(provider.getComponentName());
            int intentCount = provider.intents.size();
            for (int j = 0; j < intentCount; j += 1) {
                resolver.removeFilter(provider.intents.get(j));
            }
            String authorities = provider.info.authority;
            if (authorities != null) {
                // The stored field holds only the names this provider won at add time, split on
                // ";" again here.
                String[] split = authorities.split(";");
                for (int j = 0; j < split.length; j += 1) {
                    // An entry is dropped only while it still maps to this provider, so a name
                    // owned by another package's provider survives.
                    if (this.providerAuthorities.get(split[j]) == provider) {
                        this.providerAuthorities.remove(split[j]);
                    }
                }
                this.providerAuthorities.remove(provider.info.authority);
            }
        }
        int receiverCount = fPackage.receivers.size();
        for (int i = 0; i < receiverCount; i += 1) {
            FPackage.Activity receiver = fPackage.receivers.get(i);
            IntentResolver.removeComponent(receiverResolver, receiver);
        }
        int serviceCount = fPackage.services.size();
        for (int i = 0; i < serviceCount; i += 1) {
            FPackage.Service service = fPackage.services.get(i);
            ServiceResolver resolver = this.serviceResolver;
            // Removes the component entry, then each intent filter that addServices added.
            resolver.components.remove(service.getComponentName());
            int intentCount = service.intents.size();
            for (int j = 0; j < intentCount; j += 1) {
                resolver.removeFilter(service.intents.get(j));
            }
        }
    }
}
