/*
 * Returns a new fq4.d of FeedbackState and Integer pairs per call; the component keeps the first
 * one and injects it as shareItemClickSubject.
 */
package feedback.dialog;

import feedback.model.FeedbackState;

import javax.inject.Provider;

public final class SubjectProvider implements Provider<fq4.d<kotlin.Pair<FeedbackState, Integer>>> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public SubjectProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public fq4.d<kotlin.Pair<FeedbackState, Integer>> get() {
        return new fq4.d<>();
    }
}
