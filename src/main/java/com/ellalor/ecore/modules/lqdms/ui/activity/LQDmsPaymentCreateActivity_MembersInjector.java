/*
 * Supplies LQDmsPaymentCreateActivity with an LQDmsPresenter by reading the stored provider in
 * injectMembers and passing the result to injectPresenter for the field assignment.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPaymentCreateActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsPaymentCreateActivity_MembersInjector
    implements MembersInjector<LQDmsPaymentCreateActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPaymentCreateActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPaymentCreateActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPaymentCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPaymentCreateActivity instance) {
    // A new get() on each call means the provider's scope, not this class, decides whether
    // presenters are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPaymentCreateActivity instance,
      LQDmsPresenter presenter) {
    // Null is stored as is; a null activity throws.
    instance.presenter = presenter;
  }
}
