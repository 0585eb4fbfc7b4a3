/*
 * Assembles one engage bar. It takes an existing bar view or inflates a new one, and pairs it with
 * a fresh EngageBarController in an EngageBarHolder. It then builds the component from that holder
 * and the host's EngageBarDependency, recolours the bar's texts and wraps everything in an
 * EngageBarLinker. buildPresenter looks up an existing bar inside a host view and hands off to
 * create, which does all the wiring.
 */
package app.inject.engagebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import arguments.ArgumentsHolder
import base.ActivityRouter
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.EngageBarView
import events.ActionObservable
import events.ObservableSubject
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import guide.GuideEventComponent
import interact.InteractActionComponent
import report.CollectBtnTracker
import source.NoteFeedSource
import source.TrackHelper
import theme.ColorResolver
import tracking.TrackDataHelper
import wrapper.ContextWrapper

class EngageBarBuilder constructor(dependency: EngageBarBuilder.EngageBarDependency) :
    BaseBuilder2<EngageBarView, EngageBarLinker, EngageBarBuilder.EngageBarDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): EngageBarView {
        // attachToRoot is false, so the new view is not added to parentViewGroup. The layout's
        // root must be an EngageBarView, or the cast throws.
        return inflater.inflate(R.layout.matrix_layout_r10_note_detail_engagebar_v2, parentViewGroup, false) as EngageBarView
    }

    /**
     * Objects the host supplies to the bar: trackers, the activity router, argument and context
     * holders, a bullet-comment subject and an action stream.
     */
    interface EngageBarDependency {
        fun getNoteTracker(): NoteFeedSource
        fun getNoteDataSource(): TrackHelper
        fun getNoteActionInterface(): CollectBtnTracker
        fun getBulletCommentSubject(): ObservableSubject<BulletCommentLead>
        fun getNoteDetailController(): ActivityRouter
        fun getActionObservable(): ActionObservable<Any>
        fun getArguments(): ArgumentsHolder
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
    }

    interface EngageBarComponent :
        BaseComponent<EngageBarController>,
        InteractActionComponent.Dependency,
        GuideEventComponent.Dependency


    /**
     * Router that pairs the bar view with its controller. create builds one per bar and hands it
     * to the component.
     */
    class EngageBarHolder constructor(view: EngageBarView, controller: EngageBarController) :
        BaseRouter<EngageBarView, EngageBarController>(view, controller)

    /**
     * Builds the bar on the engage bar inside view (found by its id), or on a new one inflated
     * for parentViewGroup when view holds none (the caller adds that one).
     */
    fun buildPresenter(parentViewGroup: ViewGroup, view: View): EngageBarLinker =
        create(this, parentViewGroup, view.findViewById(R.id.engageBarLayout))

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(builder: EngageBarBuilder, parentViewGroup: ViewGroup, barView: EngageBarView? = null): EngageBarLinker {
            val controller = EngageBarController()
            // A null barView, which is the default in the JvmOverloads form, makes the builder
            // create a new view for parentViewGroup.
            val view = barView ?: builder.createView(parentViewGroup)
            val component = EngageBarComponent(EngageBarHolder(view, controller), builder.dependency)

            // The text colours and the input pill background are set in code on every build. They
            // therefore apply to reused views as well as to newly inflated ones.
            view.findViewById<TextView>(R.id.noteLikeTV).setTextColor(ColorResolver.getColor(R.color.reds_Title))
            view.findViewById<TextView>(R.id.noteCollectTV).setTextColor(ColorResolver.getColor(R.color.reds_Title))
            view.findViewById<TextView>(R.id.noteCommentTV).setTextColor(ColorResolver.getColor(R.color.reds_Title))
            view.findViewById<TextView>(R.id.inputCommentTV).setTextColor(ColorResolver.getColor(R.color.reds_Description))
            view.findViewById<TextView>(R.id.inputCommentTV).background = ColorResolver.getDrawable(R.drawable.matrix_bg_fill1_semi_circle)

            return EngageBarLinker(view, controller, component)
        }
    }
}
