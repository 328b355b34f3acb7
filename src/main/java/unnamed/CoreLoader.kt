package unnamed

import com.tencent.mmkv.MMKV

/**
 * The engine's core key-value store, shared by its processes.
 */
object CoreLoader {
    val kvStore: MMKV by lazy { MMKV.mmkvWithID("f_core", MMKV.MULTI_PROCESS_MODE) }
}
