/*
 * A single stored provider supplies each injection: injectMembers calls get() once and hands the
 * result to injectProductPresenter, which assigns the activity's productPresenter field directly.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the productPresenter field of a OrderPromotionDetailActivity that was created outside
 * Dagger's constructor injection.
 */
public final class OrderPromotionDetailActivity_MembersInjector
    implements MembersInjector<OrderPromotionDetailActivity> {
  /**
   * This is the same presenter type as in InfoProductActivity's injector. Each activity receives
   * the result of its own get() call, new or shared as the binding decides.
   */
  private final Provider<DmsProductPresenter> productPresenterProvider;

  public OrderPromotionDetailActivity_MembersInjector(
      Provider<DmsProductPresenter> productPresenterProvider) {
    this.productPresenterProvider = productPresenterProvider;
  }

  public static MembersInjector<OrderPromotionDetailActivity> create(
      Provider<DmsProductPresenter> productPresenterProvider) {
    return new OrderPromotionDetailActivity_MembersInjector(productPresenterProvider);
  }

  @Override
  public void injectMembers(OrderPromotionDetailActivity instance) {
    injectProductPresenter(instance, productPresenterProvider.get());
  }

  public static void injectProductPresenter(OrderPromotionDetailActivity instance,
      DmsProductPresenter productPresenter) {
    instance.productPresenter = productPresenter;
  }
}
