/*
 * Fills a CommentBtnController from a holder module and a parent dependency, without any cached
 * providers. inject builds the presenter from the module's view, then fetches six values from the
 * dependency, null-checks each one and stores it on the controller. The context wrapper, arguments
 * and action value land on CollectBtnBase fields; the other three land on the controller's own
 * fields.
 */
package app.notedetail.comment;

import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.matrix.notedetail.engagebar.cmt.CommentBtnView;

import noteaction.CollectBtnTracker;
import engagebar.CollectBtnBase;
import noteargs.NoteDetailArguments;
import trackdata.TrackDataHelper;
import wrapper.ContextWrapper;

import java.util.Objects;

public final class CommentBtnComponentImpl implements CommentBtnBuilder.CommentBtnComponent {
    /**
     * Kept because inject reads its view on every call rather than through a cached provider.
     */
    public final CommentBtnBuilder.CommentBtnHolder module;
    public final CommentBtnBuilder.CommentBtnDependency component;

    public CommentBtnComponentImpl(CommentBtnBuilder.CommentBtnHolder module, CommentBtnBuilder.CommentBtnDependency component) {
        this.module = module;
        this.component = component;
    }

    @Override
    public final void inject(CommentBtnController controller) {
        // Three fields below are set through the CollectBtnBase cast.
        CommentBtnController commentBtn = controller;
        // Every call puts a new CommentBtnPresenter into the presenter field, built over the
        // module's current view. That view must be a CommentBtnView.
        commentBtn.presenter = new CommentBtnPresenter((CommentBtnView) module.getView());
        // Each requireNonNull below throws NullPointerException on a null dependency, leaving the
        // presenter and any earlier fields already assigned.
        ContextWrapper contextWrapper = component.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).contextWrapper = contextWrapper;
        NoteDetailArguments arguments = component.getArguments();
        Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).arguments = arguments;
        fq4.e<Object> actionObservable = component.getActionObservable();
        Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).actionObservable = actionObservable;
        CollectBtnTracker noteActionReporter = component.getNoteActionReporter();
        Objects.requireNonNull(noteActionReporter, "Cannot return null from a non-@Nullable component method");
        // A CollectBtnTracker goes into noteActionReportInterface, so that field's declared type
        // must accept a CollectBtnTracker.
        commentBtn.noteActionReportInterface = noteActionReporter;
        subjects.ObservableSubject<BulletCommentLead> commentLeadInfoSubject = component.getCommentLeadInfoSubject();
        Objects.requireNonNull(commentLeadInfoSubject, "Cannot return null from a non-@Nullable component method");
        commentBtn.commentLeadInfoSubject = commentLeadInfoSubject;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        commentBtn.dataHelper = dataHelper;
    }

    /**
     * Plain holder for the two constructor arguments; it has no logic of its own.
     */
    public static final class Builder {
        public CommentBtnBuilder.CommentBtnHolder module;
        public CommentBtnBuilder.CommentBtnDependency component;
    }
}
