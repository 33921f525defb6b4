/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call takes one presenter from
 * it and sets the activity's field through injectInventoryPresenter. The static setter needs no
 * injector instance, and create builds the same object as the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of a SearchProductGroupTypeActivity that was created outside
 * Dagger's constructor injection.
 */
public final class SearchProductGroupTypeActivity_MembersInjector
    implements MembersInjector<SearchProductGroupTypeActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public SearchProductGroupTypeActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<SearchProductGroupTypeActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new SearchProductGroupTypeActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(SearchProductGroupTypeActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * This is a plain field assignment, so the field must be visible inside this package. A null
   * instance throws NullPointerException, and a null presenter is written as is.
   */
  public static void injectInventoryPresenter(SearchProductGroupTypeActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
