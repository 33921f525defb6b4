/*
 * Takes one InventoryPresenter from the held provider on each injectMembers call and assigns it to
 * the activity's field through the static injectInventoryPresenter. The static setter can be used
 * alone with an existing presenter, and create only wraps the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutProductComboActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvOutProductComboActivity_MembersInjector
    implements MembersInjector<InvOutProductComboActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutProductComboActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutProductComboActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutProductComboActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvOutProductComboActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * This is a plain field write, so the field must be reachable from this package. A null instance
   * throws NullPointerException, and a null presenter is kept as is.
   */
  public static void injectInventoryPresenter(InvOutProductComboActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
