/*
 * Holds one Provider of InventoryPresenter and copies a value from it into an
 * InvAuditProductLotActivity. The constructor and create only store the provider, so nothing is
 * obtained until injectMembers runs.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvAuditProductLotActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvAuditProductLotActivity_MembersInjector
    implements MembersInjector<InvAuditProductLotActivity> {
  /**
   * Kept for this injector's lifetime; get() is called once for each injectMembers call.
   */
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvAuditProductLotActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvAuditProductLotActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvAuditProductLotActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvAuditProductLotActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without going through a
   * Provider.
   */
  public static void injectInventoryPresenter(InvAuditProductLotActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
