/*
 * Builds a CooperatePresenter around the router's view on each get call; if that view is not a
 * DetailFeedCooperateBtnView, the cast throws ClassCastException.
 */
package detail.cooperate;

import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView;

import javax.inject.Provider;

public final class CooperatePresenterProvider implements Provider<CooperatePresenter> {
    public final CooperateBuilder.CooperateViewRouter module;

    public CooperatePresenterProvider(CooperateBuilder.CooperateViewRouter module) {
        this.module = module;
    }

    @Override
    public final CooperatePresenter get() {
        return new CooperatePresenter((DetailFeedCooperateBtnView) module.getView());
    }
}
