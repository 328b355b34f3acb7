/*
 * Keeps each user's accounts in an FUserAccounts record and saves all of them as one Parcel in
 * accounts.conf. systemReady must run first: it sets context, loads the saved accounts and maps
 * each account type to a host authenticator service, which the sessions later bind. Calls that
 * change accounts edit a record while holding its lock, then rewrite the whole file through
 * saveAccounts. The users map is guarded by synchronizing on itself.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;
import com.zenvolix.lib.common.ProcessRecord;
import com.zenvolix.lib.system.server.accounts.FAccount;
import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Virtual AccountManagerService: the accounts of each user space (FUserAccounts), kept in the
 * engine's system dir, and the authenticators the host knows (the sessions bind them).
 */
public final class AccountManagerService implements ISystemService {
    public static final AccountManagerService INSTANCE = new AccountManagerService();
    /**
     * Both fields hold the same object as getInstance, so all three ways reach one service.
     */
    public static final AccountManagerService instance = INSTANCE;
    public final Authenticators authenticators = new Authenticators();
    public final ArrayList<TokenCache> tokenCaches = new ArrayList<>();
    /**
     * Maps a user id to its accounts. Every read and write holds the map's own monitor.
     */
    private final HashMap<Integer, FUserAccounts> users = new HashMap<>();
    /**
     * This is null until systemReady runs. callingPackage and the session bindings use it.
     */
    public Context context;

    public static AccountManagerService getInstance() {
        return INSTANCE;
    }

    public static final class Authenticators {
        /**
         * Maps an account type to the authenticator that handles it. It is filled only by
         * systemReady.
         */
        public final HashMap<String, AuthenticatorInfo> typeMap = new HashMap<>();
    }

    /** A custom-token authenticator's token, kept until it expires. */
    public static final class TokenCache {
        public final Account account;
        public final int userId;
        public final String token;
        public final String authTokenType;
        public final String packageName;
        public final long expiryMillis;

        public TokenCache(Account account, int userId, String token, String authTokenType, String packageName, long expiryMillis) {
            this.account = account;
            this.userId = userId;
            this.token = token;
            this.authTokenType = authTokenType;
            this.packageName = packageName;
            this.expiryMillis = expiryMillis;
        }
    }

