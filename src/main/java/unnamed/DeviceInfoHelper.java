package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.tormetia.hidecalculator.base.BaseActivity;
import com.tormetia.hidecalculator.act.SplashAct;
import com.tormetia.hidecalculator.frm.YSFM;
import com.tormetia.hidecalculator.util.SPUtil;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Behaviour depends on kind, and value holds a different object per kind. Each method casts value
 * to the type it expects, so calling a method on the wrong kind throws ClassCastException.
 */
public final class DeviceInfoHelper implements JsonConvertible, FileEncoder, Cleanable {

    /**
     * Shared instance of kind 8 whose value is left null.
     */
    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper(8, false);

    public final int kind;

    public Object value;

    public DeviceInfoHelper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // Concatenates the version byte, header fields and random padding into one packet.
    public static DeviceInfoHelper buildPacket(String prefix, long id, PacketHeader packetHeader, short code, PacketOptions packetOptions) throws UnsupportedEncodingException {
        SecureRandom secureRandom = RandomHolder.secureRandom;
        // Only the low byte of each of the first two characters is kept. The prefix must have at
        // least two characters, or charAt throws.
        byte[] prefixBytes = {(byte) (prefix.charAt(0) & 0xff), (byte) (prefix.charAt(1) & 0xff)};
        // The id is written little-endian. For example, id 0x0102 becomes 02 01 00 00 00 00 00 00.
        byte[] idBytes = {(byte) (int) id, (byte) (int) (id >> 8), (byte) (int) (id >> 16), (byte) (int) (id >> 24),
                (byte) (int) (id >> 32), (byte) (int) (id >> 40), (byte) (int) (id >> 48), (byte) (int) (id >> 56)};
        byte[] randomBytes = new byte[2];
        RandomHolder.get().nextBytes(randomBytes);
        // prepare runs before type, flags and body are read, so they reflect its result.
        packetHeader.prepare();
        byte[] typeBytes = {packetHeader.type};
        byte[] flagBytes = {packetHeader.flags};
        // The body is copied, so later changes to the header do not alter the packet.
        byte[] bodyBytes = (byte[]) packetHeader.body.clone();
        // The code is also little-endian; 0x0A0B becomes 0B 0A.
        byte[] codeBytes = {(byte) code, (byte) (code >> 8)};
        byte[] paddingBytes = new byte[2];
        RandomHolder.get().nextBytes(paddingBytes);
        byte[] extraBytes = (byte[]) new byte[0].clone();
        byte[] trailerBytes = new byte[4];
        RandomHolder.get().nextBytes(trailerBytes);
        // Layout: version 1, prefix (2), id (8), random (2), type (1), flags (1), body (n), code
        // (2), padding (2), a zero byte, empty extra, and trailer (4). That is 24 bytes plus the
        // body.
        byte[][] parts = {{1}, prefixBytes, idBytes, randomBytes, typeBytes, flagBytes, bodyBytes, codeBytes, paddingBytes, {0}, extraBytes, trailerBytes};
        int totalLength = 0;
        for (int index = 0; index < 12; index++) {
            totalLength += parts[index].length;
        }
        byte[] packet = null;
        int offset = 0;
        for (int index = 0; index < 12; index++) {
            byte[] part = parts[index];
            if (packet == null) {
                // The first part seeds an array already sized to the total length, so later parts
                // are copied in place without resizing.
                packet = Arrays.copyOf(part, totalLength);
                offset = part.length;
            } else {
                System.arraycopy(part, 0, packet, offset, part.length);
                offset += part.length;
            }
        }
        // Kind 7 wraps the finished byte array.
        return new DeviceInfoHelper(7, packet);
    }

