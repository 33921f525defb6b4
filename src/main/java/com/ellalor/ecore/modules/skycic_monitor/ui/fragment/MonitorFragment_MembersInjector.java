/*
 * Gives a MonitorFragment its MonitoringPresenter after construction. injectMembers asks the kept
 * Provider for one presenter and writes it into the fragment through the static setter.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorFragment_MembersInjector implements MembersInjector<MonitorFragment> {
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public MonitorFragment_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<MonitorFragment> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new MonitorFragment_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorFragment instance) {
    // Repeated calls fetch again, so the stored presenter may change between injections.
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(MonitorFragment instance,
      MonitoringPresenter monitoringPresenter) {
    // A direct field assignment, so a private field would not compile here.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
