/*
 * Provides LQDmsDebtReportDetailActivity with its LQDmsPresenter: create or the constructor stores
 * a provider, injectMembers obtains a presenter from it, and injectPresenter assigns it.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsDebtReportDetailActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsDebtReportDetailActivity_MembersInjector
    implements MembersInjector<LQDmsDebtReportDetailActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsDebtReportDetailActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsDebtReportDetailActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsDebtReportDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsDebtReportDetailActivity instance) {
    // The activity has no presenter from this class until this line completes, so injection must
    // come before its use.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsDebtReportDetailActivity instance,
      LQDmsPresenter presenter) {
    // Overwrites the field outright, null included, so later calls swap the presenter.
    instance.presenter = presenter;
  }
}
