/*
 * Hands an OrderRetaiPresenter to PaymentOrderSRActivity. injectMembers takes one presenter from
 * the stored provider and routes it through injectPresenter, the same static setter a caller can
 * use directly when it already holds a presenter.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a PaymentOrderSRActivity that was created outside Dagger's
 * constructor injection.
 */
public final class PaymentOrderSRActivity_MembersInjector
    implements MembersInjector<PaymentOrderSRActivity> {
  private final Provider<OrderRetaiPresenter> presenterProvider;

  public PaymentOrderSRActivity_MembersInjector(Provider<OrderRetaiPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentOrderSRActivity> create(
      Provider<OrderRetaiPresenter> presenterProvider) {
    return new PaymentOrderSRActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentOrderSRActivity instance) {
    // Until this runs, the activity's presenter field keeps its earlier value, so any code that
    // reads the presenter depends on this running first.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentOrderSRActivity instance,
      OrderRetaiPresenter presenter) {
    instance.presenter = presenter;
  }
}
