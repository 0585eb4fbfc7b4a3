package com.xingin.matrix.daily_choice.page.content.item.main_note.item

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The daily-choice list's main-note card: the root of its layout. */
class MainNotePageItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
