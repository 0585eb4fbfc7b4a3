/*
 * Supplies a new empty DetailStore on every get call, after checking that the module is non-null;
 * nothing else uses the module.
 */
package app.notedetail.collect;

import java.util.Objects;

import javax.inject.Provider;

import subjects.DetailStore;

public final class DetailStoreFactory implements Provider {

  public final CollectBuilder.CollectViewHolder module;

  public DetailStoreFactory(CollectBuilder.CollectViewHolder module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new DetailStore<>();
  }
}
