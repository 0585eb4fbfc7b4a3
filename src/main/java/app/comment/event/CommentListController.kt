/*
 * Runs the comment list screen: it wires row binders and presenter streams to handlers, loads and
 * refreshes comments through the repository, and applies each diffed list to the adapter. Setup
 * happens in onAttach: the repository is configured, binders are registered and their click
 * streams are bound, and then the first refresh runs. Later repository results come back as
 * (items, DiffResult, count) triples and pass through applyDiffResult. The companion holds the
 * shared handlers, and each takes the controller as an argument. onDetach undoes the keyboard
 * setup done in onAttach.
 */
package app.comment.event

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.bzutils.R10RVUtils
import com.xingin.comment.consumer.list.CommentListView
import com.xingin.entities.comment.external.CommentComponent
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.common.CommentListScrollListener
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.notedetail.notewithcomment.CommentItemDecorator
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2
import com.xingin.matrix.widgets.NewTabLayout
import com.xingin.redview.dialog.DMCAlertDialogBuilder
import accountstate.AccountState
import actiontype.CommentActionType
import apmconfig.ApmConfig
import apmtrack.CommentActionApm
import apmtrack.CommentLoadApm
import binder.CommentItemBinder
import binder.UserBinder
import clickinfo.CommentClickInfo
import clickinfo.LikeClickInfo
import clickinfo.UserClickInfo
import commentaction.CommentActionData
import commentevent.CommentActionEvent
import commentevent.CommentCountType
import commentitem.ParentCommentItem
import commentitem.SubCommentItem
import commentmenu.CommentMenuHelper
import commentmodel.checkPicComment
import commentpost.CommentPostEvent
import commentrepo.CommentListRepository
import commentrepo.CommentReplyStore
import commentresult.CommentResultConsumer
import contextholder.ContextWrapper
import controllerbase.AdapterHost
import dialogaction.DismissListener
import dialogtrack.DialogTracker
import errorlog.ErrorLogConsumers
import eventbus.EventBus
import framestyle.FrameStyle
import keyboardhelper.KeyboardHelper
import keyboardhelper.KeyboardHelperRegistry
import listargs.CommentDataSource
import listerror.ListErrorConsumer
import listitem.EmptyItem
import listitem.LoadMoreItem
import listitem.SubCommentLoadMoreItem
import listresult.ListResultConsumer
import listtrack.CommentTracker2
import listutil.ListUtils
import logincheck.LoginChecker
import menutrack.MenuEventSetter
import menutrack.MenuInstanceSetter
import menutrack.MenuNoteSetter
import menutrack.MenuPageSetter
import caldalix.CommentDetailRepository
import picupload.PicCommentUploadManager
import requesterror.RequestErrorConsumer
import requestresult.RequestResultConsumer
import requesttype.CommentRequestType
import resource.ColorResolver
import rxactions.ControllerAction
import rxactions.RxFunctions
import rxbind.LifecycleBinder
import tracker.TrackerBuilder
import viewpager.RealViewPagerHolder
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentListController :
    AdapterHost<CommentListPresenter, CommentListController, CommentListLinker>() {
    lateinit var repository: CommentReplyStore
    lateinit var contextWrapper: ContextWrapper
    lateinit var commentListArguments: CommentDataSource
    lateinit var commentListTracker: CommentTracker2
    lateinit var commentActionSubject: fq4.h_2<CommentEvent>
    lateinit var parentCommentBinder: ParentCommentBinderV2
    lateinit var subCommentBinder: SubCommentBinderV2
    lateinit var subCommentLoadMoreBinder: CommentItemBinder
    lateinit var loadMoreBinder: LoadMoreBinderV2
    lateinit var commentComponentBinder: CommentComponentBinder
    lateinit var emptyBinder: UserBinder
    lateinit var noteFeedGetter: CommentDetailRepository
    lateinit var commentConsumeHealthyTracker: CommentConsumeHealthyTracker

    /**
     * Evaluated on every call rather than cached, so each use sees the current anchor comment; a
     * null result means there is no anchor and the anchor-specific steps are skipped.
     */
    lateinit var anchorCommentGetter: () -> ParentCommentItem?
    lateinit var pageTag: KeyboardHelperRegistry.PageTag

    var isDataLoaded = false

    var isRefreshing = false

    /**
     * Both ids start as the current time in milliseconds. The like and delete handlers overwrite
     * them with a "noteId-commentId-millis" string each time they post an action.
     */
    var likeTraceId: String = System.currentTimeMillis().toString()
    var deleteTraceId: String = System.currentTimeMillis().toString()
    /**
     * Stays 0 until onAttach records the time. That one value is reused in every load-tracking key
     * built during onAttach, so those keys match each other.
     */
    var attachTime: Long = 0
    /**
     * The first access obtains the helper from the registry, keyed by noteId and pageTag, so
     * commentListArguments and pageTag must be set before then. onDetach releases the same key.
     */
    val keyboardHelper: KeyboardHelper by lazy {
        KeyboardHelperRegistry.obtain(commentListArguments.noteId, pageTag)
    }

    lateinit var dialog: AppCompatDialog

    /**
     * Items must be swapped in before dispatchUpdatesTo. The dispatched notifyItem* calls rebind
     * rows by reading adapter.items, so setting the list afterwards would bind positions against
     * the old list.
     */
    fun applyDiffResult(diffResult: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        adapter.items = diffResult.first
        val result = diffResult.second
        result.dispatchUpdatesTo(adapter)
    }

    /**
     * Drops every parent or sub comment whose id equals the given id. Rows whose comment is null,
     * and other row types, are always kept. For example, 6 rows with one matching comment leave 5,
     * which are sent to the repository for diffing.
     */
    fun removeCommentById(it: String) {
        val inputList =
            adapter.items
        val result = inputList.filterNot { item ->
            when (item) {
                is ParentCommentItem -> {
                    item.comment?.id == it
                }
                is SubCommentItem -> {
                    item.comment?.id == it
                }
                else -> {
                    false
                }
            }
        }.toMutableList()
        // Nothing matched, so the repository call and the count events are skipped entirely.
        if (result.size == adapter.items.size) {
            return
        }
        LifecycleBinder.bind(
            repository.updateItems(result)
                .o0(AndroidSchedulers.mainThread()),
            this


        ) { diffResult ->
            applyDiffResult(diffResult)
            // 更新dataSource
            commentListArguments.setCommentCount(diffResult.third)

            // The total comes from the note feed's commentsCount, not from the diff count just
            // stored.
            commentActionSubject.a(CommentEvent.CommentCountEvent(CommentCountType.COMMENT_COUNT_TOTAL, noteFeedGetter.noteFeed().commentsCount))

            // 删除的不是锚点评论时刷新其子评论数
            if (it != anchorCommentGetter.invoke()?.comment?.id) {
                // Removing the anchor comment itself leaves no anchor count worth refreshing.
                updateSubCommentCount()
            }
        }
    }

    /**
     * The menu impression is tracked before the login check, so it is recorded even when the user
     * is not logged in. The menu itself opens through CommentMenuLoginAction with login code 3.
     */
    fun showCommentMenu(comment: CommentClickInfo) {
        val noteId = commentListArguments.noteId
        val isAuthor = commentListArguments.trackSource()
        TrackerBuilder().apply {
            withPage(MenuPageSetter())
            withNoteTarget(MenuNoteSetter(isAuthor))
            withInstance(MenuInstanceSetter(noteId))
            withEvent(MenuEventSetter.INSTANCE)
            track()
        }
        LoginChecker.checkLogin(
            contextWrapper.context,
            3,
            CommentMenuLoginAction(
                presenter.commentListView(),
                this,
                comment
            )
        )
    }

    /**
     * A blank toCommentId falls back to the anchor comment's id, or to "" when there is no anchor.
     */
    fun showReplyInput(toCommentId: String, content: String, pos: Int) {
        var editAtUserId = toCommentId
        val parentComment = anchorCommentGetter.invoke()
        if (editAtUserId.isBlank()) {
            editAtUserId = parentComment?.comment?.id ?: ""
        }

        // The scroll setup needs both a target id and the keyboard-scroll flag. When pos is -1,
        // pendingReplyScroll is still set but no scroll is requested.
        if (editAtUserId.isNotEmpty() && AccountState.isKeyboardScrollEnabled()) {
            presenter.pendingReplyScroll = true
            val helper = keyboardHelper
            if (pos != -1) {
                (presenter.view as CommentListView).scrollToComment(
                    pos,
                    helper
                )
            }
        }

        // A blank content is replaced by the anchor author's nickname, or by "" when that is
        // missing.
        commentActionSubject.a(
            CommentEvent.CommentTextEvent(
                editAtUserId,
                if (content.isBlank()) (parentComment?.comment?.user?.nickname ?: "") else content
            )
        )
    }

    /**
     * Builds five local callbacks that capture the clicked comment and hands them, in the order
     * check, refresh, delete, copy, share, to CommentMenuHelper.showMenu. The menu impression is
     * tracked after showMenu is called.
     */
    fun showStickyTopDialog(index: Int, c: CommentClickInfo) {
        fun checkCancel() {
            val isAuthor = hasStickyTopComment()
            val hasStickyTop = c.isStickyTop
            // A confirmation dialog is shown when the comment is already sticky or when
            // hasStickyTopComment() is true. Its message is the cancel text if the comment is
            // sticky and the replace text otherwise. Only when neither holds does the toggle run
            // directly; that happens only when hasStickyTop is false, so the request sets the
            // comment sticky.
            if (hasStickyTop || isAuthor) {
                val alertDialog = DMCAlertDialogBuilder(contextWrapper.context)
                    .setMessage(
                        ColorResolver.getString(
                            if (c.isStickyTop) R.string.matrix_r10_note_detail_comment_cancel_sticky_top
                            else R.string.matrix_r10_note_detail_comment_sticky_top_replace
                        )
                    )
                    .setPositiveButton(R.string.matrix_btn_confirm, StickyTopConfirmListener(this, c))
                    .setNegativeButton(R.string.matrix_cancel, DismissListener.INSTANCE)
                    .create()
                alertDialog.show()
                // Tracking runs right after show(), once per dialog display.
                DialogTracker.trackShow(alertDialog)
            } else {
                toggleCommentSticky(this, c.commentId, hasStickyTop)
            }
        }

        fun refreshStick() {
            showCommentMenu(c)
        }

        fun deleteStick() {
            // The login check uses code 8 and runs MenuLoginAction for this comment.
            LoginChecker.checkLogin(contextWrapper.context, 8, MenuLoginAction(this, c))
        }

        fun copyStick() {
            // The new id is stored on the controller before posting, so handlers of the resulting
            // CommentActionEvent can match it through deleteTraceId.
            deleteTraceId = "${commentListArguments.noteId}-${c.commentId}-${System.currentTimeMillis()}"
            EventBus.post(
                CommentActionEvent(
                    CommentActionType.NOTE_COMMENT_DELETE,
                    CommentActionData(noteId = commentListArguments.noteId, traceId = deleteTraceId, data = c)
                )
            )
            // The event is posted whether or not APM is enabled; only the action timing is
            // skipped.
            if (!ApmConfig.isEnabled()) {
                return
            }
            CommentActionApm.onAction("$this-$deleteTraceId", CommentActionType.NOTE_COMMENT_DELETE, commentListArguments.noteId, commentListArguments.noteType, commentListArguments.source, AccountState.isLoggedIn(), AccountState.isVisitor(), c.commentId)
        }

        fun shareStick() {
            CommentMenuHelper.share(contextWrapper.activity, noteFeedGetter.noteFeed(), c, commentListArguments.source)
        }

        CommentMenuHelper.showMenu(contextWrapper.context, c, commentListArguments.noteUserId, commentListArguments.noteId, commentListArguments.noteType, false, true, ::checkCancel, ::refreshStick, ::deleteStick, ::copyStick, ::shareStick, commentListArguments.trackSource())
        commentListTracker.trackMenuShow(c)
    }

    /**
     * Nothing is sent when there is no anchor or its subCommentCount is null or negative. For
     * example, a count of 3 sends a secondary-below-primary count event of 3, while -1 sends
     * nothing.
     */
    fun updateSubCommentCount() {
        val subCommentCount = anchorCommentGetter.invoke()?.comment?.let { parentComment ->
            parentComment.subCommentCount
                ?.takeIf { it >= 0 }
        }
        if (subCommentCount != null) {
            commentActionSubject.a(
                CommentEvent.CommentCountEvent(
                    CommentCountType.COMMENT_COUNT_SECONDARY_BELOW_PRIMARY,
                    subCommentCount
                )
            )
        }
    }

    override fun onAttach(savedViewState: Bundle?) {
        // The repository is given the note and its author before super.onAttach and before any
        // load is started.
        repository.setNoteId(commentListArguments.noteId)
        repository.setNoteUserId(commentListArguments.noteUserId)

        if (repository is CommentListRepository) {
            (repository as CommentListRepository).apply {
                // Only a CommentListRepository takes an anchor id; a missing anchor is stored as
                // "".
                anchorCommentId = anchorCommentGetter.invoke()?.comment?.id ?: ""
            }
        }

        super.onAttach(savedViewState)
        attachTime = System.currentTimeMillis()
        if (ApmConfig.isEnabled()) {
            val c = CommentLoadApm
            val str = dialog
            val str2 = commentListArguments.noteId
            val currentTimeMillis = attachTime
            // The key joins the dialog's string form, the noteId and attachTime. The same three
            // values rebuild the identical key for onAttach and onBindFinish.
            c.onPageStart("$str-$str2-$currentTimeMillis", commentListArguments.noteId, commentListArguments.noteType, commentListArguments.source, AccountState.isLoggedIn(), AccountState.isVisitor(), AccountManager.isMe(commentListArguments.noteUserId), "", attachTime)
            c.onAttach("$str-$str2-$currentTimeMillis")
        }
        // Each row class is mapped to its binder before refreshComments runs, so the first loaded
        // items already have a binder to render them.
        with(adapter) {
            register(CommentComponent::class.java, commentComponentBinder)
            register(ParentCommentItem::class.java, parentCommentBinder)
            register(SubCommentItem::class.java, subCommentBinder)
            register(SubCommentLoadMoreItem::class.java, subCommentLoadMoreBinder)
            register(LoadMoreItem::class.java, loadMoreBinder)
            register(EmptyItem::class.java, emptyBinder)
        }

        presenter.commentListView().apply {
            adapter = this@CommentListController.adapter
            addItemDecoration(CommentItemDecorator())
            R10RVUtils.setupRecyclerView(this, 1)
            addOnScrollListener(
                CommentListScrollListener(
                    this@CommentListController, this
                )
            )
            setFrameStyle(FrameStyle.NEW_FRAME)
            isNoteAuthor = AccountManager.isMe(commentListArguments.noteUserId)
        }

        // The load-more footer clicks go to LoadMoreClickObserver; loadMoreComments is the
        // companion's handler for loading the next page.
        LifecycleBinder.bindClicks(loadMoreBinder.loadMoreClicks,
            this,
            LoadMoreClickObserver(this)
        )

        LifecycleBinder.bind(
            subCommentLoadMoreBinder.loadMoreClicks, this,
            SubCommentLoadMoreObserver(this)
        )

        // Display and click modes are copied from the arguments onto the binder before its click
        // streams are subscribed.
        parentCommentBinder.apply {
            displayMode = commentListArguments.displayMode()
            clickMode = commentListArguments.clickMode()
        }
        LifecycleBinder.bind(
            parentCommentBinder.userClicks, this,
            ParentCommentUserClickObserver(this)
        )
        LifecycleBinder.bind(
            parentCommentBinder.likeClicks, this,
            ParentCommentLikeClickObserver(this)
        )
        LifecycleBinder.bind(
            parentCommentBinder.replyClicks, this,
            ParentCommentReplyObserver(this)
        )
        LifecycleBinder.bind(
            parentCommentBinder.commentClicks, this,
            ParentCommentClickObserver(this)
        )
        LifecycleBinder.bind(
            parentCommentBinder.longClicks, this,
            ParentCommentLongClickObserver(this)
        )

        subCommentBinder.apply {
            displayMode = commentListArguments.displayMode()
            clickMode = commentListArguments.clickMode()
        }
        LifecycleBinder.bind(subCommentBinder.userClicks, this, SubCommentUserClickObserver(this))

        LifecycleBinder.bind(subCommentBinder.likeClicks, this, SubCommentLikeClickObserver(this))

        LifecycleBinder.bind(subCommentBinder.replyClicks, this, SubCommentReplyObserver(this))

        LifecycleBinder.bind(subCommentBinder.longClicks, this, SubCommentLongClickObserver(this))

        // Image and go-to-post clicks are handled identically for parent and sub comment rows, so
        // both binders share the same observer types.
        for (rows in listOf(parentCommentBinder, subCommentBinder)) {
            LifecycleBinder.bind(rows.imageClicks, this, CommentImageClickObserver(this))
            LifecycleBinder.bind(rows.goToPostClicks, this, GoToPostClickObserver(this))
        }

        if (ApmConfig.isEnabled()) {
            val c = CommentLoadApm
            val str = dialog
            val str2 = commentListArguments.noteId
            val currentTimeMillis = attachTime
            c.onBindFinish("$str-$str2-$currentTimeMillis")
        }

        // The first load starts only after the click streams above are bound, so rows from this
        // load already have their handlers subscribed.
        refreshComments(this)

        LifecycleBinder.bind(
            presenter.closeEvents, this,
            PresenterCloseObserver(this)
        )

        LifecycleBinder.bind(
            presenter.scrollEvents, this,
            PresenterScrollObserver(this)
        )

        emptyBinder.apply {
            healthyTracker = commentConsumeHealthyTracker
            LifecycleBinder.bind(
                actionClicks, this@CommentListController,
                EmptyActionObserver(this@CommentListController)
            )

            LifecycleBinder.bind(
                linkClicks, this@CommentListController,
                EmptyLinkObserver(this@CommentListController)
            )

            setSource(commentListArguments.source)
            showDivider = false
            isNoteAuthor = AccountManager.isMe(commentListArguments.noteUserId)
        }


        LifecycleBinder.bind(
            EventBus.observe(CommentActionEvent::class.java),
            this,
            CommentActionEventObserver(this)
        )

        // Without a matching activity the helper is neither attached nor given the height
        // listener.
        contextWrapper.findXhsActivity()?.apply {
            keyboardHelper.attach(this)
            keyboardHelper.addListener(KeyboardHeightListener(presenter))
        }

        // 初始化 keyboardHeightProvider
        presenter.keyboardHeightProvider.start()

        // A posted comment with no comment object is treated as a failed post and only counts as a
        // failure when needTrack is set. A comment for another note skips the insertion, but it is
        // still tracked as posted when needTrack is set.
        LifecycleBinder.bind(EventBus.observe(CommentPostEvent::class.java), this) { event ->
            val comment = event.comment
            if (comment == null) {
                if (event.needTrack) {
                    commentListTracker.trackPostFailed()
                }
            } else {
                if (comment.noteId == commentListArguments.noteId) {
                    // The upload result is observed only for picture comments that the upload
                    // manager is currently tracking; a null observable means there is nothing to
                    // follow.
                    if (comment.checkPicComment()) {
                        val commentId = comment.id ?: ""
                        val g2 = PicCommentUploadManager.observeUpload(commentId)
                        if (g2 != null) {
                            LifecycleBinder.bind(
                                g2.R(
                                    RxFunctions.PIC_UPLOAD_RESULT
                                ).o0(AndroidSchedulers.mainThread()),
                                this,
                                PicCommentUploadObserver(comment, this, commentId)
                            )
                        }
                    }
                    with(presenter) {
                        // The pager and tab views are looked up once and cached on the presenter.
                        // If a lookup finds the wrong view type, the field stays null and the
                        // lookup is retried on the next post.
                        if (viewPager == null) {
                            val pagerView = (view as CommentListView).rootView
                                .findViewById<View>(R.id.matrix_comment_and_agree_viewpager)
                            viewPager = (pagerView as? RealViewPagerHolder)?.realViewPager2
                        }
                        viewPager?.setCurrentItem(0)
                        if (tabLayout == null) {
                            val tabView = (view as CommentListView).rootView
                                .findViewById<View>(R.id.newTabLayout)
                            tabLayout = tabView as? NewTabLayout
                        }
                        tabLayout?.selectTab(0, true)
                    }
                    // The new comment is inserted locally with the event's extra data.
                    // CommentResultConsumer receives the comment so it can update the list once
                    // the result arrives.
                    com.uber.autodispose.g(
                        com.uber.autodispose.j.a(this),
                        repository.insertPostedComment(comment, event.extra)
                            .o0(AndroidSchedulers.mainThread())
                    ).a(CommentResultConsumer(this, comment, 3), ErrorLogConsumers.DEFAULT)
                }
                if (event.needTrack) {
                    commentListTracker.trackCommentPost(
                        comment, event.tags,
                        event.atUsers.map { atUserInfo ->
                            atUserInfo.userid
                        }
                    )
                }
            }
        }

        LifecycleBinder.bind(presenter.commentClickEventSubject, this
        ) { dispatchCommentClick(this, it) }

        commentConsumeHealthyTracker.onAttach()
    }

    /**
     * keyboardHeightProvider.stop() matches the start() call in onAttach. Releasing the registry
     * entry pairs with the lazy obtain in keyboardHelper.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.keyboardHeightProvider.stop()
        commentConsumeHealthyTracker.onDetach()
        KeyboardHelperRegistry.release(commentListArguments.noteId, pageTag)
    }

    companion object {
        /**
         * 触发评论点击事件
         */
        fun dispatchCommentClick(controller: CommentListController, comment: CommentClickInfo) {
            // Branches are checked in order: a non-blank jumpLink only records a link click, even
            // on a long press. Long and more clicks both open the sticky-top menu, and any other
            // click opens the regular comment menu.
            when {
                !comment.jumpLink.isBlank() -> controller.commentListTracker.trackLinkClick(comment)
                comment.isLongClick -> {
                    controller.showStickyTopDialog(comment.position, comment)
                }
                comment.isMoreClick -> {
                    controller.showStickyTopDialog(comment.position, comment)
                }
                else -> controller.showCommentMenu(comment)
            }
        }

        /**
         * 触发用户点击事件
         */
        fun onCommentUserClick(controller: CommentListController, comment: UserClickInfo) {
            // Opens the other-user page with the clicked user's uid and nickname, then tracks the
            // click.
            Routers.build("xhsdiscover://other_user_page")
                .setCaller("com/xingin/matrix/comment/list/common/CommentListController#onCommentUserClick")
                .withString("uid", comment.userId)
                .withString("nickname", comment.nickname)
                .open(controller.contextWrapper.context)

            controller.commentListTracker.trackUserClick(comment)
        }

        /**
         * 触发点赞事件
         */
        fun onCommentLikeClick(controller: CommentListController, comment: LikeClickInfo) {
            // For example, noteId "n1" and commentId "c9" give "n1-c9-<current millis>". The same
            // id goes to APM and, for logged-in users, to the posted event.
            val traceId = "${controller.commentListArguments.noteId}-${comment.commentId}-${System.currentTimeMillis()}"
            if (ApmConfig.isEnabled()) {
                // The action is recorded as an unlike when the comment is already liked and as a
                // like otherwise. It is recorded before the login check, so taps from logged-out
                // users are recorded as well.
                CommentActionApm.onAction("${controller}-$traceId", if (comment.isLiked) {
                    CommentActionType.NOTE_COMMENT_UNLIKE
                } else {
                    CommentActionType.NOTE_COMMENT_LIKE}, controller.commentListArguments.noteId,
                    controller.commentListArguments.noteType, controller.commentListArguments.source,
                    AccountState.isLoggedIn(), AccountState.isVisitor(), comment.commentId)

            }

            // A null login state is treated the same as logged out.
            if (AccountState.isLoggedIn() == true) {
                controller.likeTraceId = traceId
                EventBus.post(
                    CommentActionEvent(
                        if (comment.isLiked) CommentActionType.NOTE_COMMENT_UNLIKE else CommentActionType.NOTE_COMMENT_LIKE,
                        CommentActionData(noteId = controller.commentListArguments.noteId, traceId = controller.likeTraceId, data = comment)
                    )
                )
            } else {
                // Logged-out users go through replyToComment, which runs the login flow with the
                // like info and this traceId instead of posting a like.
                replyToComment(controller, comment, traceId = traceId)
            }
        }

        /**
         * 加载更多comments
         */
        fun loadMoreComments(controller: CommentListController) {
            controller.commentConsumeHealthyTracker.onLoadMore()
            val req = CommentRequestType.COMMENT_PRI_LOAD_MORE
            val key = controller.dialog
            // The key joins the dialog's string form, the request type and the current time. It is
            // passed to both result consumers so they can match the APM request started here.
            val requestKey = "${key}-${req}-${System.currentTimeMillis()}"
            if (ApmConfig.isEnabled() ) {
                CommentLoadApm.onRequestStart(
                    requestKey, req, controller.commentListArguments.noteId,
                    controller.commentListArguments.noteType, controller.commentListArguments.source,
                    AccountState.isLoggedIn(), AccountState.isVisitor()
                )
                CommentLoadApm.onRequestSent(requestKey, req)
            }
            // A null source is sent as "". The top and anchor comment ids come from the list
            // arguments.
            val observable = controller.repository.loadMoreComments(
                controller.commentListArguments.source ?: "",
                controller.commentListArguments.topCommentId,
                controller.commentListArguments.anchorCommentId
            )
                .o0(AndroidSchedulers.mainThread())
                .I(ControllerAction(controller, 3))
            com.uber.autodispose.j.a(controller).a(observable)
                .a(RequestResultConsumer(requestKey, req, controller, 2), RequestErrorConsumer(requestKey, req, 4))
        }

        /**
         * 刷新评论列表
         */
        fun refreshComments(controller: CommentListController, isRefresh: Boolean = false) {
            // A present anchor is flagged as highlighted and inserted into the repository on its
            // own, separately from the full load started below. Without an anchor only the full
            // load runs.
            controller.anchorCommentGetter.invoke()?.let {
                it.highlighted = true
                LifecycleBinder.bind(
                    controller.repository.insertComments(ListUtils.singletonListOf(it), true).o0(AndroidSchedulers.mainThread()),
                    controller,
                    AnchorCommentObserver(
                        controller
                    )
                )
            }
            controller.commentConsumeHealthyTracker.onRefresh()

            // isRefresh defaults to false, and onAttach calls it that way for the first load.
            val observable = controller.repository.loadComments(
                controller.commentListArguments.source,
                controller.commentListArguments.topCommentId,
                controller.commentListArguments.anchorCommentId,
                isRefresh,
                false
            )
                .o0(AndroidSchedulers.mainThread())
            com.uber.autodispose.g(com.uber.autodispose.j.a(controller), observable)
                .a(
                    ListResultConsumer(controller, 14),
                    ListErrorConsumer(controller, 19)
                )
        }

        /**
         * 置顶
         */
        fun toggleCommentSticky(controller: CommentListController, commentId: String, hasStickyTop: Boolean) {
            // Passes 0 to remove the sticky state when the comment is already sticky, and 1 to set
            // it otherwise.
            val sticky = if (hasStickyTop) 0 else 1
            LifecycleBinder.bindWithError(
                controller.repository.updateStickyTop(commentId, sticky).o0(AndroidSchedulers.mainThread()),
                controller,
                StickyTopResultObserver(
                    controller, hasStickyTop
                ),
                StickyTopErrorObserver()
            )
        }
        /**
         * needScrollWithComment defaults to true and traceId to "". The like handler passes its
         * traceId so the action started by the login flow can be linked to the same APM trace.
         */
        fun replyToComment(
            controller: CommentListController,
            comment: LikeClickInfo,
            needScrollWithComment: Boolean = true,
            traceId: String = ""
        ) {
            // Login code 1 runs LikeLoginAction on success; cancelling runs NoOpAction, so nothing
            // else happens.
            LoginChecker.checkLoginWithCancel(
                controller.contextWrapper.context,
                1,
                LikeLoginAction(controller, traceId, comment, needScrollWithComment),
                NoOpAction
            )
        }
    }
}
