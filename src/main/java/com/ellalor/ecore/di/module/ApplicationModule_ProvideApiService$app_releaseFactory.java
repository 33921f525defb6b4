/*
 * Lets Dagger obtain an ApiService by calling the module's provideApiService$app_release() on
 * every get(). The static helper does the work, so it can also be used without creating a factory
 * instance.
 */
package com.ellalor.ecore.di.module;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiService$app_releaseFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiService$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService$app_release(module);
  }

  public static ApplicationModule_ProvideApiService$app_releaseFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiService$app_releaseFactory(module);
  }

  /**
   * This method turns a null return from the module into a NullPointerException with the message
   * given.
   */
  public static ApiService provideApiService$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
