/*
 * Provides the TinyDB from the module's tinyDB() method to Dagger, invoking the method on each
 * get() and holding no instance of its own between calls.
 */
package com.ellalor.ecore.di.module;

import com.ellalor.ecore.utils.TinyDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_TinyDBFactory implements Factory<TinyDB> {
  private final ApplicationModule module;

  public ApplicationModule_TinyDBFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TinyDB get() {
    return tinyDB(module);
  }

  public static ApplicationModule_TinyDBFactory create(ApplicationModule module) {
    return new ApplicationModule_TinyDBFactory(module);
  }

  /**
   * A null TinyDB from the module raises a NullPointerException with this message.
   */
  public static TinyDB tinyDB(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.tinyDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
