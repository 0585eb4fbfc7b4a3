/*
 * Returns the wiring's bottomVisibleSubject, the same field IntegerObservableFactory reads,
 * throwing NullPointerException if it is null when get() runs.
 */
package app.inject.activitypage;

import java.util.Objects;

import javax.inject.Provider;

public final class IntegerSubjectFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public IntegerSubjectFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.bottomVisibleSubject, "Cannot return null from a non-@Nullable @Provides method");
  }
}
