/*
 * Injects an InventoryPresenter into the inventoryPresenter field of a WSDealerChosingActivity,
 * taking a value from a Provider each time injectMembers runs.
 */
package com.ellalor.ecore.modules.workspace.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSDealerChosingActivity_MembersInjector implements MembersInjector<WSDealerChosingActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public WSDealerChosingActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<WSDealerChosingActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new WSDealerChosingActivity_MembersInjector(inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(WSDealerChosingActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  /**
   * Static, so the same assignment can be done on an instance without building an injector. It
   * writes the field directly, so that field must be visible within this package.
   */
  public static void injectInventoryPresenter(WSDealerChosingActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
