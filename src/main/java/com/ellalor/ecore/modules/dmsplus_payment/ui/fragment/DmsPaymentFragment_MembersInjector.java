/*
 * Sets DmsPaymentFragment's paymentPresenter field from a PaymentPresenter provider. create and
 * the constructor store the provider, injectMembers fetches one presenter from it, and
 * injectPaymentPresenter assigns it to the fragment.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.fragment;

import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the paymentPresenter field of a DmsPaymentFragment that was created outside Dagger's
 * constructor injection.
 */
public final class DmsPaymentFragment_MembersInjector
    implements MembersInjector<DmsPaymentFragment> {
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public DmsPaymentFragment_MembersInjector(Provider<PaymentPresenter> paymentPresenterProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  public static MembersInjector<DmsPaymentFragment> create(
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new DmsPaymentFragment_MembersInjector(paymentPresenterProvider);
  }

  @Override
  public void injectMembers(DmsPaymentFragment instance) {
    // If the provider returns null, the fragment is left with a null paymentPresenter, because
    // nothing between get and the assignment checks the value.
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
  }

  public static void injectPaymentPresenter(DmsPaymentFragment instance,
      PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }
}
