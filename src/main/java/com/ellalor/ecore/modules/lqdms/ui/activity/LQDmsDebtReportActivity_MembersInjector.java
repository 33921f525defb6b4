/*
 * Injects an LQDmsPresenter into LQDmsDebtReportActivity by pulling it from a provider and
 * assigning it straight to the activity's presenter field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsDebtReportActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsDebtReportActivity_MembersInjector
    implements MembersInjector<LQDmsDebtReportActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsDebtReportActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsDebtReportActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsDebtReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsDebtReportActivity instance) {
    // Each call draws a presenter anew; whether activities share one depends on the provider, not
    // on this code.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsDebtReportActivity instance, LQDmsPresenter presenter) {
    // No validation: a null presenter is stored, and the activity must not read the field before
    // this runs.
    instance.presenter = presenter;
  }
}
