/*
 * Lists what a feed item delegate offers on top of ItemDependency: its data source, current note
 * id and page info, load config, data observable, activity and scope provider, and its
 * page-request, page-state, feed and response event channels. FeedItemDelegate implements it by
 * reading through to its NoteCardDeps.
 */
package app.feed.items

import com.uber.autodispose.ScopeProvider
import com.xingin.android.redutils.base.XhsActivity
import config.LoadConfig
import datasource.FeedDataSource
import dependency.ItemDependency
import detail.DetailPageInfo
import externalevent.ExternalPageRequestEvent
import externalevent.ExternalPageState
import externalevent.ExternalRespEvent
import feeddata.FeedData
import feedevent.FeedEvent
import fq4.h_2
import gp4.s_2
import gp4.z

interface FeedItemDelegateApi : ItemDependency {

    val dataSource: FeedDataSource

    val noteId: String

    val pageRequestEvents: h_2<ExternalPageRequestEvent>

    val pageInfo: DetailPageInfo

    val feedEvents: s_2<FeedEvent>

    val responseEvents: h_2<ExternalRespEvent>

    val loadConfig: LoadConfig

    val dataObservable: z<FeedData>

    val activity: XhsActivity

    /**
     * In FeedItemDelegate this is the one member given at construction instead of read from the
     * dependencies.
     */
    val scopeProvider: ScopeProvider

    val pageStateEvents: h_2<Pair<Int, ExternalPageState>>

}
