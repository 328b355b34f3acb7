/*
 * Room insertion adapter for RuleEntry rows: createQuery gives the SQL and bind fills its
 * placeholders from one entry. INSERT OR REPLACE makes a second insert of the same packageName and
 * userId overwrite the row.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormetia.hidecalculator.core.sc.db.BoxDatabase_Impl;

/** Inserts a RuleEntry into BoxDatabase's rule table, replacing the row of the same key. */
public final class RuleEntityAdapter extends EntityInsertionAdapter<RuleEntry> {
    public RuleEntityAdapter(BoxDatabase_Impl database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `rule` (`packageName`,`userId`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, RuleEntry entry) {
        // Placeholder indexes are 1-based and follow the column order in createQuery.
        statement.bindString(1, entry.packageName);
        statement.bindLong(2, entry.userId);
    }
}
