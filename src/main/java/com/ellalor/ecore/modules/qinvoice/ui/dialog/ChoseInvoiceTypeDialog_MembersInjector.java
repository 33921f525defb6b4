/*
 * Sets a ChoseInvoiceTypeDialog's presenter from a provider: the constructor or create keeps the
 * provider, and each injectMembers call asks it for one QinvoicePresenter and hands it to
 * injectPresenter, which writes the field directly.
 */
package com.ellalor.ecore.modules.qinvoice.ui.dialog;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ChoseInvoiceTypeDialog that was created outside Dagger's
 * constructor injection.
 */
public final class ChoseInvoiceTypeDialog_MembersInjector
    implements MembersInjector<ChoseInvoiceTypeDialog> {
  /**
   * Read anew on every injectMembers call, so whether two dialogs share one presenter depends on
   * this provider.
   */
  private final Provider<QinvoicePresenter> presenterProvider;

  public ChoseInvoiceTypeDialog_MembersInjector(Provider<QinvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoseInvoiceTypeDialog> create(
      Provider<QinvoicePresenter> presenterProvider) {
    return new ChoseInvoiceTypeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoseInvoiceTypeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChoseInvoiceTypeDialog instance, QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
