/*
 * Supplies Dagger with the OkHttpClient from ApplicationModule.provideOkHttpClient$app_release().
 * The factory keeps only the module, so every get() asks the module again, and no client is cached
 * here.
 */
package com.ellalor.ecore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOkHttpClient$app_releaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$app_release(module);
  }

  public static ApplicationModule_ProvideOkHttpClient$app_releaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideOkHttpClient$app_releaseFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message shown instead
   * of passing null on.
   */
  public static OkHttpClient provideOkHttpClient$app_release(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
