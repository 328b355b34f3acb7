/*
 * Reads device facts (free space on the data partition and on /sdcard, the first line of
 * /proc/cpuinfo, audio settings, boot time and network type) and hands each back as a String,
 * catching failures while querying the system and returning a fallback value instead. The same
 * type also serves as an AgreeListener whose action depends on kind: kind 0 treats value as a
 * SplashAct and finishes first-start setup, while any other kind treats value as a YSFM and asks
 * it for storage permission. The static readers share no state; only kind and value feed onAgree.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import com.tormetia.hidecalculator.base.BaseActivity;
import com.tormetia.hidecalculator.act.SplashAct;
import com.tormetia.hidecalculator.frm.YSFM;
import com.tormetia.hidecalculator.util.SPUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoHelper implements AgreeListener {

    /**
     * Shared instance of kind 8, built through the boolean constructor, so its value starts as
     * null.
     */
    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper(8, false);

    /**
     * Selects what onAgree does and, in the one-argument constructor, which map type goes into
     * value; 0 and 10 are the only values the code tests.
     */
    public final int kind;

    /**
     * Payload whose type depends on kind: a SplashAct for kind 0, a YSFM for other kinds reaching
     * onAgree, or an empty map from the one-argument constructor.
     */
    public Object value;

    public DeviceInfoHelper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public static String getDataAvailableBytes() {
        long available = 0L;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSize();
            // blockSize is a long, so the product is computed in 64 bits; for example, 1,000,000
            // available blocks of 4096 bytes give 4,096,000,000 without int overflow.
            available = statFs.getAvailableBlocks() * blockSize;
        } catch (Throwable ignored) {
        }
        // Any failure leaves available at 0, so callers get "0" rather than an exception.
        return String.valueOf(available);
    }

    public static String getSdcardAvailableBytes() {
        long available = 0L;
        try {
            StatFs statFs = new StatFs("/sdcard");
            // The cast widens the block size before multiplying, so the product of the two int
            // values cannot wrap around.
            available = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        } catch (Throwable ignored) {
        }
        return String.valueOf(available);
    }

    // Returns the value of the first line of /proc/cpuinfo.
    public static String getCpuInfo() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            // Splits on a colon followed by whitespace into at most two parts, so a line "name :
            // a: b" yields "a: b". An empty file makes readLine return null, and the resulting
            // exception is caught.
            String[] split = bufferedReader.readLine().split(":\\s+", 2);
            if (split != null && split.length > 1) {
                return split[1];
            }
        } catch (Throwable ignored) {
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable ignored) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Reached when the first line has no colon-plus-whitespace separator or when any read step
        // fails.
        return "";
    }

    /**
     * Every volume is read before the first put, so a failure while querying AudioManager returns
     * "{}". Each value is stored as a string; for example, a music volume of 7 becomes "7".
     */
    public static String getAudioInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Gives 1 when the ringer is silent and 0 otherwise.
            int silent = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? 1 : 0;
            int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            jsonObject.put("ringermode", String.valueOf(silent));
            jsonObject.put("call", String.valueOf(callVolume));
            jsonObject.put("system", String.valueOf(systemVolume));
            jsonObject.put("ring", String.valueOf(ringVolume));
            jsonObject.put("music", String.valueOf(musicVolume));
            jsonObject.put("alarm", String.valueOf(alarmVolume));
        } catch (Throwable ignored) {
        }
        return jsonObject.toString();
    }

    // Boot time in milliseconds, rounded down to whole seconds.
    public static String getBootTime() {
        try {
            // The boot instant is wall-clock time minus time since boot; for example, a computed
            // 5,432 ms becomes 5,000.
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            return "" + (bootTime - bootTime % 1000L);
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Returns "" when ACCESS_NETWORK_STATE is not granted, and "WIFI" or a generation label for
     * Wi-Fi and mobile links. It returns null when there is no active network, when the network is
     * of another type, or when a query fails.
     */
    public static String getNetworkType(Context context) {
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            String type = null;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = "WIFI";
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Groups mobile subtypes by generation, with LTE counted as 4G. Any other
                        // value, including newer types, yields "UNKNOW".
                        switch (activeNetworkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                type = "2G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                type = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = "4G";
                                break;
                            default:
                                type = "UNKNOW";
                                break;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            return type;
        }
        return "";
    }

    @Override
    public void onAgree() {
        // Kind 0: SplashAct's first-start agreement was accepted.
        if (this.kind == 0) {
            SplashAct splashAct = (SplashAct) this.value;
            // The first-start flag is cleared before the SDKs and the core start, and message 1
            // reaches the splash handler only after both init calls return.
            SPUtil.INSTANCE.putIsFirstStartApp(false);
            AppHolder.getApp().initSdks();
            AppHolder.getApp().initFCore();
            splashAct.handler.sendEmptyMessage(1);
            return;
        }
        // For any kind other than 0, value must be a YSFM with a non-null activity; checkNotNull
        // throws before the permission request otherwise.
        YSFM ysfm = (YSFM) this.value;
        BaseActivity activity = ysfm.activity;
        Intrinsics.checkNotNull(activity);
        ysfm.requestStoragePermission(activity);
    }

    /**
     * Ignores the boolean and leaves value null; INSTANCE is created this way.
     */
    public DeviceInfoHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Fills value with a fresh empty map: an ArrayMap for kind 10 and a LinkedHashMap for every
     * other kind.
     */
    public DeviceInfoHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.value = new ArrayMap<>();
                return;
            default:
                this.value = new LinkedHashMap<>();
                return;
        }
    }
}
