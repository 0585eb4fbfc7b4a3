/*
 * Keeps the comment list's view-side state and turns item impressions into events. A lazily built
 * ImpressionHelper over the recycler view keeps only qualifying visible items and keys each
 * position. Its bind callback routes the adapter item by type to commentClickSubject,
 * commentComponentSubject or impressionSubject. The lateinit fields are set from outside and must
 * be in place before those callbacks or didLoad read them.
 */
package app.comment.event

import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.comment.consumer.list.CommentListView
import com.xingin.entities.comment.external.CommentComponent
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.components.pk.itembinder.InteractComponentItemView
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.matrix.widgets.NewTabLayout
import commentmodel.CommentConfig
import commentmodel.SubCommentConfig
import commentstore.CommentReplyStore
import commenttrack.CommentImpressionInfo
import commenttrack.getGoodsId
import datasource.CommentDataSource
import framework.BasePresenter
import impression.ImpressionHelper
import impression.ImpressionUtils
import keyboardhelper.KeyboardHeightProvider
import listitem.PrimaryTrackItem
import listitem.SecondaryTrackItem
import listitem.UniqueItem
import notedetail.NoteDetailPresenter

class CommentListPresenter(view: CommentListView) : BasePresenter<CommentListView>(view) {

    /**
     * Looked up with findViewById on every read rather than cached, and yields null if the view
     * has no child with that id.
     */
    val recyclerView: CommentListView?
        get() = getView().findViewById(R.id.recyclerView)

    val commentClickSubject = fq4.d<CommentImpressionInfo>()
    val commentComponentSubject = fq4.d<CommentComponent>()
    val clickSubjectLazy = lazy { fq4.d<CommentClickEvent>() }
    /**
     * Holds the ImpressionHelper, built on first access with whatever recyclerView returns at that
     * moment; its lambdas read adapter and impressionSubject, which must be assigned before they
     * run.
     */
    val adapterLazy = lazy {
        ImpressionHelper<Any>(recyclerView).apply {
            initStatus = true
            debounceDuration = 200L
            // Only fully visible items count; interact components also need their inner view shown
            visibleFilter = { _, viewHolderView ->
                if (ImpressionUtils.isViewVisible(viewHolderView, 1.0f, true)) {
                    if (viewHolderView is InteractComponentItemView) {
                        viewHolderView.interactComponentViewVisibility == 0
                    } else true
                } else false
            }
            // Returns a string key per position. For comments it is the id, or "" when null. For
            // components it is the class name, so components of one class share a key. For a
            // UniqueItem it is its uniqueId. Unknown types and positions past the end give
            // "invalid_item", e.g. position 5 with 5 items.
            viewTag = { position, _ ->
                if (position < adapter.items.size) {
                    when (val model = adapter.items[position]) {
                        is CommentConfig -> model.comment.id ?: ""
                        is SubCommentConfig -> model.comment.id ?: ""
                        is CommentComponent -> model.javaClass.toString()
                        is UniqueItem -> model.uniqueId
                        else -> "invalid_item"
                    }
                } else "invalid_item"
            }
            // Bounds-checks the position, then routes by item type; items of other types, and
            // UniqueItems that are neither track kind, produce nothing.
            addBindCallback { itemViewPosition, _ ->
                if (itemViewPosition < adapter.items.size) {
                    // Both comment kinds set the second argument from targetComment != null,
                    // default unfriendScore to 0 and commentContentType to "", and check showTags
                    // for "author_iron_fans"; only CommentConfig sets type, and only
                    // SubCommentConfig sets parentId and configItem.
                    when (val model = adapter.items[itemViewPosition]) {
                        is CommentConfig -> commentClickSubject.a(
                            CommentImpressionInfo(
                                model.comment.id,
                                model.comment.targetComment != null,
                                itemViewPosition,
                                trackId = model.comment.trackId,
                                supportTags = model.comment.showTags.contains("author_iron_fans"),
                                type = NoteDetailPresenter.checkShowType(model.comment.showType),
                                goodsId = getGoodsId(model.comment),
                                unfriendScore = model.comment.extraInfo?.unfriendScore ?: 0,
                                commentContentType = model.comment.commentContentType ?: ""
                            )
                        )
                        is SubCommentConfig -> commentClickSubject.a(
                            CommentImpressionInfo(
                                model.comment.id,
                                model.comment.targetComment != null,
                                itemViewPosition,
                                parentId = model.comment.targetComment?.id,
                                trackId = model.comment.trackId,
                                configItem = model.configItem,
                                supportTags = model.comment.showTags.contains("author_iron_fans"),
                                goodsId = getGoodsId(model.comment),
                                unfriendScore = model.comment.extraInfo?.unfriendScore ?: 0,
                                commentContentType = model.comment.commentContentType ?: ""
                            )
                        )
                        is CommentComponent -> commentComponentSubject.a(model)
                        is UniqueItem -> if (model is PrimaryTrackItem || model is SecondaryTrackItem) {
                            impressionSubject.a(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * These lateinit fields are assigned from outside; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exposureHelper: CommentDataSource
    lateinit var commentConsumeHealthyTracker: CommentConsumeHealthyTracker
    lateinit var impressionSubject: fq4.h_2<Unit>
    lateinit var adapter: MultiTypeAdapter
    lateinit var commentStore: CommentReplyStore
    var viewPager: ViewPager2? = null
    var tabLayout: NewTabLayout? = null
    var hasPendingLoad: Boolean = false

    /** Set while the list waits for the keyboard to settle to scroll to the comment replied to. */
    var pendingReplyScroll: Boolean = false
    /**
     * Alias with no state of its own: reads and writes go straight to pendingReplyScroll.
     */
    var awaitingPosition: Boolean
        get() = pendingReplyScroll
        set(value) {
            pendingReplyScroll = value
        }
    /**
     * Created from view on first access, such as the first read of closeEvents.
     */
    val keyboardHeightProvider by lazy { KeyboardHeightProvider(view) }
    /** The keyboard's closes. */
    val closeEvents: gp4.s_2<Unit> get() = keyboardHeightProvider.closes
    /** The list's scroll states. */
    val scrollEvents = fq4.d<Int>()
    /**
     * Every read returns the same instance, created by clickSubjectLazy on the first read.
     */
    val commentClickEventSubject: fq4.d<CommentClickEvent> get() = clickSubjectLazy.value

    fun commentListView(): CommentListView = view

    /**
     * Calls super.didLoad first, then attaches the tracker to the list;
     * commentConsumeHealthyTracker must be assigned and R.id.recyclerView present, or the lateinit
     * read or the !! throws.
     */
    override fun didLoad() {
        super.didLoad()
        commentConsumeHealthyTracker.attachRecyclerView(recyclerView!!)
    }
}
