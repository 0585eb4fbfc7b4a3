/*
 * Loads what a note marks from the mark service and shows it as rows of a list in a dialog, one
 * row class per kind of mark. onCreate registers a row adapter for each class, subscribes to each
 * adapter's clicks and to the reload row's events, and then calls load. load fetches the marks and
 * hands the finished rows to show, which refills the shared rows list and refreshes the adapter.
 * Every subscription is scoped to the dialog and ends when onStop completes the closed subject.
 * When the service is missing or the request fails, the dialog shows the reload row, and that
 * row's events call load again.
 */
package markdialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mark.model.MarkDialogDivider
import app.mark.model.MarkDialogEntity
import app.mark.model.MarkDialogItemGoodsEntity
import app.mark.model.MarkDialogItemLocationEntity
import app.mark.model.MarkDialogItemUserEntity
import app.mark.model.MarkDialogSpacer
import app.notedetail.model.NoteItemList
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.uber.autodispose.ScopeProvider
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.nns.R
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.CompletableSubject
import rxext.subscribeWithScope
import selection.SelectionEmptyItem
import serviceloader.ServiceRegistry
import subjects.DetailStore
import topicmovie.MovieSection
import trackdata.TrackDataHelper

/** The mark server's calls. */
interface MarkDialogService {
    /** What [noteId] marks: its modules of users, places, goods and movies. */
    fun getNoteMarks(noteId: String): Observable<MarkDialogEntity>
}

/**
 * What a note marks, in a dialog opened from its marks: a module of rows each for its users (with
 * follow), places, goods and movies, a spacer between modules. A note that marks nothing shows the
 * empty row; a failed load shows the reload row. A row's tap opens its page.
 */
class MarkDialog(context: Context, private val note: NoteFeed, private val trackInfo: TrackDataHelper) : android.app.Dialog(context),
    ScopeProvider {

    /**
     * Serves as the dialog's scope: completing it in onStop ends every subscribeWithScope(this)
     * subscription.
     */
    private val closed = CompletableSubject.create()
    /**
     * adapter.items is set to rows.items once in onCreate, so show changes this list in place
     * instead of assigning a new one.
     */
    private val rows = NoteItemList()
    private val adapter = MultiTypeAdapter()
    /**
     * Gets the rows list and the dialog itself as its scope provider, with the source note and
     * tracking data.
     */
    private val users = FollowUserAdapter(rows, this, note, trackInfo.sourceNoteId, trackInfo.source, trackInfo)
    private val locations = LocationAdapter(note, trackInfo.sourceNoteId, trackInfo.source, trackInfo)
    private val goods = GoodsMarkAdapter()
    /**
     * Callback store of the movie row adapter; each movie it emits opens that movie's link.
     */
    private val movies = DetailStore<Any>()
    /**
     * Callback store of the reload row adapter; each event it emits runs load again.
     */
    private val reloads = DetailStore<Any>()

    /**
     * Lets subscribeWithScope(this) tie subscriptions to the dialog's lifetime, which ends when
     * closed completes.
     */
    override fun requestScope(): CompletableSource = closed

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_dialog_nns_mark)
        // Every row class load can produce, plus the spacer and empty rows, gets a binder here
        // before the list is attached and the first load runs.
        adapter.register(MarkDialogItemUserEntity::class.java, users)
        adapter.register(MarkDialogItemLocationEntity::class.java, locations)
        adapter.register(MarkDialogItemGoodsEntity::class.java, goods)
        // The casts let adapters typed on Any be registered for these classes.
        adapter.register(MovieSection.Movie::class.java as Class<Any>, NetworkStateAdapter(NetworkStateAdapter.MOVIE_TYPE).also { it.callback = movies })
        adapter.register(MarkDialogDivider::class.java as Class<Any>, NetworkStateAdapter(NetworkStateAdapter.DIVIDER_TYPE).also { it.callback = reloads })
        adapter.register(MarkDialogSpacer::class.java as Class<Any>, EmptyStateAdapter(EmptyStateAdapter.DIVIDER_TYPE))
        // The row shown when no module yields a row.
        adapter.register(SelectionEmptyItem::class.java as Class<Any>, EmptyStateAdapter(EMPTY_TYPE))
        adapter.items = rows.items
        findViewById<RecyclerView>(R.id.markDialogList).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MarkDialog.adapter
        }
        // A user row's tap opens that user's profile with uid and nickname; the pair's second
        // value is not used.
        users.clickSubject.subscribeWithScope(this) { (user, _) ->
            Routers.build("xhsdiscover://other_user_page").setCaller(CALLER).withString("uid", user.userId)
                .withString("nickname", user.name).open(context)
        }
        // Location rows and goods rows open their link; the goods cart button opens shopLink
        // instead.
        locations.clickDisposable.subscribeWithScope(this) { open(it.first.link) }
        goods.itemClickDisposable.subscribeWithScope(this) { open(it.first.link) }
        goods.shopCarClickDisposable.subscribeWithScope(this) { open(it.first.shopLink) }
        movies.subscribeWithScope(this) { open((it as MovieSection.Movie).link) }
        reloads.subscribeWithScope(this) { load() }
        // Runs after all subscriptions exist, so the reload row's events are already handled when
        // it can first appear.
        load()
    }

    override fun onStop() {
        // Completing before super ends the subscriptions, including a pending getNoteMarks, so a
        // late result no longer reaches the dialog's views.
        closed.onComplete()
        super.onStop()
    }

    private fun load() {
        // With no registered service, no request is made and the reload row is shown.
        val service = ServiceRegistry.instance.getService(MarkDialogService::class.java) ?: return show(listOf(MarkDialogDivider()))
        // Results are observed on the main thread because they set the title and the list.
        service.getNoteMarks(note.id).observeOn(AndroidSchedulers.mainThread()).subscribeWithScope(this, { marks ->
            findViewById<TextView>(R.id.markDialogTitle).text = marks.title
            // Item kinds that row maps to null are dropped, and then modules left empty are
            // dropped: modules user [a, b], video [c], goods [d] give [[A, B], [D]].
            val modules = marks.modules.map { module -> module.items.mapNotNull { row(module.type, it) } }.filter { it.isNotEmpty() }
            // reduce needs at least one module, so the empty case is taken first; [[A, B], [D]]
            // becomes [A, B, spacer, D], with spacers only between modules.
            show(if (modules.isEmpty()) listOf(SelectionEmptyItem()) else modules.reduce { all, next -> all + MarkDialogSpacer() + next })
        }, { show(listOf(MarkDialogDivider())) })
    }

    /**
     * Replaces the whole content, so the adapter is told the entire data set changed.
     */
    private fun show(list: List<Any>) {
        rows.items.clear()
        rows.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /** The row of a module's item; null for a kind this dialog does not show. */
    private fun row(type: String, item: JsonObject): Any? = when (type) {
        "user" -> GSON.fromJson(item, MarkDialogItemUserEntity::class.java)
        "location" -> GSON.fromJson(item, MarkDialogItemLocationEntity::class.java)
        "goods" -> GSON.fromJson(item, MarkDialogItemGoodsEntity::class.java)
        "movie" -> GSON.fromJson(item, MovieSection.Movie::class.java)
        else -> null
    }

    private fun open(link: String) = Routers.build(link).setCaller(CALLER).open(context)

    /**
     * EMPTY_TYPE is the view type given to the empty row's adapter; CALLER is the caller passed to
     * every route this dialog opens.
     */
    private companion object {
        val GSON = Gson()
        const val EMPTY_TYPE = 1
        const val CALLER = "markdialog/MarkDialog"
    }
}
