/*
 * Supplies a second ApiService binding, taken from the module's
 * provideApiServiceInos$app_release() rather than the plain provider, so the two must be told
 * apart by how Dagger qualifies them.
 */
package com.ellalor.ecore.di.module;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiServiceInos$app_releaseFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiServiceInos$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiServiceInos$app_release(module);
  }

  public static ApplicationModule_ProvideApiServiceInos$app_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApiServiceInos$app_releaseFactory(module);
  }

  /**
   * get() goes through this method, which rejects a null from the module with a
   * NullPointerException before Dagger injects it.
   */
  public static ApiService provideApiServiceInos$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApiServiceInos$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
