package com.xingin.matrix.detail.danmaku.ui

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import com.xingin.android.redutils.base.XhsDialog
import com.xingin.matrix.R
import com.xingin.matrix.detail.danmaku.model.entities.EditAddDanmakuBean
import danmakuinput.DanmakuSendCallback
import io.reactivex.Observable

/**
 * The danmaku input of a video note: a text field (its hint the lead text, its text the note's
 * draft) and a send button. Sending tells callback and sends the text on sendSubject; closing keeps
 * the text as the note's draft.
 */
class SendDanmakuInputDialog(
    activity: Activity,
    private val noteId: String,
    private val sendSubject: fq4.b<EditAddDanmakuBean>,
    private val callback: DanmakuSendCallback,
    private val lead: String
) : XhsDialog(activity) {
    private val dismissals = fq4.d<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_danmaku_input_dialog)
        val input = findViewById<EditText>(R.id.danmakuInputEditText)!!
        if (lead.isNotEmpty()) input.hint = lead
        input.setText(contentCache[noteId] ?: "")
        findViewById<View>(R.id.danmakuInputSend)!!.setOnClickListener {
            val content = input.text.toString()
            callback.onSend(content)
            sendSubject.a(EditAddDanmakuBean(noteId, content))
            dismiss()
        }
        setOnDismissListener {
            contentCache[noteId] = SpannableStringBuilder(input.text)
            dismissals.a(Unit)
        }
    }

    /** Each time the input closes. */
    fun subscribeDismiss(): Observable<Unit> = dismissals

    companion object {
        /** The draft of each note's danmaku, by note id. */
        @JvmField
        val contentCache = HashMap<String, CharSequence>()
    }
}
