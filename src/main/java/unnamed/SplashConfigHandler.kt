package unnamed

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.vm.SplashActVM

/**
 * Takes the config fetched at start: keeps its try_times list on App and caches the config for
 * the VIP page, as VipConfigHandler does.
 */
class SplashConfigHandler(private val viewModel: SplashActVM) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val config = value as AllConfig?
        App.pendingList = config?.try_times?.config
        CacheDiskUtils.getInstance().put("CACHE_VIP_JSON", GsonUtils.toJson(config))
    }
}
