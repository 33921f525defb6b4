/*
 * Assigns a MonitoringPresenter to an ActiveMonitorFragment that already exists. Nothing is
 * fetched when the injector is made. Each injectMembers call takes one presenter from the stored
 * Provider and writes it into the fragment.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveMonitorFragment_MembersInjector implements MembersInjector<ActiveMonitorFragment> {
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public ActiveMonitorFragment_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<ActiveMonitorFragment> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new ActiveMonitorFragment_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(ActiveMonitorFragment instance) {
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(ActiveMonitorFragment instance,
      MonitoringPresenter monitoringPresenter) {
    // Overwrites any earlier presenter. The fragment's field has to stay non-private for this
    // assignment.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
