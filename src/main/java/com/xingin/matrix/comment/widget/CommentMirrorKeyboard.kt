package com.xingin.matrix.comment.widget

import android.content.Context
import android.os.Environment
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiProvider
import com.xingin.matrix.R
import com.xingin.redview.richtext.RichEditTextPro
import follow.FollowService
import imagepanel.ImagePanel
import imageutil.ImageUtils
import logging.Logger
import rxext.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The comment input at the bottom of a comment page: the text (mContentET), the send button and
 * the composition entries: a picture (from the app's pictures folder), an emoji and a user the
 * viewer follows (@). Each entry's pick comes out as a (text, id) pair for the page to insert. It
 * shows what a reply is for in its hint.
 */
class CommentMirrorKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imagePanel = ImagePanel()

    /** The composition buttons the input offers, as their impressions are named. */
    val compositions = listOf("composition_image", "composition_emoji", "composition_at")

    /** A picture picked: ("", its path). */
    val picturePicks = fq4.d<Pair<String, String>>()

    /** An emoji picked: (the emoji, its name). */
    val emojiPicks = fq4.d<Pair<String, String>>()

    /** A user picked to mention: (nickname, user id). */
    val atPicks = fq4.d<Pair<String, String>>()

    val input: RichEditTextPro get() = findViewById(R.id.mContentET)!!

    val sendClicks: gp4.s_2<Unit> get() = findViewById<View>(R.id.commentSend)!!.clicks()

    val inputClicks: gp4.s_2<Unit> get() = input.clicks()

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    val sendView: View? get() = findViewById(R.id.commentSend)

    fun getImagePicker(): Any? = imagePanel

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.commentPicture)?.setOnClickListener {
            val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles().orEmpty()
                .filter { ImageUtils.getImageSize(it) != null }.sortedBy { it.name }
            offer(pictures.map { it.name to ("" to it.path) }, picturePicks)
        }
        findViewById<View>(R.id.commentEmoji)?.setOnClickListener { offer(EMOJI.map { it.first to it }, emojiPicks) }
        findViewById<View>(R.id.commentAt)?.setOnClickListener {
            ApiProvider.getService(FollowService::class.java).followings().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users -> if (isAttachedToWindow) offer(users.map { it.nickname to (it.nickname to it.userid) }, atPicks) }, { Logger.logError(it) })
        }
    }

    /** Lists the choices by their labels; the one tapped goes out on picks. */
    private fun offer(choices: List<Pair<String, Pair<String, String>>>, picks: fq4.d<Pair<String, String>>) {
        AlertDialog.Builder(context).setItems(choices.map { it.first }.toTypedArray()) { _, which -> picks.a(choices[which].second) }.show()
    }

    /** Adds a picked picture to the comment, up to the picker's most, and shows how many it has. */
    fun addPicture(path: String) {
        if (imagePanel.picList.size < imagePanel.maxCount) imagePanel.picList.add(path)
        showPictureCount()
    }

    private fun showPictureCount() {
        val count = imagePanel.picList.size
        findViewById<TextView>(R.id.commentPicture)?.text =
            if (count == 0) context.getString(R.string.matrix_comment_picture) else context.getString(R.string.matrix_comment_picture_count, count)
    }

    /** Puts a draft back, with the hint of whom it replies to (nickname), or the default hint. */
    fun restoreInput(draft: CharSequence?, targetId: String?, nickname: String?, replyHint: String) {
        input.setText(draft)
        input.setSelection(input.length())
        input.hint = when {
            !nickname.isNullOrBlank() && !targetId.isNullOrBlank() -> context.getString(R.string.matrix_comment_reply_hint, nickname)
            replyHint.isNotBlank() -> replyHint
            else -> context.getString(R.string.matrix_comment_input_hint)
        }
    }

    /** Opens the input with draft, to reply to targetId (by nickname), and the soft keyboard. */
    fun show(draft: CharSequence?, targetId: String?, nickname: String?, replyHint: String) {
        restoreInput(draft, targetId, nickname, replyHint)
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(input, 0)
    }

    /** Puts the soft keyboard away. */
    fun hide() {
        input.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /** Empties the input for the next comment (text and hint as given); the picked pictures are dropped. */
    fun reset(text: CharSequence?, targetId: String?, nickname: String?, replyHint: String) {
        restoreInput(text, targetId, nickname, replyHint)
        imagePanel.picList.clear()
        showPictureCount()
    }

    fun appendText(text: CharSequence) = insertText(text)

    fun insertText(text: CharSequence) {
        val at = input.selectionStart.coerceAtLeast(0)
        input.text?.insert(at, text) ?: input.setText(text)
    }

    /** Sets the input's text and hint (the default hint when blank); the picked pictures are dropped. */
    fun setInputContent(text: SpannableStringBuilder, targetId: String, hint: String, keyboardConfig: String) {
        input.setText(text)
        input.hint = hint.ifBlank { context.getString(R.string.matrix_comment_input_hint) }
        imagePanel.picList.clear()
        showPictureCount()
    }

    private companion object {
        /** The emoji the emoji entry offers, with their names. */
        val EMOJI = listOf("😀" to "smile", "😂" to "laugh", "😍" to "love", "👍" to "like", "🎉" to "party")
    }
}
