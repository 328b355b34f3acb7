package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.tormetia.hidecalculator.core.sc.db.BoxDatabase_Impl;

/**
 * The rule table's shared delete statements: kind 0 removes one package for one user (the
 * RulePackageBean key), kind 1 a package for every user, kind 2 every rule of one user.
 */
public final class RuleStatement extends SharedSQLiteStatement {
    private final int kind;

    public RuleStatement(BoxDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `rule` WHERE `packageName` = ? AND `userId` = ?";
            case 1:
                return "DELETE FROM `rule` WHERE `packageName` = ?";
            default:
                return "DELETE FROM `rule` WHERE `userId` = ?";
        }
    }
}
