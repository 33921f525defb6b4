/*
 * Fills LQDmsCommissionReportDetailActivity's presenter from an LQDmsPresenter provider;
 * injectMembers is the entry point and injectPresenter does the actual assignment, and
 * injectPresenter can also be called on its own when a presenter is already at hand.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCommissionReportDetailActivity that was created outside
 * Dagger's constructor injection.
 */
public final class LQDmsCommissionReportDetailActivity_MembersInjector
    implements MembersInjector<LQDmsCommissionReportDetailActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCommissionReportDetailActivity_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCommissionReportDetailActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCommissionReportDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCommissionReportDetailActivity instance) {
    // Retrieval and assignment happen together, so the presenter is only set once this returns.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCommissionReportDetailActivity instance,
      LQDmsPresenter presenter) {
    // A null presenter is accepted and stored.
    instance.presenter = presenter;
  }
}
