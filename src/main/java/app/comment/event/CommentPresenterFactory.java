/*
 * Builds a CommentListPresenter around the holder's view cast to CommentListView; a view of any
 * other type throws ClassCastException when get() runs.
 */
package app.comment.event;

import com.xingin.comment.consumer.list.CommentListView;

import javax.inject.Provider;

public final class CommentPresenterFactory implements Provider {
  public final CommentListBuilder.CommentListViewHolder component;

  public CommentPresenterFactory(CommentListBuilder.CommentListViewHolder component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new CommentListPresenter((CommentListView) component.getView());
  }
}
