/*
 * Builds the comment button unit for a note's engagement bar. inflateView creates a CommentBtnView
 * straight from the inflater's context and recolours its count text. buildPresenter pairs that
 * view with a new CommentBtnController inside a CommentBtnHolder, then wraps the holder and the
 * dependency in CommentBtnComponentImpl and returns it all as CommentBtnData.
 */
package app.notedetail.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import arguments.ArgumentsHolder
import colorres.ColorResolver
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.cmt.CommentBtnView
import contextwrapper.ContextWrapper
import linkerdata.CommentBtnData
import mvp.BaseBuilder2
import mvp.BaseComponent
import mvp.BaseRouter
import noteaction.CollectBtnTracker
import rxsubject.ActionObservable
import rxsubject.ObservableSubject
import tracking.TrackDataHelper

class CommentBtnBuilder(dependency: CommentBtnBuilder.CommentBtnDependency) :
    BaseBuilder2<CommentBtnView, CommentBtnData, CommentBtnBuilder.CommentBtnDependency>(dependency) {

    /**
     * The view is constructed in code rather than inflated from a layout, and parentViewGroup is
     * not used. Its noteCommentTV text takes the reds_Title colour as ColorResolver resolves it.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): CommentBtnView {
        val view = CommentBtnView(inflater.context)
        view.findViewById<TextView>(R.id.noteCommentTV)
            .setTextColor(ColorResolver.getColor(R.color.reds_Title))
        return view
    }

    /**
     * Everything the comment button unit may need from its host: context, tracking data, the
     * shared action stream, arguments, the comment-lead stream and the note action reporter.
     */
    interface CommentBtnDependency {
        fun provideContextWrapper(): ContextWrapper
        fun provideTrackDataHelper(): TrackDataHelper
        fun getActionObservable(): ActionObservable<Any>
        fun getArguments(): ArgumentsHolder
        fun getCommentLeadInfoSubject(): ObservableSubject<BulletCommentLead>
        fun getNoteActionReporter(): CollectBtnTracker
    }

    interface CommentBtnComponent : BaseComponent<CommentBtnController>

    class CommentBtnHolder(view: CommentBtnView, controller: CommentBtnController) : BaseRouter<CommentBtnView, CommentBtnController>(view, controller)

    /** Builds the unit on the comment button a note item's layout holds. */
    fun buildPresenter(parentViewGroup: ViewGroup, view: CommentBtnView): CommentBtnData {
        /**
         * Each call makes a fresh controller, so two calls give two independent units even for the
         * same view.
         */
        val controller = CommentBtnController()
        return CommentBtnData(view, controller, CommentBtnComponentImpl(CommentBtnHolder(view, controller), dependency))
    }
}
