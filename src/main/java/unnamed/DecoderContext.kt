package unnamed

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.tormetia.hidecalculator.beans.SideBarBean

/**
 * The side bar's sections: dataList is the list they index, sideBarList one SideBarBean per
 * section. As BoxDatabase's rule DAO it holds the database and its kept delete statement.
 */
class DecoderContext : TitleProvider {
    @JvmField
    var dataList: List<*>? = null

    @JvmField
    var sideBarList: ArrayList<SideBarBean> = ArrayList()

    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var statement: SharedSQLiteStatement? = null

    override fun size() = sideBarList.size

    override fun getTitleAt(section: Int) = sideBarList[section].title

    override fun getPositionAt(section: Int) = sideBarList[section].index
}
