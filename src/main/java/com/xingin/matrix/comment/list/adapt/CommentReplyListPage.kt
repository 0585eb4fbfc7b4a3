/*
 * Runs the comment page inside the comment sheet. The view is a plain LinearLayout. The controller
 * connects the mirror keyboard's picks, send and input clicks, the close icon and the shared
 * comment-event stream to action objects, which call back into its public methods. Reply state is
 * commentListState.replyTargetId: showReplyInput sets it and onSendFinished clears it. Mentions
 * picked in the input collect in insertedAtUsers until a send finishes. Paging and refresh reach
 * the nested list controller only once its lazy page exists. The nested classes track input
 * events, keep the last send result and post picture comments.
 */
package com.xingin.matrix.comment.list.adapt

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import app.comment.event.CommentEvent
import app.comment.event.CommentListAction
import app.comment.event.loadMoreCommentV2
import app.comment.event.refreshComments
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xingin.entities.AtUserInfo
import com.xingin.foundation.framework.v2.LCBActivity
import com.xingin.matrix.R
import com.xingin.matrix.comment.model.service.CommentService
import com.xingin.xhs.sliver.utils.joinIds
import comment.base.BaseCommentListController
import comment.config.CommentConfig
import comment.data.CommentDataSource
import comment.list.CommentListState
import comment.replylist.CkMirrorImpressionHandler
import comment.replylist.CommentActionEmitAction
import comment.replylist.CommentReplyListLinker
import comment.replylist.CommentReplyListPresenter
import comment.replylist.CommentSubmitAction
import comment.replylist.ConfigChangeHandler
import comment.replylist.InsertAtMentionAction
import comment.replylist.InsertEmojiAction
import comment.replylist.InsertPicAction
import comment.replylist.OpenEditorAction
import comment.replylist.RefreshRepliesAction
import comment.replylist.LoadMoreRepliesAction
import comment.replylist.AtUserSelectedAction
import comment.replylist.ReplyActionHandler
import comment.replylist.ReplyImpressionTrackAction
import comment.replylist.ReplyTrackAction
import comment.store.CommentReplyStore
import commenteditor.CommentEditor
import commentmodel.CommentInfo
import commentmodel.CommentSendResult
import commentpost.CommentPostEvent
import commenttrack.CommentTracker2
import commenttrack.ReplyTrackEvents
import eventbus.EventBus
import gp4.s_2
import imagepanel.ImagePanel
import kvstore.LocalStore
import logging.Logger
import network.Xarini
import notedata.NoteFeedSource
import picupload.PicCommentUploadManager
import replyfeed.ReplyFeedAction
import rxext.clicks
import rxext.subscribeWithScope
import subjects.DetailStore
import toast.ToastUtils
import tracker.TrackerBuilder
import tracker.TrackerModel
import wrapper.ContextWrapper

/** The page of a note's comments in the comment sheet: a header, the comment list and the input. */
class CommentReplyListPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

/**
 * The comment page's logic: it attaches the comment list, and runs the input: replying to a
 * comment, mentions and inserts, and sending. The page's header closes the sheet.
 */
