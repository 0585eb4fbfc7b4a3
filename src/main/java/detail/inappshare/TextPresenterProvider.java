/*
 * Wraps the module's view, cast to TextView, in a new InAppShareView on each get call; any other
 * view type throws ClassCastException.
 */
package detail.inappshare;

import android.widget.TextView;

import javax.inject.Provider;

public final class TextPresenterProvider implements Provider<InAppShareView> {
    public final InAppShareBuilder.ProviderModule module;

    public TextPresenterProvider(InAppShareBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final InAppShareView get() {
        return new InAppShareView((TextView) module.getView());
    }
}
