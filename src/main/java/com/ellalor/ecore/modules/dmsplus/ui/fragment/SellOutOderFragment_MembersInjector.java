/*
 * Fills the orderSellOutPresenter field of a SellOutOderFragment. The constructor keeps the
 * provider, and each injectMembers call takes one presenter from it and assigns it through the
 * static setter.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the orderSellOutPresenter field of a SellOutOderFragment that was created outside Dagger's
 * constructor injection.
 */
public final class SellOutOderFragment_MembersInjector
    implements MembersInjector<SellOutOderFragment> {
  /**
   * Not checked at construction. If it is null, the NullPointerException appears only when
   * injectMembers calls get.
   */
  private final Provider<OrderSellOutPresenter> orderSellOutPresenterProvider;

  public SellOutOderFragment_MembersInjector(
      Provider<OrderSellOutPresenter> orderSellOutPresenterProvider) {
    this.orderSellOutPresenterProvider = orderSellOutPresenterProvider;
  }

  public static MembersInjector<SellOutOderFragment> create(
      Provider<OrderSellOutPresenter> orderSellOutPresenterProvider) {
    return new SellOutOderFragment_MembersInjector(orderSellOutPresenterProvider);
  }

  @Override
  public void injectMembers(SellOutOderFragment instance) {
    // The provider is asked on every call. Injecting the same fragment twice overwrites the field
    // with whatever the provider returns.
    injectOrderSellOutPresenter(instance, orderSellOutPresenterProvider.get());
  }

  public static void injectOrderSellOutPresenter(SellOutOderFragment instance,
      OrderSellOutPresenter orderSellOutPresenter) {
    // Writes orderSellOutPresenter directly, so the field must stay reachable from this package.
    // Null is stored as given.
    instance.orderSellOutPresenter = orderSellOutPresenter;
  }
}
