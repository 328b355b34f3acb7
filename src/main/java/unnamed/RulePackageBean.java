/*
 * Immutable value pairing a package name with a user id, with equality and hashing over both
 * fields, so equal pairs collapse to one entry in maps and sets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RulePackageBean {

    public final String packageName;

    public final int userId;

    public RulePackageBean(String packageName, int userId) {
        // A null packageName throws here, so hashCode and equals can use it without a null check.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RulePackageBean)) {
            return false;
        }
        RulePackageBean rulePackageBean = (RulePackageBean) obj;
        return Intrinsics.areEqual(this.packageName, rulePackageBean.packageName) && this.userId == rulePackageBean.userId;
    }

    @Override
    public final int hashCode() {
        // Example: a packageName hash of h and a userId of 10 give 31h + 10.
        return (this.packageName.hashCode() * 31) + this.userId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RulePackageBean(packageName=");
        builder.append(this.packageName);
        builder.append(", userID=");
        return builder.append(this.userId).append(')').toString();
    }
}
