/*
 * Returns the ApiService produced by ApplicationModule.provideApiServicePDF$app_release() each
 * time Dagger calls get(). The factory stores only the module and none of the services it has
 * returned.
 */
package com.ellalor.ecore.di.module;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiServicePDF$app_releaseFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiServicePDF$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiServicePDF$app_release(module);
  }

  public static ApplicationModule_ProvideApiServicePDF$app_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApiServicePDF$app_releaseFactory(module);
  }

  /**
   * The null check here means that a module method returning null stops injection with a
   * NullPointerException.
   */
  public static ApiService provideApiServicePDF$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApiServicePDF$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
