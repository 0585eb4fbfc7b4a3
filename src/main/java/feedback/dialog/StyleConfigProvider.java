/*
 * Creates a default StyleConfig; memoized by the component, it is the object returned by
 * getStyleConfig() and injected as lifecycleBinder.
 */
package feedback.dialog;

import panel.StyleConfig;

import javax.inject.Provider;

public final class StyleConfigProvider implements Provider<StyleConfig> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public StyleConfigProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public StyleConfig get() {
        return new StyleConfig();
    }
}
