/*
 * Fills the dmsPresenter field of a DealerOrderProductsFragment with a value from the provider
 * that was given at construction or through create.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter field of a DealerOrderProductsFragment that was created outside Dagger's
 * constructor injection.
 */
public final class DealerOrderProductsFragment_MembersInjector
    implements MembersInjector<DealerOrderProductsFragment> {
  /**
   * Held for the lifetime of this injector and read on every injectMembers call. A null here fails
   * at that call, not at construction.
   */
  private final Provider<DmsPresenter> dmsPresenterProvider;

  public DealerOrderProductsFragment_MembersInjector(Provider<DmsPresenter> dmsPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
  }

  public static MembersInjector<DealerOrderProductsFragment> create(
      Provider<DmsPresenter> dmsPresenterProvider) {
    return new DealerOrderProductsFragment_MembersInjector(dmsPresenterProvider);
  }

  @Override
  public void injectMembers(DealerOrderProductsFragment instance) {
    // The provider is asked for a value on each call. Whether fragments share one presenter is up
    // to the provider's scope.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
  }

  public static void injectDmsPresenter(DealerOrderProductsFragment instance,
      DmsPresenter dmsPresenter) {
    // Direct assignment, so dmsPresenter must stay reachable from this package. A null argument is
    // stored unchanged.
    instance.dmsPresenter = dmsPresenter;
  }
}
