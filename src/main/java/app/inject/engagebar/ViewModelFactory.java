/*
 * Creates a NoteDetailConfig from fixed arguments, mostly null, zero or false plus the string
 * note_detail; the holder is only null-checked, never otherwise read.
 */
package app.inject.engagebar;

import java.util.Objects;

import javax.inject.Provider;

import detailconfig.NoteDetailConfig;

public final class ViewModelFactory implements Provider {
  public final EngageBarBuilder.EngageBarHolder component;

  public ViewModelFactory(EngageBarBuilder.EngageBarHolder component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(component);
    return new NoteDetailConfig(null, null, null, 0, null, null, null, false, "note_detail", false, 767, null);
  }
}
