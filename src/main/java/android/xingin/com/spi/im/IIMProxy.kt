package android.xingin.com.spi.im

import android.app.Activity
import com.xingin.entities.im.ShareTargetBean
import sharenote.NoteShareContent

/** The chat module's entry, as other modules reach it through the service loader. */
interface IIMProxy {
    /** Sends content to target's chat without opening the chat; callback hears the result, if any. */
    fun shareDirectlyToUserSilently(activity: Activity, content: NoteShareContent, target: ShareTargetBean, callback: Any?)
}
