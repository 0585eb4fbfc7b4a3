/*
 * Returns the holder's listener field unchanged, throwing NullPointerException with a fixed
 * message whenever that field is null at the time get() is called.
 */
package app.comment.event;

import java.util.Objects;

import javax.inject.Provider;

public final class ListenerFactory implements Provider {
  public final CommentListBuilder.CommentListViewHolder component;

  public ListenerFactory(CommentListBuilder.CommentListViewHolder component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.listener, "Cannot return null from a non-@Nullable @Provides method");
  }
}
