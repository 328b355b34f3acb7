package unnamed;

import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;

/**
 * A binder service holding listener binders, each dropped when its process dies (ListenerDeathRecipient).
 */
public class ListenerBinder extends Binder {
    public final HashMap<IBinder, Object> listeners = new HashMap<>();
}
