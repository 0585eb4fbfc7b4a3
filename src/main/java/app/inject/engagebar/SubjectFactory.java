/*
 * Creates a new fq4.d on each get(); the holder is only null-checked, and EngageBarComponent
 * caches the first result.
 */
package app.inject.engagebar;

import java.util.Objects;

import javax.inject.Provider;

public final class SubjectFactory implements Provider {
  public final EngageBarBuilder.EngageBarHolder component;

  public SubjectFactory(EngageBarBuilder.EngageBarHolder component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(component);
    return new fq4.d();
  }
}
