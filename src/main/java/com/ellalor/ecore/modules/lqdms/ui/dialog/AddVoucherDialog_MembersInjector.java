/*
 * Hands an AddVoucherDialog its LQDmsPresenter: injectMembers reads one presenter from the stored
 * provider and writes it with the static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a AddVoucherDialog that was created outside Dagger's constructor
 * injection.
 */
public final class AddVoucherDialog_MembersInjector implements MembersInjector<AddVoucherDialog> {
  /**
   * Set once in the constructor and read on each injectMembers call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public AddVoucherDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddVoucherDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new AddVoucherDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddVoucherDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddVoucherDialog instance, LQDmsPresenter presenter) {
    // A bare assignment, so the dialog's field must be non-private; a null presenter is stored as
    // is.
    instance.presenter = presenter;
  }
}
