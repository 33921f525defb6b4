/*
 * Wires an LQDmsPresenter into LQDmsCommissionReportActivity: the provider given to create or the
 * constructor is read once per injectMembers call, and the result is stored in the activity.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCommissionReportActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCommissionReportActivity_MembersInjector
    implements MembersInjector<LQDmsCommissionReportActivity> {
  /**
   * Final and set once in the constructor, so one injector always draws from the same provider.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCommissionReportActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCommissionReportActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCommissionReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCommissionReportActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCommissionReportActivity instance,
      LQDmsPresenter presenter) {
    // Stores the reference as given, without copying or checking it.
    instance.presenter = presenter;
  }
}
