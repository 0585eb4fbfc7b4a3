/*
 * Drives one note card in a list. A full bind fills the card's views from a note, and a throttled
 * click opens the detail screen that matches the note's type, then sends a click tracking event. A
 * separate stream of booleans turns the card's loading animation on or off through the presenter.
 * The click handler reads noteItem, which only a full bind replaces, so a click acts on the note
 * from the last non-loading bind, or on the default note before any.
 */
package note.detail.updatedate

import android.os.Bundle
import android.widget.TextView
import app.hotlist.tracking.ClickEventTracker
import app.hotlist.tracking.HotlistPageEnter
import app.hotlist.tracking.IndexedPositionSetter
import app.hotlist.tracking.NoteTargetSetter
import app.hotlist.tracking.ResultNoteTracker
import app.textspan.logError
import binding.subscribeWithScope
import binding.throttleClicks
import com.facebook.drawee.view.SimpleDraweeView
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.MultiItemBean
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.daily_choice.R
import com.xingin.pages.NoteDetailPageV3
import com.xingin.pages.NoteDetailV2Page
import com.xingin.pages.VideoFeedV2Page
import com.xingin.pages.toBundle
import com.xingin.redview.XYAvatarView
import feed.convertToNoteFeedIntentData
import fq4.d
import item.ItemController
import search.SearchResultNoteModel
import tracker.TrackBuilder

class MainNoteController : ItemController<MainNotePresenter, MainNoteController, MainNoteRouter, NoteItemBean>() {

    /**
     * All lateinit fields must be assigned before use: loadingActionSubject is read in onAttach,
     * and the others on the first click.
     */
    lateinit var activity: XhsActivity

    lateinit var searchResultNoteModel: SearchResultNoteModel

    var noteItem = NoteItemBean()

    lateinit var renreLioTrackHelper: ResultNoteTracker

    lateinit var loadingActionSubject: d<Boolean>

    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        presenter.view.throttleClicks().subscribeWithScope(this) {
            val currentActivity = activity
            val note = noteItem
            val keyword = searchResultNoteModel.searchParams.keyword
            // Position is read when the click happens, not stored at bind time.
            val itemPosition = position()
            // 按笔记类型跳转对应详情页
            when (note.type) {
                "multi" -> {
                    // A note with an empty id only logs and opens nothing; the click tracking
                    // below still runs.
                    if (note.id.isEmpty()) {
                        logError("[jump2NoteDetail] error:noteItemBean.id null $note")
                    } else {
                        val page = NoteDetailPageV3(note, "daily_choice")
                        Routers.build(page.url)
                            .setCaller("com/xingin/matrix/daily_choice/utils/RenreLioRouter#jump2NoteDetail")
                            .with(page.toBundle())
                            .open(currentActivity)
                    }
                }
                "video" -> {
                    if (note.id.isEmpty()) {
                        logError("[jump2VideoFeed] error:noteItemBean.id null $note")
                    } else {
                        val page = VideoFeedV2Page(
                            note.id,
                            "daily_choice",
                            clickedTime = System.currentTimeMillis(),
                            note = note.convertToNoteFeedIntentData(),
                            feedType = "single",
                            userId = note.user.id,
                            tabName = "liked"
                        )
                        Routers.build(page.url, page.toBundle())
                            .setCaller("com/xingin/matrix/daily_choice/utils/RenreLioRouter#jump2VideoFeed")
                            .open(currentActivity)
                    }
                }
                else -> {
                    if (note.id.isEmpty()) {
                        logError("[jump2NewNoteDetail] error:noteItemBean.id null $note")
                    } else {
                        val id: String = note.id
                        val page = NoteDetailV2Page(
                            id,
                            "daily_choice",
                            note.coverImageIndex.toString(),
                            keyword,
                            "multiple",
                            searchKeyword = keyword,
                            adsTrackId = note.adsInfo.trackId,
                            note = note
                        )
                        val pageBundle = page.toBundle()
                        // Only this branch adds the card's position to the bundle and passes a
                        // request code (666) to open.
                        pageBundle.putInt("need_remove_item_position", itemPosition)
                        Routers.build(page.url)
                            .setCaller("com/xingin/matrix/daily_choice/utils/RenreLioRouter#jump2NewNoteDetail")
                            .with(pageBundle)
                            .open(currentActivity, 666)
                    }
                }
            }

            // 点击埋点
            val trackHelper = renreLioTrackHelper
            // The note and position are read again here, so tracking uses the same values as the
            // navigation above.
            val trackedNote = noteItem
            val trackPosition = position()
            val tracker = TrackBuilder()
            tracker.withIndex(IndexedPositionSetter(trackPosition, trackHelper))
            tracker.withNoteTarget(NoteTargetSetter(trackedNote))
            tracker.withEvent(ClickEventTracker)
            tracker.withPage(HotlistPageEnter)
            tracker.track()
        }

        // Anything other than exactly true, including null, hides the loading view.
        loadingActionSubject.subscribeWithScope(this) { show ->
            presenter.setLoading(show == true)
        }
    }

    override fun onBindData(data: NoteItemBean, payload: Any?) {
        // The loading payload only shows the loading view and leaves noteItem and the other views
        // as they were; any other payload, including null, does a full bind.
        if (payload == "pay_loads_loadding") {
            presenter.setLoading(true)
        } else {
            this.noteItem = data
            presenter.setLoading(false)
            presenter.view.findViewById<SimpleDraweeView>(R.id.ivNoteTypeIcon).setImageURI(data.goodsCardIcon)
            data.user.apply {
                presenter.view.findViewById<XYAvatarView>(R.id.ivUser).setAvatarImage(images)
                presenter.view.findViewById<TextView>(R.id.tvUserName).text = nickname
            }
            // The title is read through MultiItemBean, so the bound note must be one for this cast
            // to succeed.
            presenter.view.findViewById<TextView>(R.id.tvNoteContent).text = (data as MultiItemBean).title
        }
    }
}
