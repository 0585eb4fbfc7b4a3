/*
 * Builds a new MusicPageHolder around the wiring's view on each get(); PageComponent caches the
 * first one and reuses it afterwards.
 */
package app.inject.activitypage;

import javax.inject.Provider;

public final class PresenterFactory implements Provider {
  public final MusicPageBuilder.MusicPageWiring component;

  public PresenterFactory(MusicPageBuilder.MusicPageWiring component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new MusicPageHolder(component.getView());
  }
}
