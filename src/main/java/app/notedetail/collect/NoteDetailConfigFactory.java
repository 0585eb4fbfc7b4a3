/*
 * Supplies a new NoteDetailConfig on every get call, built from fixed arguments that include the
 * "note_detail" string; the module is only checked for null.
 */
package app.notedetail.collect;

import java.util.Objects;

import javax.inject.Provider;

import detailconfig.NoteDetailConfig;

public final class NoteDetailConfigFactory implements Provider {

  public final CollectBuilder.CollectViewHolder module;

  public NoteDetailConfigFactory(CollectBuilder.CollectViewHolder module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new NoteDetailConfig(null, null, null, 0, null, null, null, false, "note_detail", false, 767, null);
  }
}
