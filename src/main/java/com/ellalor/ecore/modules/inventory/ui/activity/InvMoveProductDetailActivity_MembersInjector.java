/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call asks it for one presenter
 * and stores it in the activity through injectInventoryPresenter. The static setter works without
 * an injector object, for callers that already have a presenter.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvMoveProductDetailActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvMoveProductDetailActivity_MembersInjector
    implements MembersInjector<InvMoveProductDetailActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvMoveProductDetailActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvMoveProductDetailActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvMoveProductDetailActivity_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Nothing else here sets the field, so it stays unset until this runs. A null from the provider
   * is stored without any check.
   */
  @Override
  public void injectMembers(InvMoveProductDetailActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvMoveProductDetailActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
