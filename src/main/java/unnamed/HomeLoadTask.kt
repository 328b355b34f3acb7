/*
 * Suspend task that has HomeFMVM load its added apps; the given scope goes unused.
 */
package unnamed

import com.tormetia.hidecalculator.vm.HomeFMVM
import kotlinx.coroutines.CoroutineScope

class HomeLoadTask(private val viewModel: HomeFMVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAddedApps()
    }
}
