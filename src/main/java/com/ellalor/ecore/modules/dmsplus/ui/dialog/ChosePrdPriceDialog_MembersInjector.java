/*
 * Sets the dmsPresenter field of a ChosePrdPriceDialog from one stored provider, each time
 * injectMembers is called.
 */
package com.ellalor.ecore.modules.dmsplus.ui.dialog;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dmsPresenter field of a ChosePrdPriceDialog that was created outside Dagger's
 * constructor injection.
 */
public final class ChosePrdPriceDialog_MembersInjector
    implements MembersInjector<ChosePrdPriceDialog> {
  private final Provider<DmsPresenter> dmsPresenterProvider;

  public ChosePrdPriceDialog_MembersInjector(Provider<DmsPresenter> dmsPresenterProvider) {
    this.dmsPresenterProvider = dmsPresenterProvider;
  }

  public static MembersInjector<ChosePrdPriceDialog> create(
      Provider<DmsPresenter> dmsPresenterProvider) {
    return new ChosePrdPriceDialog_MembersInjector(dmsPresenterProvider);
  }

  @Override
  public void injectMembers(ChosePrdPriceDialog instance) {
    // get is called on every injection, so injecting the same dialog twice writes whatever the
    // provider returns the second time.
    injectDmsPresenter(instance, dmsPresenterProvider.get());
  }

  public static void injectDmsPresenter(ChosePrdPriceDialog instance, DmsPresenter dmsPresenter) {
    // Needs dmsPresenter to be visible from this package. Null is stored as given.
    instance.dmsPresenter = dmsPresenter;
  }
}
