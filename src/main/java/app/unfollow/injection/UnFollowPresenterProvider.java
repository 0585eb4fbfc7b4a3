/*
 * Builds a new UnFollowAuthorPresenter2 around the module's view on every get();
 * UnFollowComponent's DoubleCheck wrapper limits this to one call.
 */
package app.unfollow.injection;

import javax.inject.Provider;

public final class UnFollowPresenterProvider implements Provider{
    public final UnFollowAuthorBuilder.UnFollowAuthorRouter module;

    public UnFollowPresenterProvider(UnFollowAuthorBuilder.UnFollowAuthorRouter module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new UnFollowAuthorPresenter2(module.getView());
    }
}
