package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A row of BoxDatabase's rule table: the rule key of RulePackageBean, a package for one user. */
@Entity(tableName = "rule", primaryKeys = {"packageName", "userId"})
public final class RuleEntry {
    @NonNull
    public String packageName = "";

    public int userId;
}
