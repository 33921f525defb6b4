/*
 * Fills the dmsPresenter field of a RetailOrderProductsFragment from the provider stored at
 * construction or through create.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter field of a RetailOrderProductsFragment that was created outside Dagger's
 * constructor injection.
 */
public final class RetailOrderProductsFragment_MembersInjector
    implements MembersInjector<RetailOrderProductsFragment> {
  /**
   * Kept for the injector's lifetime and read on every injectMembers call. A null provider fails
   * there, not in the constructor.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;

  public RetailOrderProductsFragment_MembersInjector(Provider<DmsPresenter> dmsPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
  }

  public static MembersInjector<RetailOrderProductsFragment> create(
      Provider<DmsPresenter> dmsPresenterProvider) {
    return new RetailOrderProductsFragment_MembersInjector(dmsPresenterProvider);
  }

  @Override
  public void injectMembers(RetailOrderProductsFragment instance) {
    // Fetches a new value on each call, so injecting the same fragment again may replace its
    // presenter.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
  }

  public static void injectDmsPresenter(RetailOrderProductsFragment instance,
      DmsPresenter dmsPresenter) {
    // A plain field write, so dmsPresenter must not become private. A null argument is stored
    // unchanged.
    instance.dmsPresenter = dmsPresenter;
  }
}
