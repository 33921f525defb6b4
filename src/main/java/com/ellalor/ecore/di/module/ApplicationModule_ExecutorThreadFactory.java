/*
 * Supplies the Scheduler built by ApplicationModule.executorThread() to Dagger. Each get() calls
 * the module method again, so whether one instance is reused is decided outside this class.
 */
package com.ellalor.ecore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ApplicationModule_ExecutorThreadFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ExecutorThreadFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return executorThread(module);
  }

  public static ApplicationModule_ExecutorThreadFactory create(ApplicationModule module) {
    return new ApplicationModule_ExecutorThreadFactory(module);
  }

  /**
   * A null result from the module throws a NullPointerException carrying the message below,
   * instead of being injected.
   */
  public static Scheduler executorThread(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.executorThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
