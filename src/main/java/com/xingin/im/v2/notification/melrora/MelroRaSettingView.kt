package com.xingin.im.v2.notification.melrora

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the author-helper notification setting page. */
class MelroRaSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
