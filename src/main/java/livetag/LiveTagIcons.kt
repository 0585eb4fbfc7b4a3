package livetag

import com.xingin.matrix.detail.feed.R

/**
 * The tag on a live author's avatar. The art is a placeholder: one tag for a live room (whatever
 * its extras: lucky draw, red packet, goods) and one for a voice room.
 */
object LiveTagIcons {
    @JvmStatic
    fun iconOf(hasDraw: Boolean, hasRedPacket: Boolean, hasGoods: Boolean, isRoom: Boolean = false): Int =
        if (isRoom) R.drawable.matrix_room_tag else R.drawable.matrix_live_tag
}
