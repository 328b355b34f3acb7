package com.zenvolix.lib.system.server.accounts;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The accounts of one user space; callers hold lock while they read or change them. */
public final class FUserAccounts {
    public final int userId;
    public final Object lock = new Object();
    public final ArrayList<FAccount> accounts = new ArrayList<>();

    public FUserAccounts(int userId) {
        this.userId = userId;
    }

    /** The stored accounts as Accounts. */
    public Account[] getAccounts() {
        synchronized (lock) {
            Account[] result = new Account[accounts.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = accounts.get(i).toAccount();
            }
            return result;
        }
    }

    /** The stored account with this name and type, or null. */
    public FAccount findAccount(Account account) {
        if (account == null) {
            return null;
        }
        for (FAccount fAccount : accounts) {
            if (account.name.equals(fAccount.name) && account.type.equals(fAccount.type)) {
                return fAccount;
            }
        }
        return null;
    }

    /** The account's auth tokens by token type; a detached empty map when the account is not stored. */
    public Map<String, String> authTokens(Account account) {
        FAccount fAccount = findAccount(account);
        return fAccount != null ? fAccount.authTokens : new HashMap<String, String>();
    }
}
