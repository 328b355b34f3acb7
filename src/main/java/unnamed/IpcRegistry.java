/*
 * Holds static shared state: a singleton, an MMKV store opened in multi-process mode so other
 * processes opening this id share its data, an init flag and two raw maps.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IpcRegistry {
	public static final IpcRegistry INSTANCE = new IpcRegistry();
	public static final MMKV ipcStore = MMKV.mmkvWithID("f_ipc", MMKV.MULTI_PROCESS_MODE);
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	public static final HashMap pendingCalls = new HashMap();
	public static final HashMap connections = new HashMap();
}
