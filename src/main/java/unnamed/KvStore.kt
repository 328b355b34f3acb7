package unnamed

import com.tencent.mmkv.MMKV

/**
 * The app's default MMKV store.
 */
object KvStore {
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
}
