/*
 * Wraps the Context of the scope's dialog in a ContextHelper; it reads module.dialog directly, so
 * a null dialog fails here without DialogProvider's message.
 */
package feedback.dialog;

import android.content.Context;

import feedbackhelper.ContextHelper;

import javax.inject.Provider;

public final class ContextHelperProvider implements Provider<ContextHelper> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public ContextHelperProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public ContextHelper get() {
        Context context = module.dialog.getContext();
        return new ContextHelper(context);
    }
}
