/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call takes one presenter from
 * it and writes it into the fragment through injectInventoryPresenter. The static setter needs no
 * injector instance, and create only wraps the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InventoryInputFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InventoryInputFragment_MembersInjector
    implements MembersInjector<InventoryInputFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InventoryInputFragment_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InventoryInputFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InventoryInputFragment_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Until this runs, nothing here sets the field. Each call asks the provider again, and the
   * result is new or shared depending on how the presenter is scoped.
   */
  @Override
  public void injectMembers(InventoryInputFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InventoryInputFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
