/*
 * Each injectMembers call takes one InventoryPresenter from the stored provider and writes it into
 * the fragment via the static injectInventoryPresenter. That setter also works alone for a caller
 * that already has a presenter.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvMoveFragment that was created outside Dagger's
 * constructor injection.
 */
public final class InvMoveFragment_MembersInjector implements MembersInjector<InvMoveFragment> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvMoveFragment_MembersInjector(Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvMoveFragment> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvMoveFragment_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(InvMoveFragment instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * This is a plain field assignment, so the field must be reachable from this package. A null
   * instance throws NullPointerException, and a null presenter is stored unchanged.
   */
  public static void injectInventoryPresenter(InvMoveFragment instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
