/*
 * Supplies a new DetailStore on each get without reading the module; CollectComponentImpl gives it
 * to the controller as collectSuccessTipDismissSubject.
 */
package detail.feed.collect;

import javax.inject.Provider;

import subjects.DetailStore;

public final class CollectSubjectProvider implements Provider {
    public final CollectBtnBuilder.CollectBtnViewHolder module;

    public CollectSubjectProvider(CollectBtnBuilder.CollectBtnViewHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new DetailStore();
    }
}
