/*
 * Builds the feedback presenter from the scope's view, reached through the scope's BaseRouter
 * type. The cast throws ClassCastException when that view is not a NoteDetailFeedbackV2View, so
 * the scope must carry that view type.
 */
package feedback.dialog;

import com.xingin.matrix.explorefeed.feedback.noteDetail.v2.dialog.NoteDetailFeedbackV2View;

import com.xingin.foundation.framework.v2.BaseRouter;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<FeedbackPresenter> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public PresenterProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public FeedbackPresenter get() {
        BaseRouter router = module;
        return new FeedbackPresenter((NoteDetailFeedbackV2View) router.getView());
    }
}
