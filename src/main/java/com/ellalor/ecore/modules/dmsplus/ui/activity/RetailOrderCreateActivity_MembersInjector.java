/*
 * Sets the DMS presenter and the retail order presenter on a RetailOrderCreateActivity. Each
 * inject call takes one value from the provider held for that field. The static setters let the
 * same assignment be made with a value the caller already has.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter and retailOrderPresenter fields of a RetailOrderCreateActivity that was
 * created outside Dagger's constructor injection.
 */
public final class RetailOrderCreateActivity_MembersInjector
    implements MembersInjector<RetailOrderCreateActivity> {
  /**
   * The constructor does not check this provider. If it is null, the failure shows only when
   * injectMembers calls get on it.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;
  private final Provider<OrderRetaiPresenter> retailOrderPresenterProvider;

  public RetailOrderCreateActivity_MembersInjector(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<OrderRetaiPresenter> retailOrderPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
    this.retailOrderPresenterProvider = retailOrderPresenterProvider;
  }

  public static MembersInjector<RetailOrderCreateActivity> create(
      Provider<DmsPresenter> dmsPresenterProvider,
      Provider<OrderRetaiPresenter> retailOrderPresenterProvider) {
    return new RetailOrderCreateActivity_MembersInjector(
        dmsPresenterProvider, retailOrderPresenterProvider);
  }

  @Override
  public void injectMembers(RetailOrderCreateActivity instance) {
    // dmsPresenter is written before retailOrderPresenter. If the second get throws, the activity
    // is left with only the first field replaced.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
    injectRetailOrderPresenter(instance, retailOrderPresenterProvider.get());
  }

  public static void injectDmsPresenter(RetailOrderCreateActivity instance,
      DmsPresenter dmsPresenter) {
    instance.dmsPresenter = dmsPresenter;
  }

  public static void injectRetailOrderPresenter(RetailOrderCreateActivity instance,
      OrderRetaiPresenter retailOrderPresenter) {
    // Assigns retailOrderPresenter directly, so that field must not become private. Whether the
    // presenter is shared with other activities depends on the provider's scope, not on this code.
    instance.retailOrderPresenter = retailOrderPresenter;
  }
}
