/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call takes one presenter from
 * it and stores it in the fragment through injectInventoryPresenter. The static setter needs no
 * injector object, and create only forwards to the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvInInfoFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InvInInfoFragment_MembersInjector implements MembersInjector<InvInInfoFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvInInfoFragment_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvInInfoFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvInInfoFragment_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Nothing else here sets the field, so call this before the fragment uses it. Every call asks
   * the provider again and overwrites the field.
   */
  @Override
  public void injectMembers(InvInInfoFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvInInfoFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
