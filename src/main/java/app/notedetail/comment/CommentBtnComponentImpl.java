package app.notedetail.comment;

import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.matrix.notedetail.engagebar.cmt.CommentBtnView;

import collect.CollectBtnTracker;
import engagebar.CollectBtnBase;
import mvp.BaseController;
import pagearg.ArgumentsHolder;
import trackdata.TrackDataHelper;
import wrapper.ContextWrapper;

import java.util.Objects;

/**
 * Unlike the other components, this keeps the module itself and builds the view model on each
 * inject instead of through a Provider.
 */
public final class CommentBtnComponentImpl implements CommentBtnBuilder.CommentBtnComponent {
    public final CommentBtnBuilder.CommentBtnModule module;
    public final CommentBtnBuilder.Component component;

    public CommentBtnComponentImpl(CommentBtnBuilder.CommentBtnModule module, CommentBtnBuilder.Component component) {
        this.module = module;
        this.component = component;
    }

    public final void inject(BaseController controller) {
        // The controller must be a CommentBtnPresenter that also extends CollectBtnBase, because
        // three fields below are set through that cast. Otherwise the cast throws
        // ClassCastException.
        CommentBtnPresenter commentBtn = (CommentBtnPresenter) controller;
        // Every call puts a new CommentBtnViewModel into the presenter field, built over the
        // module's current view. That view must be a CommentBtnView.
        commentBtn.presenter = new CommentBtnViewModel((CommentBtnView) module.getView());
        ContextWrapper contextWrapper = component.provideContextWrapper();
        // Any null from the component throws NullPointerException and leaves the earlier fields
        // set.
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).contextWrapper = contextWrapper;
        ArgumentsHolder arguments = component.getArguments();
        Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).arguments = arguments;
        fq4.e<Object> actionObservable = component.getActionObservable();
        Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
        ((CollectBtnBase) commentBtn).actionObservable = actionObservable;
        CollectBtnTracker noteActionReporter = component.getNoteActionReporter();
        Objects.requireNonNull(noteActionReporter, "Cannot return null from a non-@Nullable component method");
        commentBtn.noteActionReporter = noteActionReporter;
        fq4.b<BulletCommentLead> commentLeadInfoSubject = component.getCommentLeadInfoSubject();
        Objects.requireNonNull(commentLeadInfoSubject, "Cannot return null from a non-@Nullable component method");
        commentBtn.commentLeadInfoSubject = commentLeadInfoSubject;
        TrackDataHelper dataHelper = component.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        commentBtn.dataHelper = dataHelper;
    }

    /**
     * Holds the constructor's two inputs without checking them.
     */
    public static final class Builder {
        public CommentBtnBuilder.CommentBtnModule module;
        public CommentBtnBuilder.Component component;
    }
}
