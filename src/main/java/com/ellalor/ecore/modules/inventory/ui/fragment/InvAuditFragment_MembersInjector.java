/*
 * Reads one InventoryPresenter from the held provider on each injectMembers call and assigns it to
 * the fragment through the static injectInventoryPresenter. The setter can also be used alone with
 * an existing presenter.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvAuditFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InvAuditFragment_MembersInjector implements MembersInjector<InvAuditFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvAuditFragment_MembersInjector(Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvAuditFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvAuditFragment_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvAuditFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * A direct field write with no checks: a null instance throws NullPointerException, and a null
   * presenter leaves the field null.
   */
  public static void injectInventoryPresenter(InvAuditFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
