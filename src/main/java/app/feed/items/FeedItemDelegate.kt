/*
 * Adapts a NoteCardDeps bundle to FeedItemDelegateApi for one feed item. Most properties are
 * getters that read dependencies.detailData(), noteArgs() or provideContextWrapper() again on each
 * access, so they follow whatever those currently return. The event channels are private d
 * instances created lazily on first access and exposed under the h_2 or s_2 types. The response
 * channel is the same instance under two names, responseEvents and responseStream.
 */
package app.feed.items

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import builder.FeedItemBuilder.NoteCardDeps
import com.uber.autodispose.ScopeProvider
import com.xingin.android.redutils.base.XhsActivity
import config.LoadConfig
import datasource.FeedDataSource
import dependency.NoteIdProvider
import detail.DetailPageInfo
import externalevent.ExternalPageRequestEvent
import externalevent.ExternalPageState
import externalevent.ExternalRequestEvent
import externalevent.ExternalRespEvent
import externalevent.ImageInfoControllerHelper
import feeddata.FeedData
import feedevent.FeedEvent
import fq4.d
import fq4.h_2
import gp4.s_2
import gp4.z

class FeedItemDelegate(
    val dependencies: NoteCardDeps,
    override val recyclerView: RecyclerView,
    override val scopeProvider: ScopeProvider,
) :
    FeedItemDelegateApi {

    override val noteId: String get() = dependencies.noteArgs().noteId()

    override val pageInfo: DetailPageInfo get() = dependencies.detailData().pageInfo

    /**
     * Built once, on first read; since it is handed this, building it eagerly here would pass the
     * delegate out before the fields declared below are initialized.
     */
    override val dataSource: FeedDataSource by lazy { FeedDataSource(this) }

    val noteIdProvider = object : NoteIdProvider {
        override fun provideNoteId(): String {
            // Reads pageInfo at call time, so it follows page changes and falls back to
            // sourceNoteId while there is no current note.
            return if (pageInfo.hasCurrentNote()) pageInfo.currentNoteId() else pageInfo.sourceNoteId
        }
    }

    /**
     * lazy(::d) builds the instance with its no-argument constructor on first access.
     */
    private val externalRespEventSubject: d<ExternalRespEvent> by lazy(::d)
    /**
     * The tracker hookup runs only when this property is first read, so nothing is taken from
     * visibilityTracker before then.
     */
    private val itemVisibilityStateObservable: d<Pair<Int, ImageInfoControllerHelper>> by lazy {
        d<Pair<Int, ImageInfoControllerHelper>>().also {
            dependencies.detailData().visibilityTracker.events.g0 {
                // Each tracker event is paired with its own channelId before being handed to the
                // new instance.
                Pair(it.channelId, it)
            }.d(it)
        }
    }
    private val externalRequestEventSubject: d<ExternalRequestEvent> by lazy(::d)
    private val externalPageRequestEventSubject: d<ExternalPageRequestEvent> by lazy(::d)
    private val externalPageStateEventSubject: d<Pair<Int, ExternalPageState>> by lazy(::d)

    override val pageRequestEvents: h_2<ExternalPageRequestEvent> get() = externalPageRequestEventSubject

    override val pageStateEvents: h_2<Pair<Int, ExternalPageState>> get() = externalPageStateEventSubject

    override val feedEvents: s_2<FeedEvent> get() = dependencies.detailData().actionObservable

    override val responseEvents: h_2<ExternalRespEvent> get() = externalRespEventSubject

    /**
     * The same instance as responseEvents, typed as s_2 instead of h_2.
     */
    val responseStream: s_2<ExternalRespEvent> get() = externalRespEventSubject

    val itemVisibilityStates: s_2<Pair<Int, ImageInfoControllerHelper>> get() = itemVisibilityStateObservable

    val requestEvents: h_2<ExternalRequestEvent> get() = externalRequestEventSubject

    val context2: Context get() = dependencies.provideContextWrapper().context

    override val loadConfig: LoadConfig get() = dependencies.detailData().loadConfig

    override val dataObservable: z<FeedData> get() = dependencies.detailData().dataObservable

    override val activity: XhsActivity get() = dependencies.provideContextWrapper().activity()

    /**
     * Fetched from detailData() on every call rather than stored.
     */
    fun provideAdapter() = dependencies.detailData().adapter

}
