package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.util.SPUtil;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.UUID;

/**
 * One class serves several callback roles, and type picks the behaviour where it matters.
 */
public final class AppCallbacks implements CustomInterface, OnGetOaidListener, Interpolator, FileFilter, LogSink, Listener {
    public final int type;

    public AppCallbacks(int i) {
        this.type = i;
    }

    /**
     * Always rejects the file.
     */
    public final boolean acceptFile(File file) {
        Hashtable hashtable = LoggerFactory.loggers;
        return false;
    }

    /**
     * Discards every log entry.
     */
    public final void report(int level, String tag, String message) {
        Hashtable hashtable = LoggerFactory.loggers;
    }

    /**
     * Types 2 to 7 select a specific curve. Any other value, including 0 and 1, uses Transition.b.
     */
    public final float getInterpolation(float f) {
        switch (this.type) {
            case 2:
                return Transition.a(f);
            case 3:
                return Transition.h(f);
            case 4:
                return Transition.f(f);
            case 5:
                return Transition.e(f);
            case 6:
                return Transition.c(f);
            case 7:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    public final void onClick(Context context) {
    }

    public final void onGetOaid(String str) {
        App app = App.instance;
        // Fall back to a random id when no valid OAID is available
        if (TextUtils.isEmpty(str) || Intrinsics.areEqual(str, "00000000-0000-0000-0000-000000000000")) {
            // A new random UUID is stored on every such call, replacing any earlier id.
            SPUtil.INSTANCE.putOAID(UUID.randomUUID().toString());
        } else {
            SPUtil.INSTANCE.putOAID(str);
        }
    }

    public final String formatLog(int level, long time, String tag, String message) {
        Hashtable hashtable = LoggerFactory.loggers;
        StringBuilder sb = new StringBuilder();
        String format;
        // The formatter is created and used under the LoggerFactory class lock, so calls format
        // one at a time.
        synchronized (LoggerFactory.class) {
            format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US).format(new Date());
        }
        // Builds timestamp|level|tag|message. Locale.US keeps the timestamp digits ASCII on any
        // device locale.
        sb.append(format);
        sb.append('|');
        sb.append(Logger2.levelName(level));
        sb.append('|');
        sb.append(tag);
        sb.append('|');
        sb.append(message);
        return sb.toString();
    }
}
