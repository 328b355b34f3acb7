package unnamed

import com.tencent.mmkv.MMKV

/** Engine settings kept in MMKV: the file name of the last generated stub jar. */
object ConfigEntry {
    private val store: MMKV by lazy { MMKV.mmkvWithID("f_config", MMKV.MULTI_PROCESS_MODE) }

    var lastCreate: String
        get() = store.decodeString("last_create") ?: "stub.jar"
        set(value) {
            store.encode("last_create", value)
        }
}
