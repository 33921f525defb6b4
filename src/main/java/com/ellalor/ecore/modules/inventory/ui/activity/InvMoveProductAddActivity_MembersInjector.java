/*
 * Holds one Provider of InventoryPresenter and copies a value from it into an
 * InvMoveProductAddActivity. Unlike its neighbours, the target field is named presenter. The
 * constructor and create only store the provider.
 */
package com.ellalor.ecore.modules.inventory.ui.activity;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an InvMoveProductAddActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InvMoveProductAddActivity_MembersInjector
    implements MembersInjector<InvMoveProductAddActivity> {
  /**
   * get() is called once for each injectMembers call.
   */
  private final Provider<InventoryPresenter> presenterProvider;

  public InvMoveProductAddActivity_MembersInjector(Provider<InventoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvMoveProductAddActivity> create(
      Provider<InventoryPresenter> presenterProvider) {
    return new InvMoveProductAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvMoveProductAddActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without going through a
   * Provider.
   */
  public static void injectPresenter(InvMoveProductAddActivity instance,
      InventoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
