/*
 * Each injectMembers call asks the stored provider for one InventoryPresenter and writes it into
 * the dialog's field through the static injectInventoryPresenter. The setter also serves callers
 * that already hold a presenter, and create only wraps the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.dialog;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvProductUnitDialog that was created outside Dagger's
 * constructor injection.
 */
public final class InvProductUnitDialog_MembersInjector
    implements MembersInjector<InvProductUnitDialog> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvProductUnitDialog_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvProductUnitDialog> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvProductUnitDialog_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Call this before the dialog reads its presenter. Repeated calls replace the field with the
   * provider's next value, which is new or shared depending on how the presenter is scoped.
   */
  @Override
  public void injectMembers(InvProductUnitDialog instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvProductUnitDialog instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
