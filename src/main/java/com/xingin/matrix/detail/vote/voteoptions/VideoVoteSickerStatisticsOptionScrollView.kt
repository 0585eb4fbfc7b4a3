package com.xingin.matrix.detail.vote.voteoptions

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.xingin.entities.VoteStickerOptionBean

/**
 * The row of a sticker's options in its statistics: optionWidth is each option's width, the
 * selected one is at selectedPosition (-1 for none), and voteOptionClickSubject emits each option
 * picked.
 */
class VideoVoteSickerStatisticsOptionScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    var optionWidth = 0
    var selectedPosition = -1
    var selectedOptionDesc = ""
    val voteOptionClickSubject = fq4.d<VoteStickerOptionBean>()

    /** The row's left and right padding together. */
    val horizontalPadding: Int
        get() = paddingLeft + paddingRight

    /** The selected option's position and text. */
    fun getCurrentOptionData(): Pair<Int, String> = Pair(selectedPosition, selectedOptionDesc)
}
