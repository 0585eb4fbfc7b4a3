/*
 * Returns the wiring's bottomVisibleSubject, the same field IntegerSubjectFactory reads, and
 * throws NullPointerException if that field is null when get() runs.
 */
package app.inject.activitypage;

import java.util.Objects;

import javax.inject.Provider;

public final class IntegerObservableFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public IntegerObservableFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.bottomVisibleSubject, "Cannot return null from a non-@Nullable @Provides method");
  }
}
