package unnamed

import com.tormetia.hidecalculator.beans.MultiLocalAppList

/**
 * Orders lists; type picks what is compared. 3: the picker's groups by letter.
 */
class PriorityComparator(private val type: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return (o1 as MultiLocalAppList).type.compareTo((o2 as MultiLocalAppList).type)
    }
}
