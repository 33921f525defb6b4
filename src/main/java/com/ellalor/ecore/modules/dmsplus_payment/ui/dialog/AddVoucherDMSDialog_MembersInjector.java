/*
 * Sets the PaymentPresenter of an AddVoucherDMSDialog. The provider stored at construction is read
 * once per injectMembers call, and injectPresenter writes the result into the dialog.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.dialog;

import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an AddVoucherDMSDialog that was created outside Dagger's constructor
 * injection.
 */
public final class AddVoucherDMSDialog_MembersInjector
    implements MembersInjector<AddVoucherDMSDialog> {
  private final Provider<PaymentPresenter> presenterProvider;

  public AddVoucherDMSDialog_MembersInjector(Provider<PaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddVoucherDMSDialog> create(
      Provider<PaymentPresenter> presenterProvider) {
    return new AddVoucherDMSDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddVoucherDMSDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the write needs no injector instance; calling it again replaces whatever presenter
   * the dialog already had.
   */
  public static void injectPresenter(AddVoucherDMSDialog instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
