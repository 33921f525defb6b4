/*
 * Reads one InventoryPresenter from the provider on each injectMembers call and assigns it to the
 * activity's presenter field through the static injectPresenter. That setter can also be called on
 * its own with a presenter the caller already holds.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an InvOutInventoryBalanceActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InvOutInventoryBalanceActivity_MembersInjector
    implements MembersInjector<InvOutInventoryBalanceActivity> {
  private final Provider<InventoryPresenter> presenterProvider;

  public InvOutInventoryBalanceActivity_MembersInjector(
      Provider<InventoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvOutInventoryBalanceActivity> create(
      Provider<InventoryPresenter> presenterProvider) {
    return new InvOutInventoryBalanceActivity_MembersInjector(presenterProvider);
  }

  /**
   * Run this before the activity first uses presenter. Repeated calls overwrite the field with
   * whatever the provider returns next.
   */
  @Override
  public void injectMembers(InvOutInventoryBalanceActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InvOutInventoryBalanceActivity instance,
      InventoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
