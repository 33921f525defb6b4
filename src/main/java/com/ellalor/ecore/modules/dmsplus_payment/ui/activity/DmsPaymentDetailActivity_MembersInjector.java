/*
 * Fills the paymentPresenter field of a DmsPaymentDetailActivity, fetching one value from the
 * stored provider each time injectMembers is called.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the paymentPresenter field of a DmsPaymentDetailActivity that was created outside Dagger's
 * constructor injection.
 */
public final class DmsPaymentDetailActivity_MembersInjector
    implements MembersInjector<DmsPaymentDetailActivity> {
  /**
   * Fixed at construction and never replaced. It is not checked for null until injectMembers calls
   * get on it.
   */
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public DmsPaymentDetailActivity_MembersInjector(
      Provider<PaymentPresenter> paymentPresenterProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  public static MembersInjector<DmsPaymentDetailActivity> create(
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new DmsPaymentDetailActivity_MembersInjector(paymentPresenterProvider);
  }

  @Override
  public void injectMembers(DmsPaymentDetailActivity instance) {
    // Asks the provider on every call, so a second injection of the same activity overwrites
    // paymentPresenter with the provider's next value.
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
  }

  public static void injectPaymentPresenter(DmsPaymentDetailActivity instance,
      PaymentPresenter paymentPresenter) {
    // Writes the field directly, so paymentPresenter must not be private. Null is stored
    // unchanged.
    instance.paymentPresenter = paymentPresenter;
  }
}
