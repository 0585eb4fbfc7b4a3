package com.xingin.matrix.comment.list

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiProvider
import app.comment.event.CommentEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uber.autodispose.ScopeProvider
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.AtUserInfo
import com.xingin.entities.im.ShareTargetBean
import com.xingin.entities.comment.external.CommentComponent
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.matrix.comment.event.CommentEventType
import com.xingin.matrix.comment.event.CommentSyncEvent
import com.xingin.matrix.comment.model.entities.CommentInfo
import com.xingin.matrix.comment.model.service.CommentService
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.comment.widget.CommentMirrorKeyboard
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder
import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentImageClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent
import com.xingin.matrix.v2.notedetail.action.GoToPostBtnClickEvent
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2
import com.xingin.xhs.sliver.utils.joinIds
import comment.actions.AtUserHandler
import comment.actions.AtUserInsertAction
import comment.actions.CommentActionEventHandler
import comment.actions.CommentComponentBinderFactory
import comment.actions.CommentComponentClickEventHandler
import comment.actions.CommentComponentClickHandler
import comment.actions.CommentComponentEventHandler
import comment.actions.CommentComponentHandler
import comment.actions.CommentContentClickHandler
import comment.actions.CommentContentClickHandler2
import comment.actions.CommentImageClickHandler
import comment.actions.CommentImageClickHandler2
import comment.actions.CommentLikeEventHandler
import comment.actions.CommentUserClickHandler2
import comment.actions.GoToPostBtnClickHandler
import comment.actions.GoToPostBtnClickHandler2
import comment.actions.CommentDeleteAction
import comment.actions.CommentErrorHandler
import comment.actions.CommentGoodsHandler
import comment.actions.CommentLikeAction
import comment.actions.CommentListLoadAction
import comment.actions.CommentListPresenter
import comment.actions.CommentListRefreshAction2
import comment.actions.CommentListResumeAction
import comment.actions.KeyboardHideAction
import comment.actions.TextAreaClickHandler
import comment.actions.CommentRefreshAction
import comment.actions.CommentStickyAction
import comment.actions.CommentSyncEventHandler
import comment.actions.CommentTextAreaAction
import comment.actions.CommentUpdateHandler
import comment.actions.CommentUserClickHandler
import comment.actions.CompositionEventHandler
import comment.actions.EmojiInsertAction
import comment.actions.PicInsertAction
import comment.actions.KeyboardSetupAction
import comment.actions.LikeEventHandler
import comment.actions.ListUpdateHandler
import comment.actions.LoadMoreCommentHandler
import comment.actions.ErrorLogAction
import comment.actions.NoteIdentityHandler
import comment.actions.PicCommentFailureHandler
import comment.actions.StickyTopDialogAction
import comment.actions.StickyTopErrorHandler
import comment.actions.StickyTopHandler
import comment.actions.SubCommentLoadMoreFunction
import comment.actions.VideoCommentListLinker
import comment.actions.commentInfo
import comment.actions.impressionTracker
import comment.binder.CommentItemBinder
import comment.binder.UserBinder
import comment.config.CommentConfig
import comment.config.SubCommentConfig
import comment.entity.CommentSyncData
import comment.list.CommentListState
import comment.store.CommentReplyStore
import commentmenu.CommentMenuHelper
import commentmodel.CommentPicture
import commentmodel.CommentResponse
import commentmodel.CommentSendResult
import commentmodel.CommentTag
import commentmodel.checkPicComment
import commentsync.CommentSyncType
import common.CommentAction
import eventbus.EventBus
import goods.CommentGoodsData
import gp4.s_2
import imagepanel.ImagePanel
import listcontroller.AdapterController
import listitem.EmptyItem
import listitem.SubCommentLoadMoreItem
import noteaction.KeyboardHideEvent
import login.LoginValidator
import logging.Logger
import note.NoteDataManager
import picupload.PicCommentUploadManager
import rxext.subscribeWithScope
import share.ShareEvent
import sharecomment.ShareCommentBuilder
import sharecomment.ShareCommentEntry
import sharecomment.ShareCommentLayer
import shareevent.ShareTarget
import shareevent.ShareTargetEvent
import storage.LocalStore
import toast.ToastUtils
import trackdata.TrackDataHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/** The video note's comment panel: its list, and the input under it. */
class VideoCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The input the panel writes in, once looked up (the host dialog's, or this view's own). */
    var mirrorKeyboard: CommentMirrorKeyboard? = null

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
}

