package com.xingin.matrix.detail.item.empty

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of the note-detail feed's footer item (layout matrix_note_mix_last_item_tip). */
class DetailFeedEmptyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
