/*
 * Assigns an InventoryPresenter, taken from a Provider, to the inventoryPresenter field of a
 * WSProductChoseActivity as Dagger members injection.
 */
package com.ellalor.ecore.modules.workspace.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSProductChoseActivity_MembersInjector implements MembersInjector<WSProductChoseActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public WSProductChoseActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<WSProductChoseActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new WSProductChoseActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(WSProductChoseActivity instance) {
    // Each call makes a new provider request, so the activity gets a shared or a fresh presenter
    // according to the provider's scope.
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(WSProductChoseActivity instance,
      InventoryPresenter inventoryPresenter) {
    // Plain field write with no null check; whatever the provider returned is stored as is.
    instance.inventoryPresenter = inventoryPresenter;
  }
}
