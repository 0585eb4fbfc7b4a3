/*
 * Exposes the scope's activity field as a FragmentActivity, failing with NullPointerException and
 * the message below if that field is null.
 */
package feedback.dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import javax.inject.Provider;

public final class ActivityProvider implements Provider<FragmentActivity> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public ActivityProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public FragmentActivity get() {
        return Objects.requireNonNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