    @Override
    public void systemReady() {
        context = FCore.Companion.getContext();
        loadAccounts();
        // The authenticators are the host's services answering AccountAuthenticator.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT), 0);
        // For each type the host's AccountManager reports, every authenticator service in the same
        // package is recorded, and a later match overwrites an earlier one. For example, if type t
        // comes from package p and p has services A and B in that order, t ends up mapped to B.
        for (AuthenticatorDescription description : AccountManager.get(context).getAuthenticatorTypes()) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo.packageName.equals(description.packageName)) {
                    authenticators.typeMap.put(description.type, new AuthenticatorInfo(description, new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)));
                }
            }
        }
    }

    @Override
    public void systemStarted() {
    }

    /**
     * Creates an empty record on first lookup and keeps it. Even a lookup therefore adds a user,
     * whom the next save writes with no accounts.
     */
    public FUserAccounts getUserAccounts(int userId) {
        synchronized (users) {
            FUserAccounts accounts = users.get(userId);
            if (accounts == null) {
                accounts = new FUserAccounts(userId);
                users.put(userId, accounts);
            }
            return accounts;
        }
    }

    private File accountsFile() {
        return new File(StorageDirs.getSystemDir(), "accounts.conf");
    }

    /**
     * Reads the layout saveAccounts writes: a count, then for each user an id followed by a typed
     * list of FAccount. If there is no file, nothing is loaded. A read or parse failure is not
     * caught here and propagates to systemReady's caller, but the finally still recycles the
     * Parcel.
     */
    private void loadAccounts() {
        File file = accountsFile();
        if (!file.exists()) {
            return;
        }
        byte[] bytes = IoUtils.readBytes(file);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // The position must go back to 0 after unmarshall, or the reads would start at the end
            // of the data.
            parcel.setDataPosition(0);
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                FUserAccounts accounts = getUserAccounts(parcel.readInt());
                parcel.readTypedList(accounts.accounts, FAccount.CREATOR);
            }
        } finally {
            parcel.recycle();
        }
    }

    public void saveAccounts() {
        Parcel parcel = Parcel.obtain();
        try {
            // The map is locked while it is written, so the count written first matches the number
            // of entries that follow.
            synchronized (users) {
                parcel.writeInt(users.size());
                for (FUserAccounts accounts : users.values()) {
                    parcel.writeInt(accounts.userId);
                    parcel.writeTypedList(accounts.accounts);
                }
            }
            // Each save replaces the whole file with a snapshot of every user. A failure is only
            // logged, so the caller still sees the change as made in memory.
            FileOutputStream out = new FileOutputStream(accountsFile());
            out.write(parcel.marshall());
            out.close();
        } catch (Exception e) {
            Logger2.error("AccountManagerService", "saveAccounts", e);
        } finally {
            parcel.recycle();
        }
    }

    /** The package of the virtual app calling, or the host's own. */
    public String callingPackage() {
        // A binder call is traced to the virtual process by its pid. With no record, such as a
        // call from the host itself, the host's package name is used.
        ProcessRecord record = ProcessManager.get().findProcess(Binder.getCallingPid());
        return record != null ? record.packageName : context.getPackageName();
    }

    public Account[] filterAccounts(FUserAccounts accounts, String accountType, String callingPackage, boolean includeManagedNotVisible) {
        ArrayList<Account> result = new ArrayList<>();
        synchronized (accounts.lock) {
            for (FAccount account : accounts.accounts) {
                Account a = account.toAccount();
                // Each account's visibility is looked up per calling package. Unboxing makes the
                // comparisons below compare values.
                Integer visibility = account.visibility.get(callingPackage);
                // An account whose map has no entry for the package counts as visible. For
                // example, with {p: USER_MANAGED_NOT_VISIBLE}, package p sees the account only
                // when includeManagedNotVisible is true. With {p: NOT_VISIBLE}, p never sees it. A
                // null accountType matches nothing.
                if (a.type.equals(accountType) && (visibility == null
                        || visibility == AccountManager.VISIBILITY_VISIBLE
                        || visibility == AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
                        || (includeManagedNotVisible && visibility == AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE))) {
                    result.add(a);
                }
            }
        }
        return result.toArray(new Account[0]);
    }

    /** One account is answered by name and type; none (or a choice, which needs the chooser) by an empty result. */
    public void sendAccounts(IAccountManagerResponse response, Account[] accounts, String callingPackage, int userId) {
        Bundle result = new Bundle();
        // Both zero accounts and two or more accounts send the same empty bundle.
        if (accounts.length == 1) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type);
        }
        sendResponse(response, result);
    }

    /**
     * A RemoteException, for example when the caller has died, is logged and not rethrown, so the
     * service carries on.
     */
    public static void sendResponse(IAccountManagerResponse response, Bundle result) {
        try {
            response.onResult(result);
        } catch (RemoteException e) {
            Logger2.error("AccountManagerService", "failure while notifying response", e);
        }
    }

    public boolean addAccountExplicitly(Account account, String password, Bundle extras, Map<String, Integer> visibility, int userId) {
        FUserAccounts accounts = getUserAccounts(userId);
        synchronized (accounts.lock) {
            // A null account, or one with the same identity already stored for this user, is
            // refused with false, and nothing is saved.
            if (account == null || accounts.findAccount(account) != null) {
                return false;
            }
            FAccount fAccount = new FAccount(account);
            fAccount.password = password;
            // The calling virtual app is recorded as the owner of the new account.
            fAccount.packageName = callingPackage();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // Bundle.getString yields null for a value that is not a String, so such
                    // extras are stored as null.
                    fAccount.userData.put(key, extras.getString(key));
                }
            }
            if (visibility != null) {
                fAccount.visibility.putAll(visibility);
            }
            accounts.accounts.add(fAccount);
        }
        // The save runs after the record's lock is released. saveAccounts takes the users lock,
        // not this one.
        saveAccounts();
        return true;
    }

    public boolean removeAccountExplicitly(FUserAccounts accounts, Account account) {
        boolean removed;
        synchronized (accounts.lock) {
            // When the account is not found, remove is given null and returns false unless the
            // list holds a null entry, so no save happens.
            removed = accounts.accounts.remove(accounts.findAccount(account));
        }
        if (removed) {
            saveAccounts();
        }
        return removed;
    }

    public void setPassword(Account account, String password, int userId) {
        FUserAccounts accounts = getUserAccounts(userId);
        synchronized (accounts.lock) {
            FAccount fAccount = accounts.findAccount(account);
            // An unknown account is ignored silently, and nothing is saved.
            if (fAccount == null) {
                return;
            }
            fAccount.password = password;
        }
        saveAccounts();
    }

    public static boolean setAccountVisibility(Account account, String packageName, int visibility, FUserAccounts accounts) {
        synchronized (accounts.lock) {
            FAccount fAccount = accounts.findAccount(account);
            if (fAccount == null) {
                return false;
            }
            // A new value replaces any earlier visibility this package had for the account.
            fAccount.visibility.put(packageName, visibility);
        }
        // Being static, the method saves through the singleton, which must be the instance that
        // owns these accounts.
        INSTANCE.saveAccounts();
        return true;
    }

    /** The visibility stored for the package, 0 when none is. */
    public static int legacyVisibility(Account account, String packageName, FUserAccounts accounts) {
        synchronized (accounts.lock) {
            FAccount fAccount = accounts.findAccount(account);
            // An account that isn't found also gives 0, the same as an account with no entry for
            // the package.
            Integer visibility = fAccount != null ? fAccount.visibility.get(packageName) : null;
            return visibility != null ? visibility : 0;
        }
    }
}
