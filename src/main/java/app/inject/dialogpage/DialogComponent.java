/*
 * Fills a CoProduceNoteDialogController with a presenter built from the holder and with the
 * arguments and dialog supplied by the dialog component. The presenter provider is memoized, so
 * repeated inject calls share one presenter, while arguments() and dialog() are asked again on
 * each call and rejected with NullPointerException if null. Fields are assigned in order, so a
 * null dialog leaves the presenter and arguments already set.
 */
package app.inject.dialogpage;

import android.app.Dialog;

import java.util.Objects;

import javax.inject.Provider;

import args.CoProduceNoteArguments;
import dagger.internal.DoubleCheck;

public final class DialogComponent implements CoProduceNoteDialogBuilder.CoProduceNoteDialogCallbacks {
  public Provider<CoProduceNoteDialogPresenter> presenterProvider;

  public final CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent component;

  public DialogComponent(CoProduceNoteDialogBuilder.CoProduceNoteDialogHolder holder,
      CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent component) {
    this.component = component;
    this.presenterProvider = DoubleCheck.provider(new DialogPresenterFactory(holder));
  }

  public final void inject(CoProduceNoteDialogController controller) {
    controller.presenter = presenterProvider.get();
    CoProduceNoteArguments arguments = this.component.arguments();
    Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
    controller.arguments = arguments;
    Dialog dialog = this.component.dialog();
    Objects.requireNonNull(dialog, "Cannot return null from a non-@Nullable component method");
    controller.dialog = dialog;
  }

  public static final class Builder {
    public CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent module;

    public CoProduceNoteDialogBuilder.CoProduceNoteDialogHolder component;
  }
}
