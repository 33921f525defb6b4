/*
 * Holds one DmsProductPresenter provider. injectMembers takes a presenter from it and writes it
 * into the activity's productPresenter field, and injectProductPresenter does that assignment for
 * a caller-supplied instance.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the productPresenter field of a InfoProductActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InfoProductActivity_MembersInjector
    implements MembersInjector<InfoProductActivity> {
  /**
   * The same DmsProductPresenter type feeds OrderPromotionDetailActivity; since get() is called
   * per injection, whether the two activities get one instance depends on the binding.
   */
  private final Provider<DmsProductPresenter> productPresenterProvider;

  public InfoProductActivity_MembersInjector(
      Provider<DmsProductPresenter> productPresenterProvider) {
    this.productPresenterProvider = productPresenterProvider;
  }

  public static MembersInjector<InfoProductActivity> create(
      Provider<DmsProductPresenter> productPresenterProvider) {
    return new InfoProductActivity_MembersInjector(productPresenterProvider);
  }

  @Override
  public void injectMembers(InfoProductActivity instance) {
    injectProductPresenter(instance, productPresenterProvider.get());
  }

  public static void injectProductPresenter(InfoProductActivity instance,
      DmsProductPresenter productPresenter) {
    instance.productPresenter = productPresenter;
  }
}
