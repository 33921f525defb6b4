/*
 * Assigns an LQDmsPresenter to a LQDmsCustomerChoseActivity, drawing it from the provider passed
 * to create or the constructor when injectMembers runs.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerChoseActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerChoseActivity_MembersInjector
    implements MembersInjector<LQDmsCustomerChoseActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerChoseActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerChoseActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerChoseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerChoseActivity instance) {
    // The presenter is fetched here rather than at construction, so creating the injector asks the
    // provider for nothing.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerChoseActivity instance,
      LQDmsPresenter presenter) {
    // The activity keeps the exact object passed, null included; nothing is validated.
    instance.presenter = presenter;
  }
}
