/*
 * Returns the wiring's paramsSubject, the same field ItemSubjectFactory reads, throwing
 * NullPointerException if it is still null when get() runs.
 */
package app.inject.activitypage;

import java.util.Objects;

import javax.inject.Provider;

public final class PageSubjectFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public PageSubjectFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.paramsSubject, "Cannot return null from a non-@Nullable @Provides method");
  }
}
