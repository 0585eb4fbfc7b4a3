package subscribers

import com.xingin.matrix.noteguide.GrowthNoteGuiderBean
import io.reactivex.functions.Consumer
import profile.noteguide.NoteGuideTracker

/** Keeps each loaded note guide for the trackers and tells the profile about it. */
object GuiderSubscriber {
    @JvmField
    val loaded = fq4.d<GrowthNoteGuiderBean>()

    @JvmField
    val onGuiderLoaded: Consumer<GrowthNoteGuiderBean> = Consumer {
        NoteGuideTracker.guideBean = it
        loaded.a(it)
    }
}
