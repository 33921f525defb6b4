/*
 * Fills five presenter fields of a DmsPaymentCreateActivity: the DMS presenter, the payment
 * presenter and one order presenter for each of the dealer, sell-out and retail order kinds. The
 * constructor and create take the providers in one fixed order and keep them. Each injectMembers
 * call fetches one value per provider and hands it to the matching static setter. The setters can
 * also be called on their own with values the caller already holds.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter, paymentPresenter, orderDLPresenter, orderSOPresenter and orderSRPresenter
 * fields of a DmsPaymentCreateActivity that was created outside Dagger's constructor injection.
 */
public final class DmsPaymentCreateActivity_MembersInjector
    implements MembersInjector<DmsPaymentCreateActivity> {
  /**
   * This and the four fields below are set only in the constructor. None is checked for null
   * there, so a missing provider fails at injectMembers.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;
  private final Provider<PaymentPresenter> paymentPresenterProvider;
  /**
   * The provider types tell the three order presenters apart: dealer, sell-out and retail. A
   * provider passed in the wrong position does not compile unless two positions share the same
   * type.
   */
  private final Provider<DealerOrderPresenter> orderDLPresenterProvider;
  private final Provider<OrderSellOutPresenter> orderSOPresenterProvider;
  private final Provider<OrderRetaiPresenter> orderSRPresenterProvider;

  /**
   * The parameter order must match the call in create. Swapping two providers of different types
   * fails to compile.
   */
  public DmsPaymentCreateActivity_MembersInjector(Provider<DmsPresenter> dmsPresenterProvider,
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<DealerOrderPresenter> orderDLPresenterProvider,
      Provider<OrderSellOutPresenter> orderSOPresenterProvider,
      Provider<OrderRetaiPresenter> orderSRPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.orderDLPresenterProvider = orderDLPresenterProvider;
    this.orderSOPresenterProvider = orderSOPresenterProvider;
    this.orderSRPresenterProvider = orderSRPresenterProvider;
  }

  public static MembersInjector<DmsPaymentCreateActivity> create(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<DealerOrderPresenter> orderDLPresenterProvider,
      Provider<OrderSellOutPresenter> orderSOPresenterProvider,
      Provider<OrderRetaiPresenter> orderSRPresenterProvider) {
    // Equivalent to calling the constructor, with the providers passed through in the same order.
    return new DmsPaymentCreateActivity_MembersInjector(dmsPresenterProvider,
        paymentPresenterProvider, orderDLPresenterProvider, orderSOPresenterProvider,
        orderSRPresenterProvider);
  }

  @Override
  public void injectMembers(DmsPaymentCreateActivity instance) {
    // The five fields are written in this order. If any get throws, the fields before it have
    // already been replaced and those after it keep their old values.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    // The three order presenters are all fetched on every injection, whichever order kind the
    // activity later works with.
    injectOrderDLPresenter(instance, orderDLPresenterProvider.get());
    injectOrderSOPresenter(instance, orderSOPresenterProvider.get());
    injectOrderSRPresenter(instance, orderSRPresenterProvider.get());
  }

  public static void injectDmsPresenter(DmsPaymentCreateActivity instance,
      DmsPresenter dmsPresenter) {
    // Each setter writes one field directly, so all five fields must be visible from this package.
    // A null argument is stored as given.
    instance.dmsPresenter = dmsPresenter;
  }

  public static void injectPaymentPresenter(DmsPaymentCreateActivity instance,
      PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectOrderDLPresenter(DmsPaymentCreateActivity instance,
      DealerOrderPresenter orderDLPresenter) {
    // Sets the dealer order presenter alone, without touching the other four fields.
    instance.orderDLPresenter = orderDLPresenter;
  }

  public static void injectOrderSOPresenter(DmsPaymentCreateActivity instance,
      OrderSellOutPresenter orderSOPresenter) {
    instance.orderSOPresenter = orderSOPresenter;
  }

  public static void injectOrderSRPresenter(DmsPaymentCreateActivity instance,
      OrderRetaiPresenter orderSRPresenter) {
    // The last field written by injectMembers, so an exception from any earlier provider leaves
    // this field unchanged.
    instance.orderSRPresenter = orderSRPresenter;
  }
}
