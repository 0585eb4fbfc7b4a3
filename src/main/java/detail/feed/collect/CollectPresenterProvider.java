/*
 * Supplies a new CollectBtnPresenter on each get, built on the module's view cast to
 * DetailFeedCollectBtnView; a view of any other type throws ClassCastException.
 */
package detail.feed.collect;

import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView;

import javax.inject.Provider;

public final class CollectPresenterProvider implements Provider {
    public final CollectBtnBuilder.CollectBtnViewHolder module;

    public CollectPresenterProvider(CollectBtnBuilder.CollectBtnViewHolder providermodule) {
        module = providermodule;
    }

    @Override
    public final Object get() {
        return new CollectBtnPresenter(((DetailFeedCollectBtnView) module.getView()));
    }
}
