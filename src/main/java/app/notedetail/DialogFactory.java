/*
 * Hands out the dialog stored in the linker's dialog field and rejects a null field with a
 * NullPointerException instead of returning it.
 */
package app.notedetail;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;
import javax.inject.Provider;

public final class DialogFactory implements Provider {
  public final NoteDetailCommentListBuilder.NoteDetailCommentListLinker module;

  public DialogFactory(NoteDetailCommentListBuilder.NoteDetailCommentListLinker module) {
    this.module = module;
  }

  @Override
  public Object get() {
    AppCompatDialog dialog = module.dialog;
    // The field is read at call time, so it must be set before the first get().
    Objects.requireNonNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
    return dialog;
  }
}