/**
 * The video note's comment panel: it loads the note's comments into its list (and more, and a
 * comment's replies, as the person asks), and runs what the rows and the input ask: replying,
 * liking, deleting and pinning comments (each like and delete goes through the app's event bus, so
 * every list of the note hears it), opening profiles, and sending comments.
 */
class VideoCommentListController :
    AdapterController<CommentListPresenter, VideoCommentListController, VideoCommentListLinker>(), adapterhost.AdapterHost {
    lateinit var replyStore: CommentReplyStore
    lateinit var activity: XhsActivity
    lateinit var commentInfo: CommentInfo
    lateinit var pairStore: fq4.d<Triple<Int, Boolean, Int>>
    lateinit var atUserStore: fq4.d<AtUserInfo>
    lateinit var trackDataHelper: TrackDataHelper
    lateinit var parentBinder: ParentCommentBinderV2
    lateinit var subBinder: SubCommentBinderV2
    lateinit var commentBinder: CommentItemBinder
    lateinit var loadMoreBinder: LoadMoreBinderV2
    lateinit var componentBinder: CommentComponentBinder
    lateinit var componentDslBinder: CommentComponentDSLBinder
    lateinit var itemBinder: UserBinder
    lateinit var noteFeed: NoteFeed
    lateinit var commentEventSubject: fq4.h_2<CommentEvent>
    lateinit var stateStore: fq4.d<ShareEvent>
    lateinit var commentSubject: fq4.b<CommentGoodsData>
    lateinit var eventSubject: fq4.h_2<NoteDataManager>
    lateinit var dialog: AppCompatDialog
    lateinit var healthyTracker: CommentConsumeHealthyTracker
    lateinit var listState: CommentListState
    /** When the panel was opened. */
    @JvmField var noteTimestamp: Long = 0

    /** The goods picker the host opened for a comment; its picked goods arrive on commentSubject. */
    lateinit var goodsSelector: Dialog

    /** Closes the goods picker, when one was opened (nothing here opens one). */
    fun dismissGoodsSelector() {
        if (this::goodsSelector.isInitialized) goodsSelector.dismiss()
    }

    /** The trace ids of this panel's last delete and like, as their sync events carry them. */
    var deleteSyncFlag = ""
    var likeSyncFlag = ""
    var panelShown = false
    val commentState = SendState()
    val postRepository by lazy { PicCommentPoster() }
    private var loadingMore = false
    private var autoTracked = false
    private var componentsPrepared = false
    private var replyNickname: String? = null
    private var jumpTarget = ""
    private val insertedAtUsers = mutableListOf<AtUserInfo>()

    val repository: CommentReplyStore get() = replyStore
    val commentRepository: CommentReplyStore get() = replyStore
    val noteDetail: CommentInfo get() = commentInfo
    fun noteInfo(): CommentInfo = commentInfo
    val openTimestamp: Long get() = noteTimestamp
    val commentActionSubject: fq4.h_2<CommentEvent> get() = commentEventSubject
    val shareAction: fq4.d<ShareEvent> get() = stateStore
    val trackScope: ScopeProvider get() = this
    val isShowing: Boolean get() = dialog.isShowing
    val targetId: String? get() = listState.replyTargetId
    val replyCommentId: String? get() = listState.replyTargetId
    val inputHint: String get() = commentInfo.commentLeadLongInfo
    private val keyboard: CommentMirrorKeyboard get() = presenter.mirrorKeyboard
    val picInfo: ImagePanel? get() = keyboard.getImagePicker() as? ImagePanel

    /** A copy of the input's text. */
    val currentEditText: SpannableStringBuilder get() = SpannableStringBuilder(keyboard.input.text ?: "")
    val commentDraft: SpannableStringBuilder get() = currentEditText

    /** The users mentioned in the input's text. */
    val atUserInfos: List<AtUserInfo>
        get() {
            val text = currentEditText.toString()
            return (loadAtUsers(targetId ?: commentInfo.noteId) + insertedAtUsers)
                .distinctBy { it.userid }.filter { it.userid.isNotEmpty() && text.contains("@" + it.nickname) }
        }

    /** The users picked with @ for the comment under key (a comment id, or the note id). */
    fun loadAtUsers(key: String): List<AtUserInfo> {
        val json = LocalStore.getStore("r10_at_user_info_map").getString(key, "")
        if (json.isBlank()) return emptyList()
        return Gson().fromJson<List<AtUserInfo>>(json, object : TypeToken<List<AtUserInfo>>() {}.type) ?: emptyList()
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        replyStore.setNoteId(commentInfo.noteId)
        replyStore.setNoteUserId(noteFeed.user.userid)
        healthyTracker.onAttach()
        adapter.register(CommentConfig::class.java, parentBinder)
        adapter.register(SubCommentConfig::class.java, subBinder)
        adapter.register(SubCommentLoadMoreItem::class.java, commentBinder)
        adapter.register(EmptyItem::class.java, itemBinder)
        adapter.register(CommentComponent::class.java).to(componentBinder, componentDslBinder)
            .withKotlinClassLinker(CommentComponentBinderFactory(this))
        presenter.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        itemBinder.isNoteAuthor = AccountManager.isMe(noteFeed.user.userid)
        itemBinder.actionClicks.subscribeWithScope(this) { showReply("", "") }
        itemBinder.linkClicks.subscribeWithScope(this) { showReply("", "") }
        for (rows in listOf(parentBinder, subBinder)) {
            rows.replyClicks.subscribeWithScope(this, CommentContentClickHandler(this))
            rows.longClicks.subscribeWithScope(this, CommentContentClickHandler(this))
        }
        parentBinder.userClicks.subscribeWithScope(this, CommentUserClickHandler(this))
        parentBinder.likeClicks.subscribeWithScope(this, LikeEventHandler(this))
        parentBinder.commentClicks.subscribeWithScope(this, CommentContentClickHandler(this))
        parentBinder.imageClicks.subscribeWithScope(this, CommentImageClickHandler(this))
        parentBinder.goToPostClicks.subscribeWithScope(this, GoToPostBtnClickHandler(this))
        subBinder.userClicks.subscribeWithScope(this, CommentUserClickHandler2(this))
        subBinder.likeClicks.subscribeWithScope(this, CommentLikeEventHandler(this))
        subBinder.commentClicks.subscribeWithScope(this, CommentContentClickHandler2(this))
        subBinder.imageClicks.subscribeWithScope(this, CommentImageClickHandler2(this))
        subBinder.goToPostClicks.subscribeWithScope(this, GoToPostBtnClickHandler2(this))
        commentBinder.loadMoreClicks.subscribeWithScope(this, SubCommentLoadMoreFunction(this))
        presenter.pageLoadSubject.subscribeWithScope(this) { LoadMoreCommentHandler(this).invoke() }
        presenter.commentClickSubject.subscribeWithScope(this, CommentUpdateHandler(this))
        presenter.impressionTracker.subscribeWithScope(this, CommentComponentHandler(this))
        EventBus.observe(CommentSyncEvent::class.java).subscribeWithScope(this, CommentSyncEventHandler(this))
        EventBus.observe(ShareTargetEvent::class.java).subscribeWithScope(this) { showShareLayer(it.targetBean) }
        atUserStore.subscribeWithScope(this, AtUserHandler(this))
        commentSubject.subscribeWithScope(this, CommentGoodsHandler(this))
        commentEventSubject.subscribeWithScope(this) { onCommentEvent(it) }
        keyboard.compositions.forEach { CompositionEventHandler(this).invoke(it) }
        keyboard.picturePicks.subscribeWithScope(this, PicInsertAction(this))
        keyboard.emojiPicks.subscribeWithScope(this, EmojiInsertAction(this))
        keyboard.atPicks.subscribeWithScope(this, AtUserInsertAction(this))
        keyboard.sendClicks.subscribeWithScope(this) { KeyboardSetupAction(this).invoke(Unit) }
        keyboard.inputClicks.subscribeWithScope(this) {
            TextAreaClickHandler(this).invoke()
            NoteIdentityHandler(this).invoke((targetId ?: "") to (replyNickname ?: ""))
        }
        activity.lifecycle().R { it == Lifecycle.Event.ON_RESUME }.g0 { }.subscribeWithScope(this, CommentListResumeAction(this))
    }

    override fun onDetach() {
        healthyTracker.onDetach()
        super.onDetach()
    }

    /** What the host tells the panel: shown or hidden, a comment selected, a reload. */
    private fun onCommentEvent(event: CommentEvent) {
        when (event) {
            is CommentEvent.CommentTypeEvent -> CommentActionEventHandler(this).invoke(CommentAction.PanelStateChanged(event.type == CommentEventType.SHOW))
            is CommentEvent.CommentClickEvent -> CommentActionEventHandler(this).invoke(CommentAction.CommentSelected(event.commentClickEvent))
            is CommentEvent.CommentRefreshEvent -> CommentListRefreshAction2(this).invoke(Unit)
            else -> Unit
        }
    }

    /** The panel shows: the first time (or again after it was hidden) its comments load. */
    fun onPanelShown() {
        if (!panelShown) refreshComments()
    }

    fun onPanelHidden() = KeyboardHideAction(this).invoke(KeyboardHideEvent())

    /** Impressions of the list's rows are tracked from the panel's first show on. */
    fun bindAutoTrack() {
        if (autoTracked) return
        autoTracked = true
        presenter.impressionHelper.bind()
    }

    /** Loads the note's first page of comments; the list then goes to the anchor comment (clearAnchor: once). */
    fun refreshComments(isRefresh: Boolean = false, clearAnchor: Boolean = true) {
        healthyTracker.onRefresh()
        jumpTarget = commentInfo.anchorCommentId
        replyStore.loadComments(commentInfo.source, commentInfo.topCommentId, commentInfo.anchorCommentId, isRefresh, false)
            .o0(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, {
                ListUpdateHandler(this, clearAnchor).invoke(it)
                CommentRefreshAction(presenter.recyclerView, this, it).invoke()
            }, CommentErrorHandler(this))
    }

    /** The panel comes back: its comments reload in place. */
    fun resumeComments() = refreshComments(true, false)

    /** Asks for the next page of comments, unless a request is running. */
    fun loadMoreCommentV2() {
        if (loadingMore) return
        loadingMore = true
        healthyTracker.onLoadMore()
        replyStore.loadMoreComments(commentInfo.source ?: "", commentInfo.topCommentId, commentInfo.anchorCommentId)
            .o0(AndroidSchedulers.mainThread())
            .I { loadingMore = false }
            .subscribeWithScope(this, ListUpdateHandler(this, false), CommentErrorHandler(this))
    }

    /** After a load the list goes to the anchor comment, when the load brought it. */
    fun jumpAfterLoad(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        val target = jumpTarget.takeIf { it.isNotBlank() } ?: return
        jumpTarget = ""
        val index = result.first.indexOfFirst { it is CommentConfig && it.comment.id == target }
        if (index >= 0) (presenter.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    fun setData(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        adapter.items = result.first
        result.second.dispatchUpdatesTo(adapter)
    }

    /** Shows the list's new rows and the note's comment count. */
    fun updateCommentList(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        setData(result)
        commentInfo.commentCount = result.third.toLong()
    }

    /** Puts comment (just sent) into the list, then runs then; a picture comment whose pictures fail to go up leaves it. */
    fun insertComment(comment: commentmodel.CommentInfo, extra: String, then: () -> Unit) {
        replyStore.insertPostedComment(comment, extra).o0(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { updateCommentList(it); then() }, ErrorLogAction())
        if (comment.checkPicComment()) PicCommentUploadManager.observeUpload(comment.id)?.o0(AndroidSchedulers.mainThread())
            ?.subscribeWithScope(this, PicCommentFailureHandler(comment, this, comment.id))
    }

    /** A comment sent: it goes into the list (a reload when the answer had none). */
    fun updateComments(comment: commentmodel.CommentInfo?, tags: List<CommentTag>, atUsers: List<AtUserInfo>) {
        if (comment == null) refreshComments(true, false) else insertComment(comment, "", CommentListLoadAction(this, comment, tags, atUsers))
    }

    /** The comment sent is in the list: the list shows it. */
    fun onCommentsLoaded(comment: commentmodel.CommentInfo, tags: List<CommentTag>, atUsers: List<AtUserInfo>) {
        val index = adapter.items.indexOfFirst { commentOf(it)?.id == comment.id }
        if (index >= 0) presenter.recyclerView.scrollToPosition(index)
    }

    fun removeComment(commentId: String) {
        replyStore.updateItems(adapter.items.filterNot { commentOf(it)?.id == commentId }).o0(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { updateCommentList(it) }, ErrorLogAction())
    }

    private fun commentOf(row: Any) = (row as? CommentConfig)?.comment ?: (row as? SubCommentConfig)?.comment

    override fun hasStickyTop(): Boolean = adapter.items.any { it is CommentConfig && it.comment.sticky }

    /** Pins the comment clicked, or unpins it when it is pinned (with a confirmation when one is pinned). */
    fun stickyComment(event: CommentClickEvent) = StickyTopDialogAction(this, event.isStickyTop, event).invoke()

    /** Unpins the comment when sticky, pins it otherwise. */
    fun setStickyTop(commentId: String, sticky: Boolean) {
        replyStore.updateStickyTop(commentId, if (sticky) 0 else 1).o0(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, StickyTopHandler(this, commentInfo.noteId, sticky), StickyTopErrorHandler(this, commentInfo.noteId, sticky))
    }

    /** A like tap: once signed in, the like goes to every list of the note (this one sends it). */
    fun postCommentLikeOrUnlikeEventIfNeed(event: CommentLikeClickEvent) {
        LoginValidator.validate(activity, 1, {
            likeSyncFlag = "${commentInfo.noteId}-${event.commentId}-${System.currentTimeMillis()}"
            EventBus.post(CommentSyncEvent(if (event.liked) CommentSyncType.NOTE_COMMENT_UNLIKE else CommentSyncType.NOTE_COMMENT_LIKE,
                CommentSyncData(noteId = commentInfo.noteId, syncFlag = likeSyncFlag, currentCommentData = event)))
        })
    }

    /** A like of the note's comment: the list that asked for it (own) sends it. */
    fun updateCommentLike(info: CommentLikeClickEvent, own: Boolean) {
        if (own) CommentLikeAction(this, info.commentId, info, info.isSubComment).invoke()
    }

    /** A tap on a comment: its link opens; a long press opens its menu; a tap replies to it. */
    fun onCommentContentClick(event: CommentClickEvent) {
        when {
            event.jumpLink.isNotBlank() -> Routers.build(event.jumpLink).setCaller(CALLER).open(activity)
            event.isLongClick || event.isMoreClick -> showCommentMenu(event)
            else -> showReply(event.commentId, event.nickname)
        }
    }

    private fun showReply(commentId: String, nickname: String) =
        LoginValidator.validate(activity, 3, { showInputKeyboard(commentId, nickname, inputHint) })

    private fun showCommentMenu(event: CommentClickEvent) {
        val noteUserId = noteFeed.user.userid
        CommentMenuHelper.showMenu(activity, event, noteUserId, commentInfo.noteId, commentInfo.noteType ?: "", true, true,
            CommentStickyAction(this, event, event.position), { showReply(event.commentId, event.nickname) },
            {
                Routers.build("xhsdiscover://report").setCaller(CALLER).withString("type", "comment")
                    .withString("id", event.commentId).withString("note_id", commentInfo.noteId).open(activity)
            },
            { LoginValidator.validate(activity, 8, CommentDeleteAction(this, event)) },
            { CommentMenuHelper.share(activity, noteFeed, event, commentInfo.noteSource) },
            AccountManager.isMe(noteUserId))
    }

    /** The comment selected opens in its own page. */
    fun onCommentSelected(comment: CommentClickEvent) = CommentTextAreaAction(this, comment).invoke()

    fun onCommentUserClick(event: CommentUserClickEvent) {
        Routers.build("xhsdiscover://other_user_page").setCaller(CALLER)
            .withString("uid", event.userId).withString("nickname", event.nickname).open(activity)
    }

    fun onCommentImageClick(event: CommentImageClickEvent) {
        Routers.build("xhsdiscover://comment_image").setCaller(CALLER)
            .withString("comment_id", event.commentId).withString("url", event.imageUrl).open(activity)
    }

    fun onGoToPostBtnClick(event: GoToPostBtnClickEvent) {
        Routers.build(event.link).setCaller(CALLER).open(activity)
    }

    /** A chat chosen to share one of the note's comments to gets the share layer over the panel (its first user). */
    private fun showShareLayer(target: ShareTarget) {
        val uid = target.userId.firstOrNull()
        if (!target.sendFromShareComment || target.noteId != commentInfo.noteId || uid == null) return
        ShareCommentLayer(dialog.findViewById(android.R.id.content)!!, ShareTargetBean(uid, targetType = target.targetType),
            ShareCommentEntry.Source.VIDEO_FEED_SHARE_COMMENT, dialog as ShareCommentBuilder.ComponentDependencies).show()
    }

    /** Before the first component row binds, the component rows' taps are followed. */
    fun prepareComponents() {
        if (componentsPrepared) return
        componentsPrepared = true
        componentBinder.componentClicks.subscribeWithScope(this, CommentComponentClickEventHandler(this))
        componentDslBinder.componentClicks.subscribeWithScope(this, CommentComponentEventHandler(this))
    }

    fun onCommentComponentClick(event: CommentComponentBinder.CommentComponentClickEvent) =
        CommentComponentClickHandler(this).invoke(event.position).send()

    /** Opens the input to reply to comment targetId (by nickname), or to the note when it is blank. */
    fun showInputKeyboard(targetId: String, nickname: String, hint: String) {
        listState.replyTargetId = targetId.takeIf { it.isNotBlank() }
        replyNickname = nickname.takeIf { targetId.isNotBlank() }
        keyboard.show(commentDraft, this.targetId, replyNickname ?: "", hint)
    }

    /**
     * Appends text (an @-mention when tag is "at", with the user's id) to editable and shows it; a
     * picture (tag "pic", its path as id) goes with the comment; send sends it.
     */
    fun insertContent(text: String, id: String, editable: SpannableStringBuilder, send: Boolean, tag: String = "") {
        editable.append(text)
        if (tag == "at") insertedAtUsers.add(AtUserInfo(id, text))
        if (tag == "pic") keyboard.addPicture(id)
        keyboard.input.setText(editable)
        keyboard.input.setSelection(keyboard.input.length())
        if (send) KeyboardSetupAction(this).invoke(Unit)
    }

    /** A comment was sent: the input empties and replies to the note again. */
    fun clearInput() {
        replyStore.finishSending()
        listState.replyTargetId = null
        replyNickname = null
        insertedAtUsers.clear()
        keyboard.reset(SpannableStringBuilder(), "", "", inputHint)
    }

    fun handleCommentError(error: Throwable?) {
        replyStore.finishSending()
        error?.let { Logger.logError(it) }
        ToastUtils.show(error?.message ?: activity.getString(R.string.matrix_comment_send_failed))
    }

    /** Sends comment (its text, in reply to its target comment) with its pictures and the users it mentions. */
    fun sendComment(comment: commentmodel.CommentInfo, media: List<CommentPicture>, atUsers: List<AtUserInfo>) {
        ApiProvider.getService(CommentService::class.java)
            .postComment(commentInfo.noteId, comment.content, comment.targetComment?.id ?: "", Gson().toJson(atUsers), atUsers.joinIds(),
                comment.targetComment == null, media.isNotEmpty())
            .o0(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { sent ->
                sent.commentInfo?.let { insertComment(it, "", CommentListLoadAction(this, it, emptyList(), atUsers)) } ?: handleCommentError(null)
            }, { handleCommentError(it) })
    }

    /** Where the submit of a comment stands: what it holds, and how its last send ended (1 sent, 3 failed). */
    class SendState {
        var source = ""
            private set
        var hasImages = false
            private set
        var textLength = 0
            private set
        var imageCount = 0
            private set
        var result = 0
            private set
        var isGif = false
            private set

        fun reset() {
            result = 0
            isGif = false
        }

        fun setSendState(result: Int, isGif: Boolean) {
            this.result = result
            this.isGif = isGif
        }

        fun setNoteSource(source: String) {
            this.source = source
        }

        fun updateSubmitState(hasImages: Boolean, textLength: Int, imageCount: Int) {
            this.hasImages = hasImages
            this.textLength = textLength
            this.imageCount = imageCount
        }
    }

    /** Posts the panel's comments with pictures (in reply to targetId when set); the pictures go up after each. */
    inner class PicCommentPoster {
        var targetId: String = ""
        val sendButton = SendButton()

        fun postComment(text: String, atUsersJson: String, links: List<CommentTag>, pictures: List<String>?): s_2<CommentResponse> =
            ApiProvider.getService(CommentService::class.java)
                .postComment(commentInfo.noteId, text, targetId, atUsersJson,
                    com.xingin.xhs.sliver.helper.CommentDataHelper.formatLinkGoods(links), targetId.isEmpty(), true)
                .g0 { sent ->
                    sent.comment?.let { PicCommentUploadManager.upload(commentInfo.noteId, it.id, pictures.orEmpty()) }
                    CommentSendResult(sent.comment, pictures, sent.gifFlag, sent.memeId)
                }
    }

    /** The input's send button: it takes taps again once a send ended. */
    class SendButton {
        fun bindSendView(view: View?, enabled: Boolean) {
            view?.isEnabled = enabled
        }
    }

    companion object {
        private const val CALLER = "com/xingin/matrix/comment/list/VideoCommentListController"
    }
}
