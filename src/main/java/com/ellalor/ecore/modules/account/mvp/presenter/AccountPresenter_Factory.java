/*
 * Creates AccountPresenter objects for Dagger. The factory keeps three providers: one ApiService
 * and two Schedulers. get() reads one value from each provider and passes them in a fixed order to
 * newInstance, which calls the presenter constructor. create() and the public constructor wire the
 * same three providers.
 */
package com.ellalor.ecore.modules.account.mvp.presenter;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<ApiService> apiServiceSkycicProvider;

  /**
   * Both scheduler providers have the same type, so only argument position tells them apart.
   * Swapping the uiThread and executorThread arguments here or in create() would still compile but
   * would hand the presenter the wrong schedulers.
   */
  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public AccountPresenter_Factory(Provider<ApiService> apiServiceSkycicProvider,
      Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {
    this.apiServiceSkycicProvider = apiServiceSkycicProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public AccountPresenter get() {
    // Each get() call queries all three providers afresh, in constructor-argument order. Whether
    // repeated calls share dependencies is decided by the providers, not by this factory.
    return newInstance(apiServiceSkycicProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  public static AccountPresenter_Factory create(Provider<ApiService> apiServiceSkycicProvider,
      Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {
    return new AccountPresenter_Factory(apiServiceSkycicProvider, uiThreadProvider, executorThreadProvider);
  }

  /** Proxies {@link AccountPresenter#AccountPresenter(ApiService, Scheduler, Scheduler)}. */
  public static AccountPresenter newInstance(ApiService apiServiceSkycic, Scheduler uiThread, Scheduler executorThread) {
    // Being static, this lets callers that already hold the values build a presenter without any
    // providers.
    return new AccountPresenter(apiServiceSkycic, uiThread, executorThread);
  }
}
