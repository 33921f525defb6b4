/*
 * Assigns a QinvoicePresenter to a ChoseNNTDialog: the provider given to the constructor or to
 * create is stored, and each injectMembers call takes one presenter from it and writes it into the
 * dialog's field through the static injectPresenter.
 */
package com.ellalor.ecore.modules.qinvoice.ui.dialog;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ChoseNNTDialog that was created outside Dagger's constructor
 * injection.
 */
public final class ChoseNNTDialog_MembersInjector implements MembersInjector<ChoseNNTDialog> {
  private final Provider<QinvoicePresenter> presenterProvider;

  public ChoseNNTDialog_MembersInjector(Provider<QinvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoseNNTDialog> create(
      Provider<QinvoicePresenter> presenterProvider) {
    return new ChoseNNTDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoseNNTDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The dialog's presenter field is assigned directly, so it has to be visible from this package.
   */
  public static void injectPresenter(ChoseNNTDialog instance, QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
