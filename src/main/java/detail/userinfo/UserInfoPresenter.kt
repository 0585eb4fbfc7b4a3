/*
 * Sets how the avatar and nickname of the user-info view look. bindAvatar shows the avatar and
 * chooses one of three live states in order. An active live stream gets a tag icon built from its
 * draw, red-packet and goods flags, and also stores the animation starter. Otherwise a non-empty
 * red-house room id gets a fixed tag, and anything else is shown as not live. didLoad colours the
 * nickname and, for the large-nickname page intent, enlarges it.
 */
package detail.userinfo

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import arch.BasePresenter
import com.xingin.entities.avatar.AvatarHolder
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import live.LiveUtils
import livetag.LiveTagIcons
import pageintent.PageIntent
import theme.ColorResolver
import io.reactivex.disposables.Disposable

class UserInfoPresenter(view: DetailFeedUserInfoView)
    : BasePresenter<DetailFeedUserInfoView>(view) {

    /**
     * Assigned by the builder; didLoad reads it, so reading it before assignment throws.
     */
    lateinit var pageIntentImpl: PageIntent
    val userRnftImpressionSubject = fq4.d<AvatarHolder>()

    // liveAnim
    var liveAnimAction: (() -> Unit)? = null
    var visibleSubject: fq4.b<Unit>? = null
    var loadResultSubject: fq4.b<Unit>? = null
    var disposables: Disposable? = null

    fun bindAvatar(feed: NoteFeed) {
        with(view.matrixAvatarView) {
            visibility = View.VISIBLE
            setAvatarImage(feed.user.image)

            val user = feed.user
            // Only live users store the starter, which the controller invokes later when the
            // item's visibility event arrives.
            val setLiveAnim = { liveAnimAction = LiveAnimStarter(this@UserInfoPresenter) }
            when {
                LiveUtils.isLive(user.live) -> {
                    val live = user.live
                    setLive(true, isShowTag = true)
                    setLiveTagIcon(LiveTagIcons.iconOf(live.hasDraw, live.hasRedPacket, live.hasGoods))
                    setLiveAnim()
                }
                // This is reached only when the user is not live; TextUtils.isEmpty treats a null
                // room id as empty, so it falls through to the else branch.
                !TextUtils.isEmpty(user.redHouse.roomId) -> {
                    setLive(true, isShowTag = true)
                    setLiveTagIcon(LiveTagIcons.iconOf(false, false, false, true))

                }
                else -> {
                    // isShowTag stays true even in this not-live state.
                    setLive(false, isShowTag = true)
                }
            }
        }
    }

    override fun didLoad() {
        super.didLoad()
        view.setNickNameColor(R.color.reds_White)
        if (pageIntentImpl.isLargeNickName()) {
            // Large-nickname mode uses a -2dp start margin, text size 16 and the normal default
            // typeface.
            view.setNickNameMarginStart(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -2f, Resources.getSystem().displayMetrics)
                    .toInt()
            )
            view.setNickNameSize(16f)
            view.matrixNickNameView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            // A zero radius clears the text shadow, so the colour given here has no visible
            // effect.
            view.matrixNickNameView.setShadowLayer(
                0f,
                0f,
                0f,
                ColorResolver.getColor(com.xingin.matrix.detail.feed.R.color.xhsTheme_colorBlack_alpha_10)
            )
        }
    }

}
