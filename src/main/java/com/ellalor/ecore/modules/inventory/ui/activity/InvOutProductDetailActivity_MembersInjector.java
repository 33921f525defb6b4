/*
 * Holds a provider of InventoryPresenter, and on each injectMembers call pulls one presenter from
 * it and stores it in the activity through injectInventoryPresenter. A caller that already has a
 * presenter can call the static setter without building an injector.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the inventoryPresenter field of an InvOutProductDetailActivity that was created outside
 * Dagger's constructor injection.
 */
public final class InvOutProductDetailActivity_MembersInjector
    implements MembersInjector<InvOutProductDetailActivity> {
  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public InvOutProductDetailActivity_MembersInjector(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<InvOutProductDetailActivity> create(
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new InvOutProductDetailActivity_MembersInjector(inventoryPresenterProvider);
  }

  /**
   * Call this before the activity first reads inventoryPresenter. Each repeat overwrites the field
   * with the provider's next result, which is new or shared depending on how the presenter is
   * scoped.
   */
  @Override
  public void injectMembers(InvOutProductDetailActivity instance) {
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectInventoryPresenter(InvOutProductDetailActivity instance,
      InventoryPresenter inventoryPresenter) {
    instance.inventoryPresenter = inventoryPresenter;
  }
}
