/*
 * Supplies a new FeedbackBean on each get call for the in-app share scope.
 */
package detail.inappshare;

import feedback.model.FeedbackBean;

import java.util.Objects;

import javax.inject.Provider;

public final class DefaultFeedItemProvider implements Provider<FeedbackBean> {
    public final InAppShareBuilder.ProviderModule module;

    public DefaultFeedItemProvider(InAppShareBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final FeedbackBean get() {
        // Only a null check: a null module throws NullPointerException, and otherwise the module
        // is unused.
        Objects.requireNonNull(module);
        // every property keeps its default value
        return new FeedbackBean();
    }
}
