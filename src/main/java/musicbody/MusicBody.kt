/*
 * Builds the music page's body: two lists of notes that use the music, one sorted hot and one
 * sorted newest, with tab buttons switching which list is visible. MusicBodyInjector gives the
 * controller its presenter, activity, shared MusicTracker and music stream, all of which onAttach
 * reads. onAttach sets up both lists with a note binder and an impression tracker each, and stores
 * the trackers on the MusicTracker. It then loads both lists each time the music stream brings a
 * different music id. Every event goes through track, which adds the music and page targets.
 * onDetach unbinds both impression trackers and sends the page end with its duration.
 */
package musicbody

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.activitypage.ClickNoteEventAction
import app.inject.activitypage.CreateTimeSortClick
import app.inject.activitypage.HotSortClick
import app.inject.activitypage.MusicPageParams
import app.inject.activitypage.MusicTracker
import app.inject.activitypage.NoteIdProvider
import app.inject.activitypage.NoteIdProviderAlt
import app.inject.activitypage.NoteImpressionAction
import app.inject.activitypage.NoteLikeApiAction
import app.inject.activitypage.NoteLikeEventAction
import app.inject.activitypage.NoteTargetAction
import app.inject.activitypage.NoteTargetIdAction
import app.inject.activitypage.NoteTargetKeyAction
import app.inject.activitypage.NoteTargetTagAction
import app.inject.activitypage.PageDurationAction
import app.inject.activitypage.PageEndEventAction
import app.inject.activitypage.PageViewEventAction
import app.inject.activitypage.PositionTrackAction
import app.inject.activitypage.TrackIndexAction
import app.inject.activitypage.TrackIndexOrderAction
import app.inject.activitypage.TrackIndexSlotAction
import app.inject.activitypage.UserCardEventAction
import app.inject.activitypage.UserTargetAction
import app.inject.activitypage.VisibleNoteCheck
import app.inject.activitypage.VisibleNoteCheckAlt
import app.music.ui.RecyclerPaddingUpdater
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.NoteItemBean
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.matrix.R
import com.xingin.redview.recyclerview.PreOnBindViewLinearLayoutManager
import framework.BaseBuilder2
import framework.BaseComponent2
import framework.BaseController
import framework.BasePresenter
import framework.BaseRouter
import gp4.s_2
import impression.ImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import network.ApiFactory
import notelike.NoteLikeModel
import page.PageIntent
import profile.ProfileActivity
import rxext.clicks
import rxext.subscribeWithScope
import tracker.TrackBuilder

/** The music page's body, below the header: its lists scroll the header away. */
class MusicBodyBuilder(dependency: Component) : BaseBuilder2<View, MusicBodyRouter, MusicBodyBuilder.Component>(dependency) {

    /**
     * Inflated without attaching to the parent; the framework adds the view.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View =
        inflater.inflate(R.layout.matrix_music_body_layout, parentViewGroup, false)

    /** What the body takes from the page: its tracker, activity and music. */
    interface Component {
        // The page's shared tracker; the controller stores the lists' impression trackers and the
        // page index on it.
        fun store(): MusicTracker

        fun activity(): XhsActivity

        // Stream of the page's music parameters; a changed musicId reloads both lists.
        fun musicDataObservable(): s_2<MusicPageParams>
    }

    /**
     * Carries the view and controller; the injector takes the presenter's view from it.
     */
    class Module(view: View, controller: MusicBodyController) : BaseRouter<View, MusicBodyController>(view, controller)
}

/**
 * The notes that use the page's music, in two sort tabs (hot, then new), each a list of its own:
 * the notes seen and tapped are tracked under their tab, a tap opens the note, the like button
 * likes it and the author opens the author's page. The body's showing is tracked as the page's
 * view, with its duration at the end.
 */
class MusicBodyController : BaseController<BasePresenter<View>, MusicBodyController, MusicBodyRouter>() {
    /**
     * Set by MusicBodyInjector.inject before onAttach.
     */
    lateinit var activity: XhsActivity
    lateinit var tracker: MusicTracker
    lateinit var musicStream: s_2<MusicPageParams>

