/*
 * Inflates the music header view from its layout and declares what the header needs from its
 * parent: a tracker store, music parameter streams, an offset stream and the hosting activity. The
 * scope interface joins the controller's component with the camera and lyrics parent components,
 * so a single scope object can feed both child builders.
 */
package belnevex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import camera.CameraBuilder
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import com.xingin.matrix.music.header.BelneVexController
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import gp4.z
import lyrics.LyricsBuilder
import app.music.model.Music
import app.music.model.MusicAuthor
import app.inject.activitypage.MusicPageParams
import app.inject.activitypage.MusicTracker

class BelneVexBuilder(component: BelneVexBuilder.Component) :
    BaseBuilder2<View, BelneVexRouter, BelneVexBuilder.Component>(component) {

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): View {
        // Because attachToRoot is false, the view gets the parent's layout params but is not added
        // to it, and adding it is left to the caller.
        return inflater.inflate(R.layout.matrix_music_header_layout, parentViewGroup, false)
    }

    interface Component {
        fun store(): MusicTracker

        fun musicDataObservable(): gp4.s_2<MusicPageParams>

        fun activity(): XhsActivity

        fun musicStream(): z<MusicPageParams>

        fun offsetStream(): z<Int>
    }

    interface BelneVexScope : BaseComponent<BelneVexController>, CameraBuilder.ParentComponent,
        LyricsBuilder.ParentComponent

    /**
     * Extends BaseRouter and holds five event fields, each typed by the value it carries, which
     * JvmField exposes to Java as plain fields.
     */
    class BelneVexView(view: View, controller: BelneVexController) : BaseRouter<View, BelneVexController>(view, controller) {

        @JvmField val musicSelectEvents = fq4.d<Music>()
        @JvmField val authorEvents = fq4.d<MusicAuthor>()
        @JvmField val pagesEvents = fq4.d<MutableList<Music>>()
        @JvmField val actionEvents = fq4.d<MusicPlayAction>()
        @JvmField val playingEvents = fq4.d<Boolean>()
    }
}
