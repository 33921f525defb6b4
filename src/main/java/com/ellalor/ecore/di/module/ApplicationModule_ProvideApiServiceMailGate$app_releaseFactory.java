/*
 * Provides the ApiService from the module's provideApiServiceMailGate$app_release(). It is one of
 * several factories that each produce an ApiService from a different module method, and each get()
 * invokes the module again.
 */
package com.ellalor.ecore.di.module;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiServiceMailGate$app_release(module);
  }

  public static ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory(module);
  }

  /**
   * Fails with a NullPointerException and the given message when the module method returns null.
   */
  public static ApiService provideApiServiceMailGate$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApiServiceMailGate$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
