/*
 * Hands LQDmsPaymentActivity its LQDmsPresenter: the provider held here is queried in
 * injectMembers and the result written into the activity.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPaymentActivity that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsPaymentActivity_MembersInjector
    implements MembersInjector<LQDmsPaymentActivity> {
  /**
   * Queried once per injectMembers call and never at construction.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPaymentActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPaymentActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPaymentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPaymentActivity instance) {
    // Must complete before the activity first reads presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPaymentActivity instance, LQDmsPresenter presenter) {
    // Direct field write with no checks; repeated calls replace the presenter.
    instance.presenter = presenter;
  }
}
