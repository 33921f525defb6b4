/*
 * Each injectMembers call reads one presenter from the stored provider and hands it to the static
 * injectInventoryPresenter, which writes it straight into the activity. create and the public
 * constructor build the same injector.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutCreateActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InvOutCreateActivity_MembersInjector
    implements MembersInjector<InvOutCreateActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutCreateActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutCreateActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutCreateActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvOutCreateActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * This is a plain field write, so the field must be visible inside this package. A null instance
   * throws NullPointerException, and a null presenter is stored unchanged.
   */
  public static void injectInventoryPresenter(InvOutCreateActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
