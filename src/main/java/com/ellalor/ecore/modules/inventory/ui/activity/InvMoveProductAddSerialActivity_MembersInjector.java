/*
 * Takes one InventoryPresenter from the held provider on each injectMembers call and writes it
 * into the activity's field through the static injectInventoryPresenter. A caller that already
 * holds a presenter can call that static setter on its own, and create only wraps the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvMoveProductAddSerialActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvMoveProductAddSerialActivity_MembersInjector
    implements MembersInjector<InvMoveProductAddSerialActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvMoveProductAddSerialActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvMoveProductAddSerialActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvMoveProductAddSerialActivity_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Call this before the activity reads its presenter. A second call assigns another value from
   * the provider, which is new or shared depending on how the presenter is scoped.
   */
  @Override
  public void injectMembers(InvMoveProductAddSerialActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvMoveProductAddSerialActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
