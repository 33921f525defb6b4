/*
 * Supplies an OrderSellOutPresenter to PaymentOrderSOActivity. The factory method create and the
 * constructor only store the provider; nothing is fetched until injectMembers runs, and it hands
 * the write to injectPresenter.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PaymentOrderSOActivity that was created outside Dagger's
 * constructor injection.
 */
public final class PaymentOrderSOActivity_MembersInjector
    implements MembersInjector<PaymentOrderSOActivity> {
  private final Provider<OrderSellOutPresenter> presenterProvider;

  public PaymentOrderSOActivity_MembersInjector(Provider<OrderSellOutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentOrderSOActivity> create(
      Provider<OrderSellOutPresenter> presenterProvider) {
    return new PaymentOrderSOActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentOrderSOActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentOrderSOActivity instance,
      OrderSellOutPresenter presenter) {
    // Plain assignment with no null check, so the field must be visible from this package and a
    // null presenter is stored as is.
    instance.presenter = presenter;
  }
}
