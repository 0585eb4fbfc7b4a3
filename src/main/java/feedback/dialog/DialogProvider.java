/*
 * Returns the scope's bottom-sheet dialog and turns a null dialog field into a
 * NullPointerException carrying the message below; the component caches the result after the first
 * call.
 */
package feedback.dialog;

import com.xingin.android.redutils.base.XhsBottomSheetDialog;

import java.util.Objects;

import javax.inject.Provider;

public final class DialogProvider implements Provider<XhsBottomSheetDialog> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public DialogProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public XhsBottomSheetDialog get() {
        return Objects.requireNonNull(module.dialog, "Cannot return null from a non-@Nullable @Provides method");
    }
}
