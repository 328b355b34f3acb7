/*
 * Checks the app engine behind FCore through the host App. Starting it creates the system
 * directory and sets the services' initialised flag, and a process named as the engine's server
 * registers the hook services and proxy classes. FCore installs, lists, uninstalls and launches
 * packages per user id against apps set up by DeviceApps. Install records outlive an FCore
 * instance: a second instance made through the private constructor reads them back, and its
 * uninstall is seen by the first.
 */
package com.zenvolix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.DeviceApps;
import com.zenvolix.lib.system.proxy.FIActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import unnamed.CoroutineUtils;
import unnamed.HookManagerService;
import unnamed.StorageDirs;
import unnamed.SystemMonitorService;
import unnamed.SystemServiceManager;

@RunWith(RobolectricTestRunner.class)
public class FCoreTest {

    @Test
    public void appStartInitialisesTheEngineAndTheServerRegistersTheProxies() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A later start: attachBaseContext runs initFCore, which starts the system services off the main thread.
        app.initFCore();
        // The services start off the main thread, so the test polls at most 100 times at 50 ms,
        // five seconds in all, for the directory.
        for (int i = 0; i < 100 && !StorageDirs.getSystemDir().isDirectory(); i++) Thread.sleep(50);
        assertTrue(SystemServiceManager.initialized.get());
        assertTrue(StorageDirs.getSystemDir().isDirectory());

        // The engine's server process registers its services, the hooks' proxy list among them.
        ShadowApplication.setProcessName(app.getPackageName() + ":server");
        // Clearing the flag lets init run again, now in the server process.
        SystemServiceManager.initialized.set(false);
        SystemServiceManager.INSTANCE.init();
        // The proxy for the IActivityManager interface name must be FIActivityManager.
        assertEquals(FIActivityManager.class, HookManagerService.hooks.proxyClasses.get("android.app.IActivityManager"));
        assertTrue(SystemServiceManager.INSTANCE.services.contains(HookManagerService.INSTANCE));
    }

    private static List<String> packages(FCore core, int userId) {
        List<String> names = new ArrayList<>();
        // Flags 0; only package names are kept.
        for (ApplicationInfo info : core.getInstalledApplications(0, userId)) {
            names.add(info.packageName);
        }
        return names;
    }

    @Test
    public void installsPerUserSpaceKeepsTheRecordsAndUninstalls() throws Exception {
        DeviceApps.device();
        // Chat is installed on the device, while notes exists only as an APK file, so both install
        // paths are covered.
        DeviceApps.install("com.example.chat", "Chat", false);
        File apk = DeviceApps.apk("com.example.notes", "Notes");
        FCore core = FCore.get();

        assertTrue(core.installPackageAsUser("com.example.chat", 0).getSuccess());
        assertTrue(core.installPackageAsUser(apk, 1).getSuccess());
        assertTrue(core.installPackageAsUser("com.example.chat", 1).getSuccess());
        // A package neither on the device nor given as a file cannot be installed.
        assertFalse(core.installPackageAsUser("com.example.missing", 0).getSuccess());

        // A second engine, as after a restart, reads the same records back.
        Constructor<FCore> constructor = FCore.class.getDeclaredConstructor();
        // The constructor is private; setAccessible allows a fresh instance that only knows the
        // saved records.
        constructor.setAccessible(true);
        FCore restarted = constructor.newInstance();
        restarted.init(RuntimeEnvironment.getApplication());
        assertEquals(List.of("com.example.chat"), packages(restarted, 0));
        // User 1 has both chat and notes.
        assertEquals(2, packages(restarted, 1).size());
        assertTrue(packages(restarted, 1).contains("com.example.notes"));

        // The uninstall goes through the second instance for user 1 only, yet the first instance
        // sees it, while user 0 keeps chat.
        restarted.uninstallPackageAsUser("com.example.chat", 1);
        assertEquals(List.of("com.example.notes"), packages(core, 1));
        assertEquals(List.of("com.example.chat"), packages(core, 0));
    }

    @Test
    public void launchHandsTheAppsLaunchActivityToTheHost() throws Exception {
        DeviceApps.device();
        DeviceApps.install("com.example.chat", "Chat", false);
        FCore core = FCore.get();
        Application app = RuntimeEnvironment.getApplication();

        // Launch fails for a user that has not installed the package.
        assertFalse(core.launchApk("com.example.chat", 2));
        core.installPackageAsUser("com.example.chat", 2);
        // Launch works once the package is installed for that user.
        assertTrue(core.launchApk("com.example.chat", 2));

        Intent started = shadowOf(app).getNextStartedActivity();
        // The host is asked to start the app's launch activity.
        assertEquals("com.example.chat.Main", started.getComponent().getClassName());
    }

    @Test
    public void aClientThatFindsNoSystemMonitorGetsNone() {
        ((App) RuntimeEnvironment.getApplication()).initFCore();
        // this process is no engine server, and no server answers the service lookup
        SystemMonitorService.instance = null;
        // Without a local instance or a server to ask, the lookup gives null rather than failing.
        assertNull(CoroutineUtils.getSystemMonitorBinder());
    }
}
