package com.xingin.matrix.music.header

import android.os.Bundle
import android.view.View
import app.inject.activitypage.MusicPageParams
import app.inject.activitypage.MusicTracker
import app.music.model.Music
import app.music.model.MusicAuthor
import belnevex.BackClickListener
import belnevex.BelneVexPresenter
import belnevex.BelneVexRepository
import belnevex.BelneVexRouter
import belnevex.MusicChangeListener
import belnevex.MusicDownloadCallback
import belnevex.MusicPlayAction
import belnevex.MusicPlayCallBack
import belnevex.MusicPlayState
import belnevex.ScrollOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import download.FileDownloader
import framework.BaseController
import gp4.s_2
import gp4.z
import rxext.clicks
import rxext.subscribeWithScope
import java.io.File

/**
 * The music page's header: loads the header data of the page's music, follows the app bar's
 * offset (toolbar, post button), goes back, and plays or pauses the music.
 */
class BelneVexController : BaseController<BelneVexPresenter, BelneVexController, BelneVexRouter>(), MusicPlayCallBack {
    lateinit var activity: XhsActivity
    lateinit var musicSelectEvents: z<Music>
    lateinit var authorEvents: z<MusicAuthor>
    lateinit var pagesEvents: z<List<Music>>
    lateinit var repository: BelneVexRepository
    lateinit var eventBus: s_2<MusicPageParams>
    lateinit var musicStream: z<MusicPageParams>
    lateinit var playActions: s_2<MusicPlayAction>
    lateinit var offsetStream: z<Int>
    lateinit var store: MusicTracker
    lateinit var loadingSubject: z<Boolean>

    /** The page's music as last received; MusicChangeListener replaces it. */
    var musicParams = MusicPageParams()

    /** The music whose header data was last shown, the one the play button plays. */
    var music: Music? = null

    private val player = MusicPagePlayerImpl()
    private var lastOffset = 0

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        eventBus.subscribeWithScope(this, MusicChangeListener(this))
        playActions.subscribeWithScope(this) { play(it) }
        presenter.view.findViewById<View>(R.id.matrixTopicBackButton).clicks().subscribeWithScope(this, BackClickListener(this))
        presenter.view.findViewById<View>(R.id.musicPlay).clicks().subscribeWithScope(this) {
            music?.let { play(MusicPlayAction(it, this, if (it.isPlaying) MusicPlayState.PAUSE else MusicPlayState.PLAY)) }
        }
        val scrollOffsetListener = ScrollOffsetListener(this)
        (presenter.view as AppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            scrollOffsetListener(offset)
            // The post button hides while the page scrolls up and shows again when it scrolls down.
            if (offset != lastOffset) offsetStream.a(if (offset < lastOffset) View.GONE else View.VISIBLE)
            lastOffset = offset
        })
    }

    override fun onDetach() {
        player.pause()
        super.onDetach()
    }

    /** Plays the music once its file is downloaded, or pauses it. */
    private fun play(action: MusicPlayAction) {
        val music = action.data
        music.isPlaying = action.action == MusicPlayState.PLAY
        if (music.isPlaying) {
            val file = File(activity.cacheDir, "music/" + music.id)
            FileDownloader.download(music.url, file, MusicDownloadCallback(player, file, music.url))
            presenter.view.findViewById<View>(R.id.musicPlay).isSelected = true
        } else {
            player.pause()
            action.callBack.onPause()
        }
        loadingSubject.a(music.isPlaying)
        store.trackPlay(0, music.isPlaying, music.id)
    }

    override fun onPause() {
        presenter.view.findViewById<View>(R.id.musicPlay).isSelected = false
    }
}
