/*
 * Fills the dmsPresenter field of a SellOutOrderProductsFragment, fetching one value from the
 * stored provider on each injectMembers call.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter field of a SellOutOrderProductsFragment that was created outside Dagger's
 * constructor injection.
 */
public final class SellOutOrderProductsFragment_MembersInjector
    implements MembersInjector<SellOutOrderProductsFragment> {
  /**
   * The same provider serves every fragment this injector fills. It is read on each call and not
   * checked at construction.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;

  public SellOutOrderProductsFragment_MembersInjector(Provider<DmsPresenter> dmsPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
  }

  public static MembersInjector<SellOutOrderProductsFragment> create(
      Provider<DmsPresenter> dmsPresenterProvider) {
    return new SellOutOrderProductsFragment_MembersInjector(dmsPresenterProvider);
  }

  @Override
  public void injectMembers(SellOutOrderProductsFragment instance) {
    // A second injection of the same fragment replaces dmsPresenter with the provider's next
    // value.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
  }

  public static void injectDmsPresenter(SellOutOrderProductsFragment instance,
      DmsPresenter dmsPresenter) {
    // Direct assignment, so dmsPresenter must not be private. A null argument is stored.
    instance.dmsPresenter = dmsPresenter;
  }
}
