/*
 * Fills the monitoringPresenter of an IdleFragment. The stored Provider yields one presenter per
 * injectMembers call, and injectMonitoringPresenter assigns it.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdleFragment_MembersInjector implements MembersInjector<IdleFragment> {
  /**
   * Held for the injector's whole life and queried again on every injection.
   */
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public IdleFragment_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<IdleFragment> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new IdleFragment_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(IdleFragment instance) {
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(IdleFragment instance,
      MonitoringPresenter monitoringPresenter) {
    // Can also be called on its own with a presenter already at hand. A null argument is stored as
    // given.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
