package com.xingin.matrix.detail.vote.userList

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The voters of an option in a vote sticker's statistics: their list, and the empty view. */
class VideoVoteStickerStatisticsUserListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
