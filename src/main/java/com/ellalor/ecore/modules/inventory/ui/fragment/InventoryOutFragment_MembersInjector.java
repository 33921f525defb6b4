/*
 * Each injectMembers call reads one InventoryPresenter from the stored provider and hands it to
 * the static injectInventoryPresenter, which sets the fragment's field. The setter can also be
 * used alone, and create forwards to the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InventoryOutFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InventoryOutFragment_MembersInjector
    implements MembersInjector<InventoryOutFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InventoryOutFragment_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InventoryOutFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InventoryOutFragment_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InventoryOutFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * This is a plain field assignment, so the field must be visible in this package. A null
   * instance throws NullPointerException, and a null presenter is stored unchanged.
   */
  public static void injectInventoryPresenter(InventoryOutFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
