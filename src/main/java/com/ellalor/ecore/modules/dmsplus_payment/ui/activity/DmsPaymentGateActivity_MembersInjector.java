/*
 * Fills four presenter fields of a DmsPaymentGateActivity: the payment presenter and one order
 * presenter for each of the dealer, sell-out and retail kinds. The constructor or create stores
 * the providers in that order. Each injectMembers call fetches from all four and writes the fields
 * in the same order. The static setters assign a single field from a value the caller already has.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the paymentPresenter, orderDLPresenter, orderSOPresenter and orderSRPresenter fields of a
 * DmsPaymentGateActivity that was created outside Dagger's constructor injection.
 */
public final class DmsPaymentGateActivity_MembersInjector
    implements MembersInjector<DmsPaymentGateActivity> {
  /**
   * These four providers are set once in the constructor and read on every injectMembers call.
   * None is checked for null at construction.
   */
  private final Provider<PaymentPresenter> paymentPresenterProvider;
  /**
   * The dealer, sell-out and retail presenters have distinct types, so mixing up their providers
   * fails to compile.
   */
  private final Provider<DealerOrderPresenter> orderDLPresenterProvider;
  private final Provider<OrderSellOutPresenter> orderSOPresenterProvider;
  private final Provider<OrderRetaiPresenter> orderSRPresenterProvider;

  /**
   * The parameter order must match the call in create and the field order below.
   */
  public DmsPaymentGateActivity_MembersInjector(Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<DealerOrderPresenter> orderDLPresenterProvider,
      Provider<OrderSellOutPresenter> orderSOPresenterProvider,
      Provider<OrderRetaiPresenter> orderSRPresenterProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.orderDLPresenterProvider = orderDLPresenterProvider;
    this.orderSOPresenterProvider = orderSOPresenterProvider;
    this.orderSRPresenterProvider = orderSRPresenterProvider;
  }

  public static MembersInjector<DmsPaymentGateActivity> create(
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<DealerOrderPresenter> orderDLPresenterProvider,
      Provider<OrderSellOutPresenter> orderSOPresenterProvider,
      Provider<OrderRetaiPresenter> orderSRPresenterProvider) {
    // Passes the providers straight through, so create and the constructor build the same
    // injector.
    return new DmsPaymentGateActivity_MembersInjector(paymentPresenterProvider,
        orderDLPresenterProvider, orderSOPresenterProvider, orderSRPresenterProvider);
  }

  @Override
  public void injectMembers(DmsPaymentGateActivity instance) {
    // paymentPresenter is written first. If a later provider throws, it stays set while the
    // remaining order presenters keep their old values.
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    // All three order presenters are fetched on every injection, whether or not the activity uses
    // each one.
    injectOrderDLPresenter(instance, orderDLPresenterProvider.get());
    injectOrderSOPresenter(instance, orderSOPresenterProvider.get());
    injectOrderSRPresenter(instance, orderSRPresenterProvider.get());
  }

  public static void injectPaymentPresenter(DmsPaymentGateActivity instance,
      PaymentPresenter paymentPresenter) {
    // Direct field write, so paymentPresenter and the other three fields must remain visible from
    // this package. A null argument is stored as given.
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectOrderDLPresenter(DmsPaymentGateActivity instance,
      DealerOrderPresenter orderDLPresenter) {
    instance.orderDLPresenter = orderDLPresenter;
  }

  public static void injectOrderSOPresenter(DmsPaymentGateActivity instance,
      OrderSellOutPresenter orderSOPresenter) {
    // Replaces only orderSOPresenter and leaves the other three fields as they are.
    instance.orderSOPresenter = orderSOPresenter;
  }

  public static void injectOrderSRPresenter(DmsPaymentGateActivity instance,
      OrderRetaiPresenter orderSRPresenter) {
    // The last write in injectMembers. Whether this presenter is shared with other activities
    // depends on the provider's scope.
    instance.orderSRPresenter = orderSRPresenter;
  }
}
