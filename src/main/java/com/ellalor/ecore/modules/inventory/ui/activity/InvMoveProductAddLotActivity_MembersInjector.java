/*
 * Holds one Provider of InventoryPresenter and copies a value from it into an
 * InvMoveProductAddLotActivity. The constructor and create only store the provider, so nothing is
 * obtained until injectMembers runs.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvMoveProductAddLotActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvMoveProductAddLotActivity_MembersInjector
    implements MembersInjector<InvMoveProductAddLotActivity> {
  /**
   * Kept for this injector's lifetime; get() is called once for each injectMembers call.
   */
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvMoveProductAddLotActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvMoveProductAddLotActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvMoveProductAddLotActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvMoveProductAddLotActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without going through a
   * Provider.
   */
  public static void injectInventoryPresenter(InvMoveProductAddLotActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
