package redhouse

import com.xingin.entities.notedetail.RedHouseInfo

/** Whether an author has a voice room open: the server gives its room id only then. */
object RedHouseStatus {
    @JvmStatic
    fun isRedHouse(redHouse: RedHouseInfo?): Boolean = !redHouse?.roomId.isNullOrEmpty()
}
