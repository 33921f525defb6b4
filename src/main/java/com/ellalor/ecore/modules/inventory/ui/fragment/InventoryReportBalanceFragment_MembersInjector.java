/*
 * Takes one InventoryPresenter from the held provider on each injectMembers call and writes it
 * into the fragment through the static injectInventoryPresenter. A caller that already has a
 * presenter can call that setter without an injector, and create only wraps the constructor.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InventoryReportBalanceFragment that was created outside
 * Dagger's constructor injection.
 */
public final class InventoryReportBalanceFragment_MembersInjector
    implements MembersInjector<InventoryReportBalanceFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InventoryReportBalanceFragment_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InventoryReportBalanceFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InventoryReportBalanceFragment_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Call this before the fragment reads inventoryPresenter. A second call asks the provider again
   * and replaces the field with the result, which is new or shared depending on how the presenter
   * is scoped.
   */
  @Override
  public void injectMembers(InventoryReportBalanceFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InventoryReportBalanceFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
