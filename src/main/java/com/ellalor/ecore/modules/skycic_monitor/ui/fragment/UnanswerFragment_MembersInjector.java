/*
 * Gives an UnanswerFragment its MonitoringPresenter once the fragment exists. The Provider is only
 * stored when the injector is made, and injectMembers fetches one presenter per call and passes it
 * to injectMonitoringPresenter.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnanswerFragment_MembersInjector implements MembersInjector<UnanswerFragment> {
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public UnanswerFragment_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<UnanswerFragment> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new UnanswerFragment_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(UnanswerFragment instance) {
    // A new get() runs on each call, so injecting twice may leave a different presenter object.
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(UnanswerFragment instance,
      MonitoringPresenter monitoringPresenter) {
    // Assigns straight into the fragment's field, which must not be private.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
