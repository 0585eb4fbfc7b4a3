package shareview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.xingin.entities.followfeed.ShareJump
import com.xingin.entities.followfeed.ShareUserInfo
import com.xingin.matrix.notedetail.R

/** The "shared by" row of a note: the user who shared it, or the user a share jump leads to. */
class ShareUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        id = R.id.matrixShareUserRow
        val padding = (15 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun bindShareUserInfo(info: ShareUserInfo) {
        text = context.getString(R.string.matrix_share_user_from, info.nickname)
    }

    fun bindShareUser(info: ShareUserInfo) = bindShareUserInfo(info)

    fun bindShareJump(jump: ShareJump) {
        text = context.getString(R.string.matrix_share_user_from, jump.name)
    }

    /** Colours the row's text (color, resolved from colorRes). */
    fun applyColor(color: Int, colorRes: Int) = setTextColor(color)

    fun updateColor(color: Int, colorRes: Int) = applyColor(color, colorRes)
}
