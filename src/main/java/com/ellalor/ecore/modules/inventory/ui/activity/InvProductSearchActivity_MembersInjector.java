/*
 * Takes one InventoryPresenter from the held provider on each injectMembers call and writes it
 * into the activity through the static injectInventoryPresenter. That setter can also be called on
 * its own with a presenter the caller already holds, and create only forwards to the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvProductSearchActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvProductSearchActivity_MembersInjector
    implements MembersInjector<InvProductSearchActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvProductSearchActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvProductSearchActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvProductSearchActivity_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Until this runs, nothing here has set the field. A second call asks the provider again and
   * overwrites the field with the result.
   */
  @Override
  public void injectMembers(InvProductSearchActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvProductSearchActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
