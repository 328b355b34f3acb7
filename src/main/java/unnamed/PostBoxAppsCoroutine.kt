/*
 * Pushes the list given at construction into the view model's homeLiveData whenever postBoxApps is
 * called.
 */
package unnamed

import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.vm.HomeFMVM

class PostBoxAppsCoroutine(
    private val homeFmvm: HomeFMVM,
    private val list: List<BoxAppBean>
) {

    suspend fun postBoxApps() {
        homeFmvm.homeLiveData.postValue(list)
    }
}
