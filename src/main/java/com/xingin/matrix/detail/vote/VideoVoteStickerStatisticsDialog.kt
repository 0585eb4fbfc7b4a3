package com.xingin.matrix.detail.vote

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerDialogBean
import com.xingin.entities.notedetail.NoteFeed

/**
 * The statistics of a vote sticker on the user's own note, as a bottom sheet: the counts of its
 * options and the voters of the option picked (first the one of dialogBean). voteSelectionSubject
 * brings new counts while it shows.
 */
class VideoVoteStickerStatisticsDialog(
    activity: Activity,
    @JvmField val vote: VoteStickerBean,
    @JvmField val dialogBean: VoteStickerDialogBean,
    @JvmField val voteSelectionSubject: fq4.d<Pair<Int, VoteStickerBean>>,
    @JvmField val trackInfo: TrackInfo
) : XhsBottomSheetDialog(activity) {

    private val linker = VideoVoteStickerStatisticsDialogBuilder(this).build(FrameLayout(activity))

    /**
     * What the dialog's events tell: the note (at feed position position, opened from src, the page's
     * note noteId, its player playerId) and the sticker (stickerId, shown from stickerTime ms, its
     * title stickerContent, of kind type).
     */
    class TrackInfo(
        @JvmField val position: Int, @JvmField val noteFeed: NoteFeed?, @JvmField val src: String, @JvmField val trackId: String,
        @JvmField val noteId: String, @JvmField val playerId: String, @JvmField val stickerId: String,
        @JvmField val stickerTime: Float, @JvmField val stickerContent: String, @JvmField val type: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(linker.view)
    }

    override fun onStart() {
        super.onStart()
        linker.dispatchAttach(null)
    }

    override fun onStop() {
        linker.dispatchDetach()
        super.onStop()
    }
}