class CommentReplyListPageController :
    BaseCommentListController<CommentReplyListPresenter, CommentReplyListPageController, CommentReplyListLinker>() {
    /**
     * Every lateinit field must be set before onAttach or any getter reads it. Reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var commentReplyStore: CommentReplyStore
    /**
     * contextWrapper and dialog are nullable, but getContextWrapper and getDialog use !!. They
     * throw NullPointerException while the field is null.
     */
    @JvmField var contextWrapper: ContextWrapper? = null
    lateinit var commentDataSource: CommentDataSource
    lateinit var detailStore: DetailStore<AtUserInfo>
    lateinit var commentDetailRepository: NoteFeedSource
    @JvmField var dialog: AppCompatDialog? = null
    lateinit var commentListState: CommentListState
    lateinit var eventSubject: fq4.h_2<CommentEvent>
    lateinit var commentTracker: CommentTracker2
    /**
     * This is a function, so each call reads the config again, and the result may be null.
     */
    lateinit var commentSource: () -> CommentConfig?

    /** The picture picker of the input, once its impression has been seen. */
    var imagePicker: ImagePanel? = null
    /**
     * Returns the same object as imagePicker, so it is null until something assigns imagePicker.
     */
    val selectedImages: ImagePanel? get() = imagePicker
    /**
     * Lazy, so the lateinit commentDataSource is read on first use rather than at construction.
     */
    val imageCommentPoster by lazy { ImageCommentPoster(commentDataSource) }
    /**
     * Lazy for the same reason as imageCommentPoster. One instance exists per controller.
     */
    private val editorTracker by lazy { InputTracker(commentDataSource) }
    private val sendMonitor = SendMonitor()
    /**
     * Holds users added by insertRichText with the "at" tag. They count toward getAtUsers until
     * onSendFinished clears them. onSendFailed leaves them in place.
     */
    private val insertedAtUsers = mutableListOf<AtUserInfo>()

    val repository: CommentReplyStore get() = commentReplyStore
    val noteFeedGetter: NoteFeedSource get() = commentDetailRepository
    val commentActionSubject: fq4.h_2<CommentEvent> get() = eventSubject

    fun getDialog(): AppCompatDialog = dialog!!
    fun getContextWrapper(): ContextWrapper = contextWrapper!!
    fun getCommentInfo(): CommentDataSource = commentDataSource
    fun getPageParams(): CommentDataSource = commentDataSource
    fun getUserSupplier(): () -> CommentConfig? = commentSource
    fun getReplyStore(): CommentReplyStore = commentReplyStore
    fun getTracker(): CommentTracker2 = commentTracker
    fun getInputTracker(): InputTracker = editorTracker
    fun getSendMonitor(): SendMonitor = sendMonitor
    /**
     * Both getters read the same replyTargetId. Null means the input replies to the note itself.
     */
    fun getTargetCommentId(): String? = commentListState.replyTargetId
    fun getReplyCommentId(): String? = commentListState.replyTargetId

    /** A copy of the input's text. */
    fun getCurrentEditText(): SpannableStringBuilder = SpannableStringBuilder(presenter.getMirrorKeyboard()?.input?.text ?: "")

    /**
     * The draft is a fresh copy of the input text, so changing it does not change the input.
     */
    fun getReplyDraft(): SpannableStringBuilder = getCurrentEditText()

    /** The users picked with @ for the comment under key (a comment id, or the note id). */
    fun getCachedAtUsers(key: String): List<AtUserInfo> {
        // Reads a JSON list stored under key. A missing key gives the default, which the blank
        // check below turns into an empty list.
        val json = LocalStore.getStore("r10_at_user_info_map").getString(key, "")
        if (json.isBlank()) return emptyList()
        // Gson returns null for a JSON null, and that case also becomes an empty list.
        return Gson().fromJson<List<AtUserInfo>>(json, object : TypeToken<List<AtUserInfo>>() {}.type) ?: emptyList()
    }

    /** The users mentioned in the input's text. */
    fun getAtUsers(): List<AtUserInfo> {
        val text = getCurrentEditText().toString()
        // Cached users for the reply target (or for the note id when there is none) come before
        // inserted ones. distinctBy keeps the first entry per userid. Only users with a non-empty
        // id whose "@nickname" still appears in the text are kept. Example: text "hi @Ann", cache
        // [Ann#1] and inserted [Ann#1, Bob#2] give [Ann#1].
        return (getCachedAtUsers(getTargetCommentId() ?: commentDataSource.noteId) + insertedAtUsers)
            .distinctBy { it.userid }.filter { it.userid.isNotEmpty() && text.contains("@" + it.nickname) }
    }

    fun getAtUserIds(): List<String> = getAtUsers().map { it.userid }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Every CommentEvent on the shared subject is routed to onCommentEvent.
        eventSubject.subscribeWithScope(this) { onCommentEvent(it) }
        // !! throws if the page layout has no closeIcon. A tap runs CommentActionEmitAction.
        presenter.view.findViewById<View>(R.id.closeIcon)!!.clicks().subscribeWithScope(this) { CommentActionEmitAction(this).invoke(Unit) }
        // Without a mirror keyboard, none of the input wiring below happens: no editor, picks,
        // send or impressions.
        presenter.getMirrorKeyboard()?.let { keyboard ->
            CommentEditor.attach(commentDataSource.noteId, keyboard.input)
            // Each of the keyboard's composition names is reported as an impression on every
            // attach.
            keyboard.compositions.forEach { onCkMirrorCommentImpression(it) }
            keyboard.picturePicks.subscribeWithScope(this, InsertPicAction(this))
            keyboard.emojiPicks.subscribeWithScope(this, InsertEmojiAction(this))
            keyboard.atPicks.subscribeWithScope(this, InsertAtMentionAction(this))
            // The input impression is tracked on each attach, before any click can happen.
            ReplyImpressionTrackAction(this).invoke(Unit).track()
            keyboard.sendClicks.subscribeWithScope(this) { CommentSubmitAction(this).invoke() }
            // The click is tracked before the editor opens.
            keyboard.inputClicks.subscribeWithScope(this) {
                ReplyTrackAction(this).invoke(Unit).track()
                OpenEditorAction(this).invoke(Unit)
            }
        }
        (contextWrapper?.activity as? LCBActivity)?.configChangesEvent()?.subscribeWithScope(this) { ConfigChangeHandler(this).invoke(it) }
        // Runs last, once every listener above is in place.
        ReplyActionHandler(this).invoke(ReplyFeedAction.AttachFeed)
    }

    fun onCkMirrorCommentImpression(key: String) {
        CkMirrorImpressionHandler(this).invoke(key)
    }

    /**
     * Event types not listed fall through to Unit and are ignored. A CommentTextEvent reply
     * carries position -1.
     */
    private fun onCommentEvent(event: CommentEvent) {
        when (event) {
            is CommentEvent.CommentTextEvent -> ReplyActionHandler(this).invoke(ReplyFeedAction.ReplyClick(event, -1))
            is CommentEvent.CommentCountEvent -> ReplyActionHandler(this).invoke(ReplyFeedAction.CountUpdate(event.type, event.count))
            is CommentEvent.CommentRefreshEvent -> RefreshRepliesAction(this).invoke(Unit)
            is CommentEvent.CommentLoadEvent -> LoadMoreRepliesAction(this).invoke(Unit)
            is CommentEvent.AtUserEvent -> event.atUserInfo?.let { AtUserSelectedAction(this).invoke(it) }
            // A comment tapped (once signed in) gets the input to reply to it; the empty list's link opens the input.
            is CommentEvent.CommentClickEvent -> event.commentClickEvent.let { listController()?.showReplyInput(it.commentId, it.nickname, it.position) }
            is CommentListAction.StringEvent -> OpenEditorAction(this).invoke(Unit)
            else -> Unit
        }
    }

    /** The input now replies to the comment (commentId, by userName), or to the note when it has none. */
    fun showReplyInput(comment: CommentEvent.CommentTextEvent, position: Int) {
        // A null or blank comment id becomes null, which makes the input reply to the note.
        commentListState.replyTargetId = comment.commentId?.takeIf { it.isNotBlank() }
        presenter.getMirrorKeyboard()?.let {
            // Keeps the current text as the draft. The hint names userName only when the target id
            // is not blank. Otherwise it uses the data source's reply hint, or the default hint if
            // that is blank too.
            it.restoreInput(getReplyDraft(), getTargetCommentId(), comment.userName, commentDataSource.getReplyHint())
            it.input.requestFocus()
        }
    }

    /**
     * Appends text (an @-mention when tag is "at", with the user's id) to editable and shows it; a
     * picture (tag "pic", its path as id) goes with the comment; send sends it.
     */
    fun insertRichText(text: String, id: String, editable: SpannableStringBuilder, send: Boolean = false, tag: String = "") {
        // editable is appended in place, so the caller's builder changes too. The whole input text
        // is then replaced with it and the cursor moves to the end.
        editable.append(text)
        // text is stored as the nickname, so the user counts as mentioned only while "@" followed
        // by text is in the input.
        if (tag == "at") insertedAtUsers.add(AtUserInfo(id, text))
        // The path goes to the keyboard's picture list, which ignores it once maxCount is reached.
        if (tag == "pic") presenter.getMirrorKeyboard()?.addPicture(id)
        presenter.getMirrorKeyboard()?.input?.let {
            it.setText(editable)
            it.setSelection(it.length())
        }
        // The send runs after the text has been put into the input, so the submit sees it.
        if (send) CommentSubmitAction(this).invoke()
    }

    /** A comment was sent: it goes into the note's comment lists. */
    fun insertComment(comment: CommentInfo) {
        // Only posts to the event bus; the page's own lists are not touched here.
        EventBus.post(CommentPostEvent(comment))
    }

    fun onSendFinished() {
        // Clears the reply target and inserted mentions, so the next comment goes to the note with
        // a fresh set of mentions.
        commentReplyStore.finishSending()
        commentListState.replyTargetId = null
        insertedAtUsers.clear()
    }

    fun onSendFailed(error: Throwable?) {
        // Unlike onSendFinished, this keeps the reply target and mentions. A null error logs
        // nothing and shows an empty toast.
        commentReplyStore.finishSending()
        error?.let { Logger.logError(it) }
        ToastUtils.show(error?.message ?: "")
    }

    /**
     * Returns null until replyPageLazy has been initialized, so paging and refresh do nothing
     * before the list page exists. Checking isInitialized first means this never creates the page.
     */
    private fun listController() = getLinker()?.replyPageLazy?.takeIf { it.isInitialized() }?.value?.controller

    fun loadMoreReplies() {
        listController()?.loadMoreCommentV2()
    }

    fun refreshReplies() {
        listController()?.refreshComments(true)
    }

    /** Results of sends, by kind (1 sent, 3 failed). */
    class SendMonitor {
        /**
         * Stays 0 until the first report.
         */
        var lastResult: Int = 0
            private set

        /**
         * Each report overwrites the previous result.
         */
        fun report(result: Int, isGif: Boolean) {
            lastResult = result
        }
    }

    /** The input's events. */
    class InputTracker(private val data: CommentDataSource) {
        /**
         * Each call builds a new tracker for the note's comment page with the input as target.
         * Callers add any extras and call track.
         */
        private fun event(action: TrackerModel.NormalizedAction) = TrackerBuilder()
            .withNoteTarget { setNoteId(data.noteId) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_comment_page); setSource(data.source) }
            .withEvent { setAction(action); setTargetType(TrackerModel.TargetType.comment_input) }

        fun trackSend() = event(TrackerModel.NormalizedAction.target_submit_attempt).track()

        /**
         * An absent trackExtra is sent as "".
         */
        fun trackEditorClick(source: String) =
            ReplyTrackEvents.inputClick(data.noteId, source, data.noteType, data.noteId, data.trackExtra ?: "", true).track()

        /**
         * The label joins the three values with commas. For example, images present, 12 characters
         * and 2 images give "true,12,2".
         */
        fun trackEditorOpen(hasImages: Boolean, textLength: Int, imageCount: Int) =
            event(TrackerModel.NormalizedAction.modal_show).withIndex { setObjectLabel("$hasImages,$textLength,$imageCount") }.track()
    }

    /** Posts a comment with pictures (in reply to mCommentId when set); its pictures go up after it. */
    class ImageCommentPoster(private val data: CommentDataSource) {
        /**
         * Empty means a top-level comment, posted with isPrimary true; a comment id makes the post
         * a reply to it.
         */
        var mCommentId: String = ""

        /**
         * The upload starts only when the response carries a comment, and uses that comment's id.
         * A null pictures list uploads an empty list.
         */
        fun postImageComment(text: String, atUsersJson: String, atUsers: List<AtUserInfo>, pictures: List<String>?): s_2<CommentSendResult> =
            Xarini.getService(CommentService::class.java)
                .postComment(data.noteId, text, mCommentId, atUsersJson, atUsers.joinIds(), mCommentId.isEmpty(), true)
                .g0 { sent ->
                    sent.comment?.let { PicCommentUploadManager.upload(data.noteId, it.id, pictures.orEmpty()) }
                    // The result carries the caller's pictures list as given, which may be null.
                    CommentSendResult(sent.comment, pictures, false)
                }
    }
}
