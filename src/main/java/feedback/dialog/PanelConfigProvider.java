/*
 * Makes a PanelConfig with its default constructor; the component caches it, so getPanelConfig()
 * and backPressHandler receive the same instance.
 */
package feedback.dialog;

import panel.PanelConfig;

import javax.inject.Provider;

public final class PanelConfigProvider implements Provider<PanelConfig> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public PanelConfigProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public PanelConfig get() {
        return new PanelConfig();
    }
}
