package com.tormetia.hidecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Test helper: runs the replacement server (stubs/backend/server.py) on a free loopback port, once per
 * test JVM, points the app at it, and waits for answers while the main looper runs.
 */
public final class Backend {
    private static Process process;
    private static String url;

    public static synchronized String start() throws IOException {
        if (process == null || !process.isAlive()) {
            process = new ProcessBuilder("python3", "stubs/backend/server.py", "0")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
            url = line.substring(line.indexOf("http"));
            Process started = process;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        }
        System.setProperty("hidecalculator.api", url);
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        return url;
    }

    /** Runs the main looper until condition holds (10 s at most); false if it never did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
