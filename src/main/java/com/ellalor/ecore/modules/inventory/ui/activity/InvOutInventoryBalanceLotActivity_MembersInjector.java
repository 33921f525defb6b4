/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call takes one presenter from
 * it and passes it to the static injectInventoryPresenter, which sets the activity's field. The
 * static setter needs no injector instance, and create only forwards to the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutInventoryBalanceLotActivity that was created
 * outside Dagger's constructor injection.
 */
public final class InvOutInventoryBalanceLotActivity_MembersInjector
    implements MembersInjector<InvOutInventoryBalanceLotActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutInventoryBalanceLotActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutInventoryBalanceLotActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutInventoryBalanceLotActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvOutInventoryBalanceLotActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * A direct assignment with no checks: a null instance throws NullPointerException, and a null
   * presenter leaves the field null.
   */
  public static void injectInventoryPresenter(InvOutInventoryBalanceLotActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