    /**
     * Free bytes on the data partition as a decimal string, or "0" when StatFs fails.
     */
    public static String getDataAvailableBytes() {
        long available = 0L;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSize();
            // blockSize is a long, so the product is computed in 64 bits. For example, 1,000,000
            // blocks of 4096 bytes is 4,096,000,000, which exceeds the int range.
            available = statFs.getAvailableBlocks() * blockSize;
        } catch (Throwable ignored) {
        }
        return String.valueOf(available);
    }

    public static String getSdcardAvailableBytes() {
        long available = 0L;
        try {
            StatFs statFs = new StatFs("/sdcard");
            // The cast keeps the multiplication in 64 bits, as on the data partition.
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
            // Splits at the first colon plus whitespace. The limit of 2 keeps any later colons in
            // the value; "Processor\t: ARMv7" yields "ARMv7". An empty file makes readLine return
            // null, the call throws, and the method returns "".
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
        return "";
    }

    /**
     * Returns a JSON object of the ringer state and stream volumes, all as strings. If a step
     * throws, the keys after it are left out.
     */
    public static String getAudioInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            // Gives 1 when the ringer mode is 0 (silent) and 0 otherwise.
            int silent = audioManager.getRingerMode() == 0 ? 1 : 0;
            int callVolume = audioManager.getStreamVolume(0);
            int systemVolume = audioManager.getStreamVolume(1);
            int ringVolume = audioManager.getStreamVolume(2);
            int musicVolume = audioManager.getStreamVolume(3);
            int alarmVolume = audioManager.getStreamVolume(4);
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
            // Wall-clock time minus time since boot. For example, 1,700,000,123,456 minus
            // 3,000,500 gives 1,699,997,122,956, which is then floored to 1,699,997,122,000.
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            return "" + (bootTime - bootTime % 1000L);
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        // Returns "" when the permission check fails. With the permission but no active network,
        // or a network that is neither wifi nor mobile, it returns null.
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == 0) {
            String type = null;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.getType() == 1) {
                        type = "WIFI";
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Groups mobile subtypes by generation, with 13 counted as 4G. Any other
                        // value, including newer types, yields "UNKNOW".
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                type = "2G";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                type = "3G";
                                break;
                            case 13:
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

    /**
     * Writes the map as an array of [key, value] pairs in insertion order. On failure it logs and
     * returns "[]".
     */
    public String toJsonArray() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.value).entrySet()) {
                JSONArray pair = new JSONArray();
                pair.put(entry.getKey()).put(entry.getValue());
                jsonArray.put(pair);
            }
            return jsonArray.toString();
        } catch (Throwable th) {
            try {
                AppHelper.logStackTrace(th);
            } catch (Throwable ignored) {
            }
            return new JSONArray().toString();
        }
    }

    /**
     * Holds the holder's lock so that only one response is delivered. Afterwards the handler is
     * cleared and the timeout executor is stopped.
     */
    public void handleResponse(int status, String response) {
        synchronized ((RequestHolder) this.value) {
            if ((DeviceInfoHelper) ((RequestHolder) this.value).resultHandler != null) {
                // Status 1 means a response body arrived. Any other status passes the response
                // text on as the error message.
                if (status == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        String data = jsonObject.optString("data");
                        String seq = jsonObject.optString("seq");
                        // Only code 100 carries a payload to decrypt. Every other code is reported
                        // as 410002 together with the server's code and message.
                        if (code == 100) {
                            String secretKey = SdkConfig.secretKey;
                            // secretKey needs at least 32 characters: the first 16 are the key and
                            // the next 16 the IV. A shorter key throws, and the outer catch
                            // reports the failure.
                            String key = secretKey.substring(0, 16);
                            String iv = secretKey.substring(16, 32);
                            String content;
                            if (AesCipher.useByteMode) {
                                byte[] encrypted = ByteCodec.decode(data);
                                byte[] keyBytes = key.getBytes();
                                byte[] ivBytes = iv.getBytes();
                                int mode = CipherMode.current;
                                byte[] decrypted = AesCipher.decrypt(keyBytes, ivBytes, encrypted, 2);
                                content = new String(decrypted);
                            } else {
                                String decrypted;
                                try {
                                    decrypted = StringCipher.decrypt(data, key, iv);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    decrypted = null;
                                }
                                // If decryption failed, decrypted is null and URLDecoder.decode
                                // throws, which ends in the outer catch.
                                content = URLDecoder.decode(decrypted, "UTF-8");
                            }
                            if (!TextUtils.isEmpty(content)) {
                                SdkConfig.log(2, "\nmsg=" + msg + "\ncontent=" + content + "\nseq=" + seq + "\n");
                                DeviceInfoHelper handler = (DeviceInfoHelper) ((RequestHolder) this.value).resultHandler;
                                try {
                                    if ((ResultCallback) handler.value != null) {
                                        JSONObject result = new JSONObject();
                                        result.put("resultCode", 100);
                                        result.put("resultMsg", msg);
                                        result.put("seq", seq);
                                        if (!TextUtils.isEmpty(content)) {
                                            // content must be JSON object text. Otherwise this
                                            // throws inside the try, the error is only printed,
                                            // and the callback is not called.
                                            result.put("resultData", new JSONObject(content));
                                        } else {
                                            result.put("resultData", "");
                                        }
                                        ((ResultCallback) handler.value).onResult(result.toString());
                                        // Clearing the callback turns later deliveries through
                                        // this handler into no-ops.
                                        handler.value = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SdkConfig.log(2, "\nmsg=" + msg + "\ndata=" + data + "\nseq=" + seq + "\n");
                                ((DeviceInfoHelper) ((RequestHolder) this.value).resultHandler).sendResult(410002, "数据异常", data, seq);
                            }
                        } else {
                            // For code -2 the current APN is appended to the message when one is
                            // known.
                            if (code == -2 && !TextUtils.isEmpty(SdkConfig.currentApn)) {
                                msg = msg + "apn is " + SdkConfig.currentApn;
                            }
                            SdkConfig.log(2, "\nmsg=" + msg + "\ndata=" + data + "\nseq=" + seq + "\n");
                            ((DeviceInfoHelper) ((RequestHolder) this.value).resultHandler).sendResult(410002, "code:" + code + "msg:" + msg, data, seq);
                        }
                    } catch (Exception e) {
                        SdkConfig.log(2, "\nresponse=" + response + "\n");
                        ((DeviceInfoHelper) ((RequestHolder) this.value).resultHandler).sendResult(410002, "异常" + e.getMessage(), response, "");
                    }
                } else {
                    SdkConfig.log(2, "\nresponse=" + response + "\n");
                    ((DeviceInfoHelper) ((RequestHolder) this.value).resultHandler).sendResult(410002, response, "", "");
                }
                // Runs on every path that had a handler, so a second response finds none and does
                // nothing.
                RequestHolder requestHolder = (RequestHolder) this.value;
                requestHolder.resultHandler = null;
                try {
                    ExecutorService executor = (ScheduledExecutorService) requestHolder.timeoutExecutor;
                    if (executor != null) {
                        // shutdownNow cancels the pending timeout task so it cannot fire after a
                        // result has been delivered.
                        executor.shutdownNow();
                        requestHolder.timeoutExecutor = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public boolean encodeToFile(Object obj, File file, DecodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        Class arrayClass = byte[].class;
        ArrayBufferPool pool = (ArrayBufferPool) this.value;
        byte[] buffer = (byte[]) pool.get(arrayClass, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing here makes a failed close count as a failure. The close in finally covers
            // the error path, and closing twice has no further effect.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    /**
     * Delivers at most once: does nothing if the callback is already cleared, and clears it after
     * calling it.
     */
    public void sendResult(int resultCode, String resultMsg, String resultData, String seq) {
        try {
            if ((ResultCallback) this.value == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("resultMsg", resultMsg);
            jsonObject.put("resultData", resultData);
            jsonObject.put("seq", seq);
            ((ResultCallback) this.value).onResult(jsonObject.toString());
            this.value = null;
            if (resultCode < 0) {
                int count = ErrorCounter.count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is cached after the first lookup, including an empty one. A null result or the
     * text "null" both become "".
     */
    public synchronized String getOperatorName(Context context) {
        String operatorName = DeviceCache.get("NetworkOperatorName");
        if (operatorName != null) {
            return operatorName;
        }
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    operatorName = telephonyManager.getNetworkOperatorName();
                }
            } catch (Throwable ignored) {
            }
        }
        if (operatorName == null || "null".equals(operatorName)) {
            operatorName = "";
        }
        DeviceCache.put("NetworkOperatorName", operatorName);
        return operatorName;
    }

    @Override
    public void onCleanup() {
        // Kind 0: SplashAct's first-start agreement was accepted.
        if (this.kind == 0) {
            SplashAct splashAct = (SplashAct) this.value;
            SPUtil.INSTANCE.putIsFirstStartApp(false);
            AppHolder.getApp().initSdks();
            AppHolder.getApp().initFCore();
            splashAct.handler.sendEmptyMessage(1);
            return;
        }
        YSFM ysfm = (YSFM) this.value;
        BaseActivity activity = ysfm.activity;
        Intrinsics.checkNotNull(activity);
        ysfm.requestStoragePermission(activity);
    }

    public synchronized String getSimSerial(Context context) {
        String simSerial = DeviceCache.get("SimSerial");
        if (simSerial != null) {
            return simSerial;
        }
        // While running in the background it returns "" without caching, so a later call can still
        // look the value up.
        if (((DeviceStateProvider) this.value).isBackgroundRunning()) {
            return "";
        }
        if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == 0) {
            DeviceCache.put("SimSerial", simSerial);
            return simSerial;
        }
        return "";
    }

    /**
     * Prefers the provider's id, then the cached value. In the background it returns "" without
     * caching, so a later foreground call still reads the setting.
     */
    public synchronized String getAndroidId(Context context) {
        String androidId = ((DeviceStateProvider) this.value).getAndroidId();
        if (androidId != null) {
            return androidId;
        }
        String cached = DeviceCache.get("ANDROIDID");
        if (cached != null) {
            return cached;
        }
        if (((DeviceStateProvider) this.value).isBackgroundRunning()) {
            return "";
        }
        try {
            cached = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable ignored) {
        }
        if (cached == null) {
            cached = "";
        }
        DeviceCache.put("ANDROIDID", cached);
        return cached;
    }

    /**
     * Returns "type:ip" only when both parts are non-empty; otherwise it returns "".
     */
    public String getNetworkInfo(Context context) {
        try {
            String networkType = getNetworkType(context);
            String localIp = getLocalIp();
            if (TextChecks.isNotEmpty(networkType) && TextChecks.isNotEmpty(localIp)) {
                return networkType + ":" + getLocalIp();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Finds the first non-loopback IPv4 address. The result is cached even when empty, so a failed
     * lookup is not retried, but a background call returns "" without caching.
     */
    public String getLocalIp() {
        String address = DeviceCache.get("ip");
        if (address != null) {
            return address;
        }
        boolean backgroundRunning = ((DeviceStateProvider) this.value).isBackgroundRunning();
        String result = "";
        if (backgroundRunning) {
            return "";
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Once an address is found, the inner break ends that interface and this condition
            // stops the outer loop.
            while (networkInterfaces.hasMoreElements() && address == null) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        address = inetAddress.getHostAddress().toString();
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        if (address != null) {
            result = address;
        }
        DeviceCache.put("ip", result);
        return result;
    }

    @Override
    public String toString() {
        // Only kind 2 adds detail, showing the fragment it holds.
        switch (this.kind) {
            case 2:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Leaves value null; the boolean argument only selects this constructor.
     */
    public DeviceInfoHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 10 gets an ArrayMap; every other kind gets a LinkedHashMap.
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

    /**
     * Parses the toJsonArray format back into an ordered map. A parse error is logged, and the
     * pairs read before it are kept.
     */
    public DeviceInfoHelper(String json) {
        this.kind = 6;
        this.value = new LinkedHashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONArray pair = jsonArray.getJSONArray(index);
                ((LinkedHashMap) this.value).put(pair.getString(0), pair.getString(1));
            }
        } catch (Throwable th) {
            try {
                AppHelper.logStackTrace(th);
            } catch (Throwable ignored) {
            }
        }
    }

    public DeviceInfoHelper(NamedThreadFactory namedThreadFactory) {
        this.kind = 3;
        // No core threads, an unbounded maximum and a SynchronousQueue mean each task reuses an
        // idle thread or starts a new one. Idle threads end after 60 seconds.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), namedThreadFactory);
    }
}
