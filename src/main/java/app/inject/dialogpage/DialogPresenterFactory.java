/*
 * Creates a CoProduceNoteDialogPresenter from the holder's view cast to ViewGroup; a view that is
 * not a ViewGroup throws ClassCastException when get() runs.
 */
package app.inject.dialogpage;

import android.view.ViewGroup;

import javax.inject.Provider;

public final class DialogPresenterFactory implements Provider {
  public final CoProduceNoteDialogBuilder.CoProduceNoteDialogHolder component;

  public DialogPresenterFactory(CoProduceNoteDialogBuilder.CoProduceNoteDialogHolder component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new CoProduceNoteDialogPresenter((ViewGroup) component.getView());
  }
}
