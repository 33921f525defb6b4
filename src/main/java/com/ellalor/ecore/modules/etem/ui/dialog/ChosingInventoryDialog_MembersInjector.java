/*
 * Assigns an InventoryPresenter to ChosingInventoryDialog: injectMembers asks the provider given
 * to create for a presenter, and injectPresenter writes it into the dialog's presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.dialog;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChosingInventoryDialog_MembersInjector implements MembersInjector<ChosingInventoryDialog> {
  private final Provider<InventoryPresenter> presenterProvider;

  public ChosingInventoryDialog_MembersInjector(Provider<InventoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChosingInventoryDialog> create(Provider<InventoryPresenter> presenterProvider) {
    return new ChosingInventoryDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChosingInventoryDialog instance) {
    // Each call fetches again from the provider and overwrites the field, so repeated injection
    // replaces the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChosingInventoryDialog instance, InventoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
