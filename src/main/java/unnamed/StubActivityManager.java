/*
 * Answers the questions needed to pick a proxy slot for a package. It finds the record still
 * waiting to start, the proxy intent standing in for a target component, and whether a SingleTop
 * or Standard proxy with a given number already serves an activity. It also finds which SingleTask
 * number from 0 to 3 is free. The slot kind and number are read from the proxy component's class
 * name, by substring and by suffix.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.util.Iterator;
import java.util.LinkedList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the proxy activity records of one package and user.
 */
public final class StubActivityManager {

    public final String packageName;
    public final int userId;
    /**
     * Creation time in milliseconds, taken from the wall clock in the constructor.
     */
    public long createdAt;
    public final LinkedList<ProxyActivityToken> proxies;
    /**
     * Last value handed out by nextCycleIndex, always between 0 and 3.
     */
    public int cycleIndex;

    public String lastComponentName;

    public Intent targetIntent;

    public int taskId;

    public int pendingCount;

    public StubActivityManager(String packageName, int userId) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.userId = userId;
        this.proxies = new LinkedList<>();
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Rotates 1, 2, 3, 0. The first call returns 1 because the field starts at 0, and from 3 it
     * wraps and returns 0.
     */
    public final int nextCycleIndex() {
        int index = this.cycleIndex;
        if (index == 3) {
            this.cycleIndex = 0;
            return 0;
        }
        int next = index + 1;
        this.cycleIndex = next;
        return next;
    }

    /**
     * Matches on the component of each record's target intent, and the first match wins. A match
     * whose proxyIntent was never set throws instead of returning null. Null means no record
     * targets this component.
     */
    public final Intent findProxyIntent(Intent intent) {
        for (ProxyActivityToken proxyActivityToken : this.proxies) {
            if (Intrinsics.areEqual(proxyActivityToken.getIntent().getComponent(), intent.getComponent())) {
                Intent proxyIntent = proxyActivityToken.proxyIntent;
                if (proxyIntent != null) {
                    return proxyIntent;
                }
                Intrinsics.throwUninitializedPropertyAccessException("proxyIntent");
                throw null;
            }
        }
        return null;
    }

    /**
     * Scans from the tail, so it returns the most recently added record whose started flag is
     * false. It returns null when the list is empty or every record has started.
     */
    public final ProxyActivityToken findLastInactiveRecord() {
        LinkedList<ProxyActivityToken> list = this.proxies;
        int index = list.size() - 1;
        if (index >= 0) {
            while (true) {
                int previous = index - 1;
                ProxyActivityToken proxyActivityToken = list.get(index);
                if (!proxyActivityToken.started) {
                    return proxyActivityToken;
                }
                if (previous < 0) {
                    break;
                }
                index = previous;
            }
        }
        return null;
    }

    /**
     * True only for a record of the same activity name whose proxy class name contains "SingleTop"
     * and ends with the decimal form of index.
     */
    public final boolean hasSingleTopRecord(ActivityInfo activityInfo, int index) {
        Intrinsics.checkNotNullParameter(activityInfo, "activityInfo");

        for (ProxyActivityToken proxyActivityToken : this.proxies) {
            if (Intrinsics.areEqual(activityInfo.name, proxyActivityToken.getInfo().name)) {
                String className = proxyActivityToken.getProxyComponent().getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "it.proxyComponentName.className");
                if (kotlin.text.StringsKt.contains(className, "SingleTop", false)) {
                    String className2 = proxyActivityToken.getProxyComponent().getClassName();
                    Intrinsics.checkNotNullExpressionValue(className2, "it.proxyComponentName.className");
                    if (kotlin.text.StringsKt.endsWith(className2, String.valueOf(index), false)) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
        }
        return false;
    }

    // Returns the first of the four SingleTask slots that no proxy uses yet, or 0 when all are taken.
    public final int findFreeSingleTaskIndex() {
        int next;
        for (int index = 0; index < 4; index = next) {
            next = index + 1;
            Iterator<ProxyActivityToken> iterator = this.proxies.iterator();
            boolean taken = false;
            while (iterator.hasNext()) {
                String className = iterator.next().getProxyComponent().getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "it.proxyComponentName.className");
                // A slot counts as taken when any proxy class name contains "SingleTask" and ends
                // with that slot number. Example: proxies ending in SingleTask0 and SingleTask1
                // give 2.
                if (kotlin.text.StringsKt.contains(className, "SingleTask", false) && kotlin.text.StringsKt.endsWith(className, String.valueOf(index), false)) {
                    taken = true;
                }
            }
            if (!taken) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Same test as hasSingleTopRecord, with "Standard" in place of "SingleTop".
     */
    public final boolean hasStandardRecord(ActivityInfo activityInfo, int index) {
        Intrinsics.checkNotNullParameter(activityInfo, "activityInfo");

        for (ProxyActivityToken proxyActivityToken : this.proxies) {
            if (Intrinsics.areEqual(activityInfo.name, proxyActivityToken.getInfo().name)) {
                String className = proxyActivityToken.getProxyComponent().getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "it.proxyComponentName.className");
                if (kotlin.text.StringsKt.contains(className, "Standard", false)) {
                    String className2 = proxyActivityToken.getProxyComponent().getClassName();
                    Intrinsics.checkNotNullExpressionValue(className2, "it.proxyComponentName.className");
                    if (kotlin.text.StringsKt.endsWith(className2, String.valueOf(index), false)) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
        }
        return false;
    }
}
