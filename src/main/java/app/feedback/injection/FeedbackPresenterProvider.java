/*
 * Returns a new ItemPresenter on each get(); the module is only null-checked and never read, so a
 * null module throws before any presenter is built.
 */
package app.feedback.injection;

import java.util.Objects;
import javax.inject.Provider;
import framework.ItemPresenter;

public final class FeedbackPresenterProvider implements Provider{
    public final PreLoadRouter.PreLoadComponent module;

    public FeedbackPresenterProvider(PreLoadRouter.PreLoadComponent module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new ItemPresenter();
    }
}
