/*
 * Each injectMembers call reads one InventoryPresenter from the stored provider and passes it to
 * the static injectInventoryPresenter, which writes it into the activity. create and the public
 * constructor yield the same injector, and the setter also works alone.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutRefCodeSearchActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvOutRefCodeSearchActivity_MembersInjector
    implements MembersInjector<InvOutRefCodeSearchActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutRefCodeSearchActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutRefCodeSearchActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutRefCodeSearchActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvOutRefCodeSearchActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * Assigns the field directly with no checks: a null instance throws NullPointerException, and a
   * null presenter is stored unchanged.
   */
  public static void injectInventoryPresenter(InvOutRefCodeSearchActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
