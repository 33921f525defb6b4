/*
 * Each injectMembers call asks the stored provider for one InventoryPresenter and writes it into
 * the activity through injectInventoryPresenter. That static setter also serves callers that
 * already hold a presenter, and create builds the same object as the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutInventoryBalanceSerialActivity that was created
 * outside Dagger's constructor injection.
 */
public final class InvOutInventoryBalanceSerialActivity_MembersInjector
    implements MembersInjector<InvOutInventoryBalanceSerialActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutInventoryBalanceSerialActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutInventoryBalanceSerialActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutInventoryBalanceSerialActivity_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * The field is set only here or through the static setter, so call this before the activity
   * reads it. Every call asks the provider again, and the result is new or shared depending on how
   * the presenter is scoped.
   */
  @Override
  public void injectMembers(InvOutInventoryBalanceSerialActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvOutInventoryBalanceSerialActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
