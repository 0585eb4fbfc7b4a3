package feedback.dialog;

import panelconfig.PanelConfig;

import javax.inject.Provider;

public final class PanelConfigProvider implements Provider<PanelConfig> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public PanelConfigProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public PanelConfig get() {
        // Kotlin default-argument constructor; mask 31 leaves all five parameters at their defaults
        return new PanelConfig(null, null, null, null, null, 31, null);
    }
}
