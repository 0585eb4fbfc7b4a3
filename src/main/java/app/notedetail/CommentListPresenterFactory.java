/*
 * Creates the comment list presenter from the linker's view, which is cast to
 * NoteDetailCommentListDialogView; any other view type throws ClassCastException.
 */
package app.notedetail;

import com.xingin.matrix.notedetail.dialog.NoteDetailCommentListDialogView;

import javax.inject.Provider;

public final class CommentListPresenterFactory implements Provider {
  public final NoteDetailCommentListBuilder.NoteDetailCommentListLinker module;

  public CommentListPresenterFactory(NoteDetailCommentListBuilder.NoteDetailCommentListLinker module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each call builds a new presenter; sharing comes only from the DoubleCheck wrapper around
    // this factory.
    return new NoteDetailCommentListPresenter((NoteDetailCommentListDialogView) module.getView());
  }
}
