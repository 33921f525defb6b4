/*
 * Builds WSReportPresenter instances for Dagger from an ApiService provider and two Scheduler
 * providers. create only stores the three providers. Each get call then asks all three for values
 * and passes them to newInstance, which calls the presenter's constructor.
 */
package com.ellalor.ecore.modules.workspace.mvp.presenter;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WSReportPresenter_Factory implements Factory<WSReportPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public WSReportPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public WSReportPresenter get() {
    // Argument order carries meaning here: the second value is the UI-thread Scheduler and the
    // third the executor Scheduler. Both have the same type, so swapping them still compiles but
    // swaps the threads the presenter uses.
    return newInstance(
        apiServiceProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  public static WSReportPresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new WSReportPresenter_Factory(
        apiServiceProvider, uiThreadProvider, executorThreadProvider);
  }

  public static WSReportPresenter newInstance(ApiService apiService, Scheduler uiThread,
      Scheduler executorThread) {
    return new WSReportPresenter(apiService, uiThread, executorThread);
  }
}
