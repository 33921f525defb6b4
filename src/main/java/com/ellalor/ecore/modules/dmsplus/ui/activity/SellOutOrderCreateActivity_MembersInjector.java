/*
 * Sets the DMS presenter and the sell-out order presenter on a SellOutOrderCreateActivity. create
 * and the constructor only store the two providers. Each injectMembers call fetches a value from
 * each provider and passes it to the matching static setter, which writes the activity field.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter and sellOutOrderPresenter fields of a SellOutOrderCreateActivity that was
 * created outside Dagger's constructor injection.
 */
public final class SellOutOrderCreateActivity_MembersInjector
    implements MembersInjector<SellOutOrderCreateActivity> {
  /**
   * The same provider object is used for every activity this injector fills. Whether the
   * activities get one shared presenter or separate ones is decided by the provider.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;
  private final Provider<OrderSellOutPresenter> sellOutOrderPresenterProvider;

  public SellOutOrderCreateActivity_MembersInjector(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<OrderSellOutPresenter> sellOutOrderPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
    this.sellOutOrderPresenterProvider = sellOutOrderPresenterProvider;
  }

  public static MembersInjector<SellOutOrderCreateActivity> create(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<OrderSellOutPresenter> sellOutOrderPresenterProvider) {
    return new SellOutOrderCreateActivity_MembersInjector(
        dmsPresenterProvider, sellOutOrderPresenterProvider);
  }

  @Override
  public void injectMembers(SellOutOrderCreateActivity instance) {
    // The order is fixed: dmsPresenter first, then sellOutOrderPresenter. An exception from the
    // second provider leaves the first field already set.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
    injectSellOutOrderPresenter(instance, sellOutOrderPresenterProvider.get());
  }

  public static void injectDmsPresenter(SellOutOrderCreateActivity instance,
      DmsPresenter dmsPresenter) {
    instance.dmsPresenter = dmsPresenter;
  }

  public static void injectSellOutOrderPresenter(SellOutOrderCreateActivity instance,
      OrderSellOutPresenter sellOutOrderPresenter) {
    // A direct write to a package-visible field. Renaming the field or making it private breaks
    // this line. A null argument is stored unchanged.
    instance.sellOutOrderPresenter = sellOutOrderPresenter;
  }
}
