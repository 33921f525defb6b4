/*
 * Supplies the Scheduler returned by the module's uiThread(), the second Scheduler binding
 * alongside executorThread. Each get() calls the module again.
 */
package com.ellalor.ecore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationModule_UiThreadFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_UiThreadFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return uiThread(module);
  }

  public static ApplicationModule_UiThreadFactory create(ApplicationModule module) {
    return new ApplicationModule_UiThreadFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message if uiThread() returns null.
   */
  public static Scheduler uiThread(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.uiThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
