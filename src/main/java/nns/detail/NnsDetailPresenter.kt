/*
 * Drives the collect area and error state of the NNS detail screen by finding child views on the
 * wrapped view and restyling them. updateCollectState sets the collect label and icon, and uses
 * the lazily built postLaterText for items that are neither paid nor collected. showCollectPopup
 * opens a popup after a collect action, and it tracks the popup only when the item is collected.
 * applyNightTheme picks light or night resources from ThemeManager each time it is called.
 * showNetErrorState shows the retry view and hides the button row and loading view.
 */
package nns.detail

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import collectpopup.CollectPopup
import com.google.gson.reflect.TypeToken
import com.xingin.matrix.nns.R
import com.xingin.matrix.nns.detail.NnsDetailView
import com.xingin.redview.widgets.NetErrorView
import kvstore.KvStoreProvider
import language.LanguageHelper
import mvp.BasePresenter
import nnsconfig.PostLaterConfig
import nnstrack.NnsTracker
import nnstype.TypeHelper
import skin.ColorResolver
import theme.ThemeManager
import tracking.TrackAction
import tracking.TrackingHelper
import viewext.hide
import viewext.show
import viewext.showIf

class NnsDetailPresenter(view: NnsDetailView) : BasePresenter<NnsDetailView>(view) {

    /**
     * Built once per presenter, on first access. A config from the key-value store supplies
     * Chinese or English text, chosen by the current language. If the config or the chosen text is
     * null, the string resource is used.
     */
    val postLaterText by lazy {
        val localText = view.resources.getString(R.string.matrix_nns_post_later)
        val config: PostLaterConfig? = KvStoreProvider.store.getValueJustOnce("all_post_later_text", object : TypeToken<PostLaterConfig>() {}.type, PostLaterConfig())
        val configStr = if (config != null) {
            if (LanguageHelper.isChinese()) {
                config.chineseText
            } else {
                config.englishText
            }
        } else null
        // Elvis fallback. For example, a config whose englishText is null on a non-Chinese device
        // yields the local resource string.
        configStr ?: localText
    }

    fun updateCollectState(isCollect: Boolean, payed: Boolean) {
        // Collected items get the fixed collected label and icon. Otherwise, paid items show the
        // plain collect string and unpaid ones show the post-later text, with the icon tinted
        // gray.
        if (isCollect) {
            view.findViewById<TextView>(R.id.collectBtn).setText(R.string.matrix_nns_collected)
            view.findViewById<ImageView>(R.id.collectIv).setImageResource(R.drawable.red_view_filter_collected)
        } else {
            view.findViewById<TextView>(R.id.collectBtn).text = if (payed) view.resources.getString(R.string.matrix_nns_collect) else postLaterText
            ColorResolver.tintImage(view.findViewById<ImageView>(R.id.collectIv), R.drawable.collect, R.color.xhsTheme_colorGray1000, 1)
        }
    }

    fun showCollectPopup(title: String?, onClickAction: (() -> Unit)?, isCollect: Boolean, desc: String,
                         nnsId: String, type: String, pageEntranceType: String, originalNoteId: String) {
        val template = view.resources.getString(R.string.matrix_nns_template_collected)
        // The body text is the caller's desc after a collect, or else a prompt string for the
        // personal page. The title and click callback pass unchanged into the popup config.
        val text = if (isCollect) {
            desc
        } else {
            view.resources.getString(R.string.matrix_nns_goto_personal_page)
        }
        val config = CollectPopup.Config(title, template, text, onClickAction)
        val collectPopup = CollectPopup(view, view.context, config)
        collectPopup.show()
        // 埋点
        if (isCollect) {
            TrackingHelper.track(collectPopup.view!!, TrackAction.CLICK, 24641, 500L) {
                NnsTracker.nnsTrack(nnsId, TypeHelper.toTypeName(type), pageEntranceType, originalNoteId)
            }
        }
    }

    fun applyNightTheme() {
        // Each resource below is chosen from ThemeManager.isLightTheme() at call time, so calling
        // this again after a theme switch restyles the collect area and the use icon.
        view.findViewById<ConstraintLayout>(R.id.collectLay).showIf(true, null)
        view.findViewById<ImageView>(R.id.useIv).showIf(true, null)
        view.findViewById<ImageView>(R.id.useIv).setImageDrawable(ColorResolver.resolveTintedDrawable(R.drawable.add_m, R.color.xhsTheme_colorWhitePatch1))
        view.findViewById<ImageView>(R.id.collectIv).setImageDrawable(ColorResolver.resolveTintedDrawable(R.drawable.matrix_photo_b,
            if (ThemeManager.isLightTheme()) R.color.xhsTheme_colorGrayLevel1 else R.color.xhsTheme_colorGrayLevel1_night))
        view.findViewById<ConstraintLayout>(R.id.collectLay).background = ColorResolver.resolveDrawable(if (ThemeManager.isLightTheme()) R.drawable.matrix_nns_round_white_bg else R.drawable.matrix_nns_round_white_bg_night)
        view.findViewById<TextView>(R.id.collectBtn).setTextColor(ColorResolver.resolveColor(if (ThemeManager.isLightTheme()) R.color.xhsTheme_colorGrayLevel1 else R.color.xhsTheme_colorGrayLevel1_night))
    }

    fun showNetErrorState() {
        // Shows the error view and styles its tip and retry button, then hides the button row and
        // the loading view.
        view.findViewById<NetErrorView>(R.id.netErrorView).show()
        NetErrorView.setTipTextColor(view.findViewById<NetErrorView>(R.id.netErrorView), R.color.xhsTheme_colorGrayLevel1_alpha_40)
        view.findViewById<NetErrorView>(R.id.netErrorView).setRetryButtonStyle(R.color.xhsTheme_colorRed_alpha_90, R.drawable.matrix_nns_detail_retry_bg)
        view.findViewById<LinearLayout>(R.id.nnsDetailBtnLay).hide()
        view.findViewById<LinearLayout>(R.id.loadingView).hide()
    }
}
