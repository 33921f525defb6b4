/*
 * Takes one InventoryPresenter from the provider on each injectMembers call and assigns it to the
 * fragment's presenter field through the static injectPresenter. That setter also works alone with
 * a presenter the caller holds.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an InventoryFragment that was created outside Dagger's constructor
 * injection.
 */
public final class InventoryFragment_MembersInjector implements MembersInjector<InventoryFragment> {
  private final Provider<InventoryPresenter> presenterProvider;

  public InventoryFragment_MembersInjector(Provider<InventoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InventoryFragment> create(
      Provider<InventoryPresenter> presenterProvider) {
    return new InventoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InventoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct write with no checks: a null instance throws NullPointerException, and a null
   * presenter is kept as is.
   */
  public static void injectPresenter(InventoryFragment instance, InventoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
