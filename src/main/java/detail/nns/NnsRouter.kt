package detail.nns

import android.app.Activity
import android.os.Bundle
import app.inject.activitypage.MusicPageActivity
import com.uber.autodispose.ScopeProvider
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.nns.LotteryResponse
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.NoteNextStep
import detail.source.SourceNoteInfo

/** Opens the page a note's next step leads to. */
object NnsRouter {

    /**
     * A music opens the music page on it; any other step opens its link. extInfo (the note's place
     * in its feed) goes with it. The note's video is asked to pause, since the page covers it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun openNextStep(
        activity: Activity, note: NoteFeed, step: NoteNextStep, source: String, scope: ScopeProvider,
        lotterySubject: fq4.b<LotteryResponse>, extInfo: Bundle, eventSubject: fq4.b<Any>,
        sourceNoteInfo: SourceNoteInfo, extra1: Any?, extra2: Any?, pauseVideo: (Boolean) -> Unit
    ) {
        val music = step.music
        val route = if (step.subType == NoteNextStep.SUB_TYPE_MUSIC && music != null) {
            Routers.build(MusicPageActivity.ROUTE)
                .withString("musicId", music.id)
                .withString("musicName", step.name)
                .withString("musicUrl", music.url)
                .withString("noteId", note.id)
                .withInt("notePosition", extInfo.getInt("position"))
        } else {
            Routers.build(step.link)
        }
        pauseVideo(true)
        route.with(extInfo).setCaller(source).open(activity)
    }
}
