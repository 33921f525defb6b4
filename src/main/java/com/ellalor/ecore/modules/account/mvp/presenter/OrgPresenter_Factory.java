/*
 * Creates OrgPresenter objects for Dagger. The factory stores an ApiService provider named Inos
 * plus two Scheduler providers. get() resolves all three and passes them, in constructor order,
 * through static newInstance. create() offers the same wiring as the public constructor.
 */
package com.ellalor.ecore.modules.account.mvp.presenter;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OrgPresenter_Factory implements Factory<OrgPresenter> {
  private final Provider<ApiService> apiServiceInosProvider;

  /**
   * uiThreadProvider and executorThreadProvider have identical types, so only their parameter
   * positions keep them apart. Reversing them would still compile but would swap which scheduler
   * the presenter gets for each role.
   */
  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public OrgPresenter_Factory(Provider<ApiService> apiServiceInosProvider,
      Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {
    this.apiServiceInosProvider = apiServiceInosProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public OrgPresenter get() {
    // Each call reads all three providers anew. Whether two presenters share a service or
    // scheduler is up to those providers.
    return newInstance(apiServiceInosProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  public static OrgPresenter_Factory create(Provider<ApiService> apiServiceInosProvider,
      Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {
    return new OrgPresenter_Factory(apiServiceInosProvider, uiThreadProvider, executorThreadProvider);
  }

  /** Proxies {@link OrgPresenter#OrgPresenter(ApiService, Scheduler, Scheduler)}. */
  public static OrgPresenter newInstance(ApiService apiServiceInos, Scheduler uiThread, Scheduler executorThread) {
    // Lets code with ready values build the presenter directly, skipping the providers.
    return new OrgPresenter(apiServiceInos, uiThread, executorThread);
  }
}
