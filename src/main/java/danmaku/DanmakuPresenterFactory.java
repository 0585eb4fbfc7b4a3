/*
 * Builds a DanmakuPresenter from the view holder's view, passing it on without a cast.
 */
package danmaku;

import javax.inject.Provider;

public final class DanmakuPresenterFactory implements Provider {
    public final DanmakuInputBuilder.DanmakuInputViewHolder module;

    public DanmakuPresenterFactory(DanmakuInputBuilder.DanmakuInputViewHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Returns a new presenter per call; the DoubleCheck wrapper makes it one per component.
        return new DanmakuPresenter(module.getView());
    }
}
