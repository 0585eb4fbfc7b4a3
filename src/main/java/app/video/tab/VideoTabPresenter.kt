/*
 * Presents the video tab container. VideoTabLinker supplies its orientation listener and tracker
 * provider, and on load it positions and colours the pull-to-refresh spinner with theme colours.
 */
package app.video.tab

import android.content.res.Resources
import android.util.TypedValue
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.videotab.VideoTabContainerView
import com.xingin.xhstheme.R as ThemeR
import framework.BasePresenter
import orientation.ScreenOrientationListener
import page.PageIntent
import skin.ColorResolver

class VideoTabPresenter(view: VideoTabContainerView) : BasePresenter<VideoTabContainerView>(view) {
    lateinit var screenOrientationListener: ScreenOrientationListener
    var trackerProvider: PageIntent? = null

    /**
     * Captures the landscape state once, on first read. The listener must already be set or
     * lateinit throws, and later orientation changes are not reflected.
     */
    val stateHolder = lazy(LazyThreadSafetyMode.NONE) { OrientationState().also { it.isLandscape = screenOrientationListener.isLandscape() } }

    override fun didLoad() {
        super.didLoad()
        val swipeRefreshLayout = view.findCachedViewById(R.id.refreshLayout) as SwipeRefreshLayout
        // The spinner starts 40dp and rests 76dp from the top, converted with system density;
        // passing false disables scaling during the pull.
        swipeRefreshLayout.setProgressViewOffset(false, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76f, Resources.getSystem().displayMetrics).toInt())
        swipeRefreshLayout.setColorSchemeResources(ThemeR.color.xhsTheme_colorRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ColorResolver.getColor(ThemeR.color.xhsTheme_colorBlack))
    }
}
