/*
 * Sets the monitoringPresenter of a SeverdFragment. The Provider from create or the constructor is
 * kept, and each injectMembers call takes one MonitoringPresenter from it and assigns it.
 */
package com.ellalor.ecore.modules.skycic_monitor.ui.fragment;

import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeverdFragment_MembersInjector implements MembersInjector<SeverdFragment> {
  private final Provider<MonitoringPresenter> monitoringPresenterProvider;

  public SeverdFragment_MembersInjector(Provider<MonitoringPresenter> monitoringPresenterProvider) {
    this.monitoringPresenterProvider = monitoringPresenterProvider;
  }

  public static MembersInjector<SeverdFragment> create(
      Provider<MonitoringPresenter> monitoringPresenterProvider) {
    return new SeverdFragment_MembersInjector(monitoringPresenterProvider);
  }

  @Override
  public void injectMembers(SeverdFragment instance) {
    // If get() throws, the fragment's field is left as it was.
    injectMonitoringPresenter(instance, monitoringPresenterProvider.get());
  }

  public static void injectMonitoringPresenter(SeverdFragment instance,
      MonitoringPresenter monitoringPresenter) {
    // Replaces any earlier value. The field must be visible to this package.
    instance.monitoringPresenter = monitoringPresenter;
  }
}
