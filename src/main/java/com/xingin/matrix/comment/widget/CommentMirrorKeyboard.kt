package com.xingin.matrix.comment.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.xingin.matrix.R
import com.xingin.redview.richtext.RichEditTextPro
import imagepanel.ImagePanel
import rxext.clicks

/**
 * The comment input at the bottom of a comment page: the text (mContentET), the send button and
 * the picture picker. It shows what a reply is for in its hint.
 */
class CommentMirrorKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imagePanel = ImagePanel()

    /** The composition buttons the input offers, as their impressions are named. */
    val compositions = listOf("composition_image")

    val input: RichEditTextPro get() = findViewById(R.id.mContentET)!!

    val sendClicks: gp4.s_2<Unit> get() = findViewById<View>(R.id.commentSend)!!.clicks()

    val inputClicks: gp4.s_2<Unit> get() = input.clicks()

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    val sendView: View? get() = findViewById(R.id.commentSend)

    fun getImagePicker(): Any? = imagePanel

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

    fun reset(text: CharSequence?, targetId: String?, nickname: String?, replyHint: String) = restoreInput(text, targetId, nickname, replyHint)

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
    }
}
