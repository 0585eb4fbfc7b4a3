package com.xingin.matrix.nns.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of the NNS detail page. */
class NnsDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
