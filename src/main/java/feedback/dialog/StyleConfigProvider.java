package feedback.dialog;

import panelconfig.StyleConfig;

import javax.inject.Provider;

public final class StyleConfigProvider implements Provider<StyleConfig> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public StyleConfigProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public StyleConfig get() {
        // Kotlin default-argument constructor; mask 127 leaves all seven parameters at their defaults
        return new StyleConfig(null, null, null, 0, null, false, null, 127, null);
    }
}
