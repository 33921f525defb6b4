/*
 * Gives Dagger the Gson instance returned by the module's provideGson$app_release(), calling the
 * module on each get(). Any sharing of one Gson depends on the module or on the component's
 * scoping.
 */
package com.ellalor.ecore.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGson$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$app_release(module);
  }

  public static ApplicationModule_ProvideGson$app_releaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGson$app_releaseFactory(module);
  }

  /**
   * Throws a NullPointerException with the message when the module yields null.
   */
  public static Gson provideGson$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
