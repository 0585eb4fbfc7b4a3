/*
 * Wraps the scope's shareData in a TrackedFeedbackShare; the field is read once, at the first
 * get(), and is not null-checked here.
 */
package feedback.dialog;

import app.feedback.TrackedFeedbackShare;

import javax.inject.Provider;

public final class ModelProvider implements Provider<TrackedFeedbackShare> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public ModelProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public TrackedFeedbackShare get() {
        return new TrackedFeedbackShare(module.shareData);
    }
}
