/*
 * Pulls one InventoryPresenter from the held provider on each injectMembers call and sets the
 * fragment's field through the static injectInventoryPresenter. The setter can be called without
 * an injector, and create builds the same object as the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutInfoFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InvOutInfoFragment_MembersInjector
    implements MembersInjector<InvOutInfoFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutInfoFragment_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutInfoFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutInfoFragment_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Run this before the fragment first reads inventoryPresenter. A repeat call overwrites the
   * field with the provider's next value, which is new or shared depending on how the presenter is
   * scoped.
   */
  @Override
  public void injectMembers(InvOutInfoFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvOutInfoFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
