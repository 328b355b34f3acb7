/*
 * Calls single hooks of the engine's system-service proxies directly, as a sandboxed app's binder
 * call would reach them. A UserSpace plays the calling app and SystemCall plays the real service.
 * Each test seeds engine state such as accounts, authenticators, jobs or process records, runs one
 * or two hooks, and checks the value returned, the state changed, or how often the real call was
 * reached. setUp starts the engine once per test and gives the calling app user 3 and the package
 * and process name com.x.app.
 */
package com.zenvolix.lib.system.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.app.IServiceConnection;
import android.app.NotificationChannelGroup;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.tormetia.hidecalculator.App;
import com.zenvolix.lib.common.ProcessRecord;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.server.accounts.FAccount;
import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AccountManagerService;
import unnamed.AuthenticatorInfo;
import unnamed.HookCallback;
import unnamed.NotificationChannelService;
import unnamed.ProcessRecordStore;

/** The engine's hooks of the system services, called as a sandboxed app's binder call reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHooksTest {
    /** The real call behind a hook: answers result and counts the calls. */
    static final class SystemCall implements HookCallback {
        /**
         * Returned by all three entry points, whichever a hook uses.
         */
        final Object result;
        /**
         * Counts every entry, so a test can tell whether a hook passed through to the system.
         */
        int calls;

        SystemCall(Object result) {
            this.result = result;
        }

        @Override public Object getResult(FInvocationHandler.UserSpace us, Method method, Object[] args) { calls++; return result; }
        @Override public Object getClientResult(FInvocationHandler.UserSpace us, Method method, Object[] args) { calls++; return result; }
        @Override public Object getResultAndReplace(FInvocationHandler.UserSpace us, Method method, Object[] args) { calls++; return result; }
    }

    private final FInvocationHandler.UserSpace app = new FInvocationHandler.UserSpace();
    private Method method;

    @Before
    public void setUp() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initFCore();
        app.userId = 3;
        app.packageName = "com.x.app";
        app.processName = "com.x.app";
        method = Object.class.getMethod("toString");
    }

    @Test
    public void accountCallsSeeTheUserSpacesAccountsAndTokens() throws Exception {
        AccountManagerService manager = AccountManagerService.getInstance();
        // The account store of the calling app's user, user 3.
        FUserAccounts accounts = manager.getUserAccounts(app.userId);
        FAccount mail = new FAccount(new Account("ann", "com.x.mail"));
        // The token is stored under the token type "read".
        mail.authTokens.put("read", "token-1");
        accounts.accounts.add(mail);
        accounts.accounts.add(new FAccount(new Account("ann", "com.x.chat")));
        // Two authenticator types are registered: mail, which also has an account, and cloud,
        // which has none.
        manager.authenticators.typeMap.put("com.x.mail", new AuthenticatorInfo(new AuthenticatorDescription("com.x.mail", "com.x.mail", 0, 0, 0, 0), null));
        manager.authenticators.typeMap.put("com.x.cloud", new AuthenticatorInfo(new AuthenticatorDescription("com.x.cloud", "com.x.cloud", 0, 0, 0, 0), null));

        // no type asked: every account of the space
        Account[] all = (Account[]) new FIAccountManager.GetAccountsAsUser().hook(app, method, new Object[]{null, "com.x.app", "com.x.app"}, new SystemCall(null));
        // With a null type, both of ann's accounts, of different types, are returned.
        assertEquals(2, all.length);

        // every registered authenticator once, with or without accounts
        List<String> types = new ArrayList<>();
        // The hook returns the types as an AuthenticatorDescription array.
        for (AuthenticatorDescription d : (AuthenticatorDescription[]) new FIAccountManager.GetAuthenticatorTypes().hook(app, method, new Object[]{app.userId}, new SystemCall(null))) {
            types.add(d.type);
        }
        // Mail shows up once, though it has both an authenticator and an account.
        assertEquals(1, Collections.frequency(types, "com.x.mail"));
        assertTrue(types.contains("com.x.cloud"));

        // Invalidation by type and token value removes the token from the account's map.
        new FIAccountManager.InvalidateAuthToken().hook(app, method, new Object[]{"com.x.mail", "token-1"}, new SystemCall(null));
        assertFalse(mail.authTokens.containsValue("token-1"));

        // True only for an account the space holds: ann of the mail type exists, bob does not.
        assertEquals(true, new FIAccountManager.AccountAuthenticated().hook(app, method, new Object[]{new Account("ann", "com.x.mail")}, new SystemCall(null)));
        assertEquals(false, new FIAccountManager.AccountAuthenticated().hook(app, method, new Object[]{new Account("bob", "com.x.mail")}, new SystemCall(null)));
    }

    @Test
    public void capabilitiesOfAGoneNetworkAreNull() throws Exception {
        // With a null network the hook answers null.
        assertNull(new FIConnectivityManager.GetNetworkCapabilities().hook(app, method, new Object[]{null, "com.x.app"}, new SystemCall(null)));
    }

    @Test
    public void pendingJobsOfOtherAppsAreHidden() throws Exception {
        // Job 7 belongs to another package and waits at least 60 seconds, so it is still pending
        // when listed.
        JobInfo job = new JobInfo.Builder(7, new ComponentName("com.x.other", "com.x.other.Sync")).setMinimumLatency(60_000).build();
        FInvocationHandler.UserSpace other = new FInvocationHandler.UserSpace();
        other.userId = app.userId;
        other.packageName = "com.x.other";
        // Scheduled as the other app, in the same user.
        new FIJobScheduler.Schedule().hook(other, method, new Object[]{job}, new SystemCall(0));

        // Asked by com.x.app, the pending list is empty, because the only job belongs to the other
        // package.
        Object pending = new FIJobScheduler.GetAllPendingJobs().hook(app, method, new Object[0], new SystemCall(null));
        assertEquals(0, ((ParceledListSlice<?>) pending).getList().size());
    }

    @Test
    public void aChannelGroupKeepsTheAppsOwnId() throws Exception {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = app.packageName;
        // The record carries the calling pid and the app's package, and finally removes it so
        // later tests do not see it.
        ProcessRecord process = new ProcessRecord(info, app.processName);
        process.pid = Binder.getCallingPid();
        ProcessRecordStore.records.add(process);
        try {
            NotificationChannelGroup group = new NotificationChannelGroup("chats", "Chats");
            new FINotificationManager.CreateNotificationChannelGroups().hook(app, method,
                    new Object[]{app.packageName, new ParceledListSlice<>(Arrays.asList(group))}, new SystemCall(null));
            // The group keeps its id "chats", and the engine's record for user 3 and the app holds
            // it under that key.
            assertEquals("chats", group.getId());
            assertTrue(NotificationChannelService.instance.getAppRecord(app.userId, app.packageName).groups.containsKey("chats"));
        } finally {
            ProcessRecordStore.records.remove(process);
        }
    }

    @Test
    public void mySessionsAreAList() throws Exception {
        Object sessions = new FIPackageInstaller.GetMySessions().hook(app, method, new Object[]{app.packageName, app.userId}, new SystemCall(null));
        // The hook answers with a ParceledListSlice holding one session.
        assertEquals(1, ((ParceledListSlice<?>) sessions).getList().size());
    }

    @Test
    public void aConnectionInThisProcessIsToldOfItsService() throws Exception {
        List<ComponentName> told = new ArrayList<>();
        // The app's connection records every component name it is told.
        IServiceConnection appConnection = new IServiceConnection.Stub() {
            @Override
            public void connected(ComponentName name, IBinder service, boolean dead) {
                told.add(name);
            }
        };
        ComponentName asked = new ComponentName("com.x.app", "com.x.app.Player");
        // The proxy wraps the app's connection together with the component the app asked to bind.
        FIServiceConnectionProxy connection = FIServiceConnectionProxy.Stub.asInterface(new FIServiceConnection(appConnection, asked));
        // Called with the host's component, the app hears the component it asked for instead, as
        // the next check shows.
        connection.connected(new ComponentName("host", "host.Proxy"), new Binder(), false);
        assertEquals(Arrays.asList(asked), told);
    }

    @Test
    public void anIntentSenderIsSentByTheSystemAndACancelReachesIt() throws Exception {
        FIActivityManager activityManager = new FIActivityManager();
        // No hook exists for sendIntentSender, so that call is not intercepted.
        assertFalse(activityManager.getHooks().containsKey("sendIntentSender"));
        SystemCall system = new SystemCall(null);
        // An IInterface whose asBinder returns a new Binder.
        IInterface sender = Binder::new;
        activityManager.getHooks().get("cancelIntentSender").hook(app, method, new Object[]{sender}, system);
        // The cancel hook reaches the real call exactly once.
        assertEquals(1, system.calls);
    }
}
