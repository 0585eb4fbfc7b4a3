/*
 * Builds the collect button module. It inflates a CollectBtnView and sets its count label to the
 * skin's title color. It also declares what the parent must supply: CollectComponent lists the
 * context, tracking helpers, repository, action stream and note arguments. CollectChildComponent
 * joins the controller component with the guide and tip builders' parent components, which lets
 * CollectLinker pass it on to the tip popup.
 */
package app.notedetail.collect

import actionreport.CollectBtnTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import collectguide.CollectGuideBuilder
import collectrepo.NoteFeedSource
import collectrepo.TrackHelper
import collecttip.CollectTipBuilder
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.collect.CollectBtnView
import contextwrap.ContextWrapper
import detailbase.ActivityRouter
import noteargs.ArgumentsHolder
import skin.ColorResolver
import trackdata.TrackDataHelper

/**
 * 收藏模块Builder
 */
class CollectBuilder(
    parent: CollectComponent
) : BaseBuilder2<CollectBtnView, CollectLinker, CollectBuilder.CollectComponent>(parent) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): CollectBtnView {
        return CollectBtnView(inflater.context).apply {
            val tvCollect = findViewById<TextView>(R.id.noteCollectTV)
            // The color is resolved through ColorResolver when the view is inflated;
            // CollectPresenter later sets only the text and icon, not this color.
            tvCollect.setTextColor(ColorResolver.getColor(R.color.reds_Title))
        }
    }

    interface CollectComponent {
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun getNoteRepository(): NoteFeedSource
        fun getNoteCollectInterface(): TrackHelper
        fun getNoteActionReport(): CollectBtnTracker
        fun getDoubleClickLikeGuideManager(): ActivityRouter
        fun getActionObservable(): fq4.e<Any>
        fun getArguments(): ArgumentsHolder
    }

    /**
     * One component type serves both the controller and the two child builders.
     */
    interface CollectChildComponent : BaseComponent<CollectController>, CollectGuideBuilder.ParentComponent,
        CollectTipBuilder.ParentComponent

    class CollectViewHolder(
        view: CollectBtnView,
        controller: CollectController
    ) : BaseRouter<CollectBtnView, CollectController>(view, controller)
}
