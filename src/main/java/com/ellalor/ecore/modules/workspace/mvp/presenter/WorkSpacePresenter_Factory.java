/*
 * Builds WorkSpacePresenter instances for Dagger from one ApiService provider and two Scheduler
 * providers. The constructor and create only keep the providers. Each get reads all three and
 * hands the values to newInstance, which runs the constructor.
 */
package com.ellalor.ecore.modules.workspace.mvp.presenter;

import com.ellalor.ecore.api.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WorkSpacePresenter_Factory implements Factory<WorkSpacePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public WorkSpacePresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public WorkSpacePresenter get() {
    // Both Scheduler arguments share a type, so only their position tells the UI thread from the
    // executor thread.
    return newInstance(
        apiServiceProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  public static WorkSpacePresenter_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new WorkSpacePresenter_Factory(
        apiServiceProvider, uiThreadProvider, executorThreadProvider);
  }

  /**
   * Builds a presenter straight from given values without touching the providers; get goes through
   * here too, so both paths use the same constructor.
   */
  public static WorkSpacePresenter newInstance(ApiService apiService, Scheduler uiThread,
      Scheduler executorThread) {
    return new WorkSpacePresenter(apiService, uiThread, executorThread);
  }
}
