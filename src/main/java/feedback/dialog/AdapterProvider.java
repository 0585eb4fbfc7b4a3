/*
 * Builds an empty MultiTypeAdapter; because the component memoizes it, the same adapter becomes
 * the controller's shareAdapter.
 */
package feedback.dialog;

import com.drakeet.multitype.MultiTypeAdapter;

import javax.inject.Provider;

public final class AdapterProvider implements Provider<MultiTypeAdapter> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public AdapterProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public MultiTypeAdapter get() {
        return new MultiTypeAdapter();
    }
}
