/*
 * Creates a new MusicTracker on each get(); the wiring is only checked for null, and none of its
 * contents are read.
 */
package app.inject.activitypage;

import java.util.Objects;

import javax.inject.Provider;

public final class ModelFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public ModelFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(component);
    return new MusicTracker();
  }
}
