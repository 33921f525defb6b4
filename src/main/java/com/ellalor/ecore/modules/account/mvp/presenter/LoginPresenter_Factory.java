/*
 * Creates LoginPresenter objects for Dagger from four providers: two ApiService providers (Inos
 * and Skycic) and two Scheduler providers. get() reads each provider once and forwards the values
 * through newInstance to the presenter constructor. create() mirrors the constructor so either can
 * set up the factory.
 */
package com.ellalor.ecore.modules.account.mvp.presenter;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The two ApiService providers share a type, so the compiler cannot catch them being swapped.
   * Order of the constructor and create() parameters is the only thing that keeps Inos first and
   * Skycic second.
   */
  private final Provider<ApiService> apiServiceInosProvider;

  private final Provider<ApiService> apiServiceSkycicProvider;

  /**
   * Likewise, the UI and executor schedulers are distinguished only by position: third for
   * uiThread, fourth for executorThread.
   */
  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public LoginPresenter_Factory(Provider<ApiService> apiServiceInosProvider,
      Provider<ApiService> apiServiceSkycicProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.apiServiceInosProvider = apiServiceInosProvider;
    this.apiServiceSkycicProvider = apiServiceSkycicProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are read left to right on every call. The argument order must match newInstance
    // exactly, or same-typed services and schedulers get crossed.
    return newInstance(apiServiceInosProvider.get(), apiServiceSkycicProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<ApiService> apiServiceInosProvider,
      Provider<ApiService> apiServiceSkycicProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new LoginPresenter_Factory(apiServiceInosProvider, apiServiceSkycicProvider, uiThreadProvider, executorThreadProvider);
  }

  /**
   * Proxies {@link LoginPresenter#LoginPresenter(ApiService, ApiService, Scheduler, Scheduler)}.
   */
  public static LoginPresenter newInstance(ApiService apiServiceInos,
      ApiService apiServiceSkycic, Scheduler uiThread, Scheduler executorThread) {
    // Static entry point for building a presenter from concrete values when no providers are at
    // hand.
    return new LoginPresenter(apiServiceInos, apiServiceSkycic, uiThread, executorThread);
  }
}
