/*
 * Runs one authenticator request: the constructor binds the authenticator service for the account
 * type. Once connected, onServiceConnected wraps the binder and calls the subclass's run. The
 * authenticator answers through this stub's onResult or onError, and each takes the caller's
 * response once through takeResponse, which also unbinds. Any answer after the first is therefore
 * dropped. mgr.context must be set, by systemReady, before a session is built.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/**
 * A request to an account type's authenticator. The session binds the authenticator's service
 * (another app: the host carries the binding) and runs the request once bound; the authenticator
 * answers to the session, which hands the answer on to the caller's response.
 */
public abstract class AccountSessionBase extends IAccountAuthenticatorResponse.Stub implements ServiceConnection {
    public final AccountManagerService mgr;
    public final FUserAccounts accounts;
    /**
     * This is cleared by takeResponse once an answer has been passed on. Null means the session is
     * finished.
     */
    public IAccountManagerResponse mResponse;
    public final String mAccountType;
    public final String mAccountName;
    public final boolean expectActivityLaunch;
    public final boolean stripAuthTokenFromResult;
    public final boolean authDetailsRequired;
    /**
     * Measured with elapsedRealtime, so describe must be given a now value from the same clock.
     */
    public final long creationTime = SystemClock.elapsedRealtime();
    /**
     * This is set when the service connects and cleared when it disconnects or the session
     * finishes. takeResponse uses it to decide whether to unbind.
     */
    public IAccountAuthenticator authenticator;

    public AccountSessionBase(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch, boolean stripAuthTokenFromResult, String accountName) {
        this(mgr, accounts, response, accountType, expectActivityLaunch, stripAuthTokenFromResult, accountName, false);
    }

    public AccountSessionBase(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch, boolean stripAuthTokenFromResult, String accountName, boolean authDetailsRequired) {
        this.mgr = mgr;
        this.accounts = accounts;
        this.mResponse = response;
        this.mAccountType = accountType;
        this.expectActivityLaunch = expectActivityLaunch;
        this.stripAuthTokenFromResult = stripAuthTokenFromResult;
        this.mAccountName = accountName;
        this.authDetailsRequired = authDetailsRequired;
        AuthenticatorInfo info = mgr.authenticators.typeMap.get(accountType);
        // With no authenticator for the type, or when bindService returns false, the error is sent
        // straight away. That happens during this constructor, before any subclass constructor
        // body runs, and leaves mResponse null.
        if (info == null || !mgr.context.bindService(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setComponent(info.component), this, Context.BIND_AUTO_CREATE)) {
            onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "bind failure");
        }
    }

    public abstract void run() throws RemoteException;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        authenticator = IAccountAuthenticator.Stub.asInterface(service);
        try {
            // run is called only once connected, so subclasses may use authenticator there without
            // a null check. A RemoteException it throws becomes a remote-exception error.
            run();
        } catch (RemoteException e) {
            onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing authenticator first stops takeResponse from unbinding a service that is already
        // gone, and the caller still receives the error.
        authenticator = null;
        onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "disconnected");
    }

    /** The caller's response, once: the session is done and lets the authenticator go. */
    public IAccountManagerResponse takeResponse() {
        // A second call returns null, which makes both onResult and onError do nothing once the
        // session has answered.
        IAccountManagerResponse response = mResponse;
        mResponse = null;
        if (authenticator != null) {
            authenticator = null;
            mgr.context.unbindService(this);
        }
        return response;
    }

    @Override
    public void onResult(Bundle result) {
        // The response is taken before the bundle is checked, so even a null bundle finishes the
        // session.
        IAccountManagerResponse response = takeResponse();
        if (response == null) {
            return;
        }
        if (result != null && stripAuthTokenFromResult) {
            result.remove(AccountManager.KEY_AUTHTOKEN);
        }
        if (result == null) {
            onErrorTo(response, AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle returned");
        } else {
            AccountManagerService.sendResponse(response, result);
        }
    }

    @Override
    public void onRequestContinued() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // If the session has already answered, takeResponse gives null and onErrorTo sends
        // nothing.
        onErrorTo(takeResponse(), errorCode, errorMessage);
    }

    private static void onErrorTo(IAccountManagerResponse response, int errorCode, String errorMessage) {
        if (response != null) {
            try {
                response.onError(errorCode, errorMessage);
            } catch (RemoteException e) {
                Logger2.error("AccountManagerService", "Session.onError: ", e);
            }
        }
    }

    /**
     * Gives the session's age in seconds. For example, a now 2500 ms after creationTime gives
     * lifetime 2.5.
     */
    public String describe(long now) {
        return "Session: expectLaunch " + expectActivityLaunch + ", connected " + (authenticator != null)
                + ", lifetime " + ((now - creationTime) / 1000.0);
    }
}