    /**
     * The music id the lists were last loaded for; it is empty until the first music arrives.
     */
    private var musicId = ""
    private val hotNotes = MultiTypeAdapter()
    private val newNotes = MultiTypeAdapter()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        val view = presenter.view
        // The hot list's tracker is stored as exposureTracker and the new list's as
        // impressionTracker, so onDetach can unbind both; each list gets its own key, visibility
        // and sort-click functions.
        tracker.exposureTracker = setUpList(view.findViewById(R.id.musicHotNotes), hotNotes, HOT,
            NoteIdProvider(hotNotes), VisibleNoteCheck(hotNotes), HotSortClick(hotNotes, tracker))
        tracker.impressionTracker = setUpList(view.findViewById(R.id.musicNewNotes), newNotes, NEW,
            NoteIdProviderAlt(newNotes), VisibleNoteCheckAlt(newNotes), CreateTimeSortClick(newNotes, tracker))
        // The hot tab starts selected; selectTab compares against this state, so a first tap on
        // hot changes nothing.
        view.findViewById<View>(R.id.musicSortHot).isSelected = true
        view.findViewById<View>(R.id.musicSortHot).clicks().subscribeWithScope(this) { selectTab(HOT) }
        view.findViewById<View>(R.id.musicSortNew).clicks().subscribeWithScope(this) { selectTab(NEW) }
        musicStream.subscribeWithScope(this) {
            // Only a changed id reloads, so a repeat emission of the same music fetches nothing,
            // and a first emission with an empty id loads nothing.
            if (it.musicId != musicId) {
                musicId = it.musicId
                load(HOT, hotNotes)
                load(NEW, newNotes)
            }
        }
        // Set to the attach time in ms before the page-view event is sent.
        tracker.pageIndex = System.currentTimeMillis()
        track(TrackBuilder().withEvent(PageViewEventAction))
    }

    override fun onDetach() {
        // Both impression trackers are unbound before the page-end event is sent.
        tracker.exposureTracker?.unbind()
        tracker.impressionTracker?.unbind()
        track(TrackBuilder().withEvent(PageEndEventAction).withPage(PageDurationAction(tracker)))
        super.onDetach()
    }

    /**
     * Registers the note binder, attaches the layout manager and adapter, passes each scroll state
     * change to the padding updater, and returns an impression tracker, already bound, that sends
     * one impression event per note seen with its position and this list's sort.
     */
    private fun setUpList(
        list: RecyclerView,
        adapter: MultiTypeAdapter,
        sort: String,
        key: (Int, View) -> Any,
        visible: (Int, View) -> Boolean,
        sortClick: (Int, View) -> Unit
    ): ImpressionTracker<Any> {
        // A note tap runs the sort-click action before opening the note; like and author taps pass
        // only the position.
        adapter.register(NoteItemBean::class.java, MusicNoteBinder(
            { position, item -> sortClick(position, item); openNote(adapter, position, sort) },
            { position -> like(adapter, position, sort) },
            { position -> openAuthor(adapter, position) }))
        list.layoutManager = PreOnBindViewLinearLayoutManager(list.context)
        list.adapter = adapter
        val paddingUpdater = RecyclerPaddingUpdater(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = paddingUpdater(newState)
        })
        return ImpressionTracker<Any>(list).apply {
            keyProvider = key
            visibleCheck(visible)
            onImpression { position, _ ->
                val note = adapter.items[position] as NoteItemBean
                track(TrackBuilder().withIndex(TrackIndexAction(tracker, sort, position))
                    .withNoteTarget(NoteTargetIdAction(note.id)).withEvent(NoteImpressionAction))
            }
            // Starts impression tracking for this list; onDetach unbinds it.
            bind()
        }
    }

    private fun selectTab(sort: String) {
        val view = presenter.view
        val hot = sort == HOT
        // Returns when the requested tab is already selected, so tapping the active tab changes no
        // views and tracks no switch.
        if (view.findViewById<View>(R.id.musicSortHot).isSelected == hot) return
        view.findViewById<View>(R.id.musicSortHot).isSelected = hot
        view.findViewById<View>(R.id.musicSortNew).isSelected = !hot
        // Only one list is visible at a time; the hidden list keeps its loaded notes.
        view.findViewById<View>(R.id.musicHotNotes).visibility = if (hot) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.musicNewNotes).visibility = if (hot) View.GONE else View.VISIBLE
        tracker.trackChannelTabSwitch(sort)
    }

    private fun load(sort: String, adapter: MultiTypeAdapter) {
        // sort goes to the server as the order: HOT is hot_desc and NEW is create_time_desc.
        ApiFactory.getMainApi(MusicNotesService::class.java).getMusicNotes(musicId, sort)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, {
                // A result replaces the list's items as a whole; an error is only logged, and the
                // list keeps its old items.
                adapter.items = it.notes
                adapter.notifyDataSetChanged()
            }, Logger::logError)
    }

    private fun openNote(adapter: MultiTypeAdapter, position: Int, sort: String) {
        // A position past the list, or an item that is not a note, opens nothing and tracks
        // nothing.
        val note = adapter.items.getOrNull(position) as? NoteItemBean ?: return
        track(TrackBuilder().withIndex(PositionTrackAction(position, tracker, sort))
            .withNoteTarget(NoteTargetAction(note.id)).withEvent(ClickNoteEventAction))
        // Opens the note page with the note id and the source music_page.
        Routers.build(NOTE_PAGE).withString(PageIntent.NOTE_ID, note.id).withString(PageIntent.SOURCE, "music_page").open(activity)
    }

    /** Likes the note, or takes its like back: the press is tracked, then the server's answer. */
    private fun like(adapter: MultiTypeAdapter, position: Int, sort: String) {
        val note = adapter.items.getOrNull(position) as? NoteItemBean ?: return
        // The state to reach: a liked note is unliked and an unliked note is liked.
        val liked = !note.liked
        // The press is tracked before the request, so it is recorded even if the request fails.
        track(TrackBuilder().withIndex(TrackIndexOrderAction(tracker, sort, position))
            .withNoteTarget(NoteTargetKeyAction(note.id)).withEvent(NoteLikeEventAction(liked)))
        NoteLikeModel().like(note.id, liked).subscribeWithScope(this, { count ->
            note.liked = liked
            note.likedCount = count
            // Refreshes the position captured at tap time.
            adapter.notifyItemChanged(position)
            // The second event records the server's answer, under a different index action from
            // the press.
            track(TrackBuilder().withIndex(TrackIndexSlotAction(tracker, sort, position))
                .withNoteTarget(NoteTargetTagAction(note.id)).withEvent(NoteLikeApiAction(liked)))
        }, Logger::logError)
    }

    private fun openAuthor(adapter: MultiTypeAdapter, position: Int) {
        // Nothing happens when the position has no note or the note has no user.
        val user = (adapter.items.getOrNull(position) as? NoteItemBean)?.user ?: return
        track(TrackBuilder().withUserTarget(UserTargetAction(user.id)).withEvent(UserCardEventAction))
        // Opens the author's profile with uid and nickname.
        Routers.build(ProfileActivity.ROUTE).withString("uid", user.id).withString("nickname", user.nickname).open(activity)
    }

    /** Sends an event of this page about its music. */
    private fun track(builder: TrackBuilder) = tracker.applyPageTarget(tracker.applyMusicTarget(builder)).track()

    companion object {
        // Each value is both a tab's id and the sort sent to the server and the tracker.
        const val HOT = "hot_desc"
        const val NEW = "create_time_desc"
        const val NOTE_PAGE = "xhsdiscover://note_detail"
    }
}

class MusicBodyInjector(val module: MusicBodyBuilder.Module, val dependency: MusicBodyBuilder.Component) :
    BaseComponent<MusicBodyController> {

    /**
     * Sets every lateinit field that onAttach reads, so it must run before the controller
     * attaches.
     */
    override fun inject(controller: MusicBodyController) {
        controller.presenter = BasePresenter(module.view)
        controller.activity = dependency.activity()
        controller.tracker = dependency.store()
        controller.musicStream = dependency.musicDataObservable()
    }

    class Builder {
        lateinit var dependency: MusicBodyBuilder.Component
        lateinit var module: MusicBodyBuilder.Module
    }
}

/**
 * Binds the body's view, controller and injector together.
 */
class MusicBodyRouter(view: View, controller: MusicBodyController, component: MusicBodyInjector) :
    BaseComponent2<View, MusicBodyController, MusicBodyRouter, MusicBodyInjector>(view, controller, component)
