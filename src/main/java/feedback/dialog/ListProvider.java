/*
 * Creates a new, empty ArrayList of share items; memoized by the component, it becomes the single
 * shareItemSelectedList for that component.
 */
package feedback.dialog;

import share.ShareItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class ListProvider implements Provider<List<ShareItem>> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public ListProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public List<ShareItem> get() {
        return new ArrayList<>();
    }
}
