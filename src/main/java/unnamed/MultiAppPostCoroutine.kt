/*
 * Posts the given list to appList unchanged, without filtering or sorting.
 */
package unnamed

import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.vm.MultiAppActVM

suspend fun MultiAppActVM.postTotalList(totalList: List<BoxAppBean>) {
    appList.postValue(totalList)
}
