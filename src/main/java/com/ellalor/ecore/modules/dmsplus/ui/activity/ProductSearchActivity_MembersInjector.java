/*
 * Puts the two presenters into a ProductSearchActivity: the constructor or create keeps one
 * provider per field, and injectMembers asks each provider for a value and writes it into the
 * matching field. The product presenter is set first, then the DMS presenter.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the productPresenter and dmsPresenter fields of a ProductSearchActivity that was created
 * outside Dagger's constructor injection.
 */
public final class ProductSearchActivity_MembersInjector
    implements MembersInjector<ProductSearchActivity> {
  /**
   * injectMembers reads this provider on every call. If it is null, that call throws a
   * NullPointerException before any field is written.
   */
  private final Provider<DmsProductPresenter> productPresenterProvider;
  private final Provider<DmsPresenter> dmsPresenterProvider;

  public ProductSearchActivity_MembersInjector(
      Provider<DmsProductPresenter> productPresenterProvider,
      Provider<DmsPresenter> dmsPresenterProvider) {
    this.productPresenterProvider = productPresenterProvider;
    this.dmsPresenterProvider = dmsPresenterProvider;
  }

  public static MembersInjector<ProductSearchActivity> create(
      Provider<DmsProductPresenter> productPresenterProvider,
      Provider<DmsPresenter> dmsPresenterProvider) {
    return new ProductSearchActivity_MembersInjector(
        productPresenterProvider, dmsPresenterProvider);
  }

  @Override
  public void injectMembers(ProductSearchActivity instance) {
    // The fields are written in this order. If the second provider throws, productPresenter has
    // already been replaced and dmsPresenter keeps its old value.
    injectProductPresenter(instance, productPresenterProvider.get());
    injectDmsPresenter(instance, dmsPresenterProvider.get());
  }

  public static void injectProductPresenter(ProductSearchActivity instance,
      DmsProductPresenter productPresenter) {
    // This is a plain field write, so productPresenter must stay reachable from this package. A
    // null argument is stored as null.
    instance.productPresenter = productPresenter;
  }

  public static void injectDmsPresenter(ProductSearchActivity instance, DmsPresenter dmsPresenter) {
    instance.dmsPresenter = dmsPresenter;
  }
}
