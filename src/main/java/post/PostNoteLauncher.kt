package post

import android.app.Activity
import com.xingin.android.xhscomm.router.Routers

/** Opens the note-posting flow (a part of the app outside this one, reached by route). */
object PostNoteLauncher {
    const val ROUTE = "xhsdiscover://post_note"

    /** Opens it with the music the new note is to use. */
    @JvmStatic
    fun launch(activity: Activity, musicId: String) {
        Routers.build(ROUTE).withString("musicId", musicId).setCaller("music_page").open(activity)
    }
}
