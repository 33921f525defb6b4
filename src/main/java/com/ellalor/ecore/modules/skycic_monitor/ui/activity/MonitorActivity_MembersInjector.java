/*
 * Gives a MonitorActivity its MonitoringPresenter after creation. The Provider is kept from create
 * or the constructor, and injectMembers fetches one presenter and stores it through
 * injectMonitoringPresenter.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.activity;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorActivity_MembersInjector implements MembersInjector<MonitorActivity> {
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public MonitorActivity_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<MonitorActivity> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new MonitorActivity_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(MonitorActivity instance) {
    // A fresh get() runs each time. If it throws, the field keeps its old value.
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(MonitorActivity instance,
      MonitoringPresenter monitoringPresenter) {
    // A plain field write, so monitoringPresenter must be visible to this package.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
