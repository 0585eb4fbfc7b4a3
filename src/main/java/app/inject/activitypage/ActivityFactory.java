/*
 * Returns the wiring's activity field, throwing NullPointerException if it is still null when
 * get() runs; construction reads nothing.
 */
package app.inject.activitypage;

import java.util.Objects;

import javax.inject.Provider;

public final class ActivityFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public ActivityFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.activity, "Cannot return null from a non-@Nullable @Provides method");
  }
}
