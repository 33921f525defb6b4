/*
 * Gives a QInvoiceFragment its QinvoicePresenter: the provider passed to the constructor or to
 * create is kept, and each injectMembers call takes one instance from it and assigns it through
 * injectPresenter.
 */
package com.ellalor.ecore.modules.qinvoice.ui.fragment;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a QInvoiceFragment that was created outside Dagger's constructor
 * injection.
 */
public final class QInvoiceFragment_MembersInjector implements MembersInjector<QInvoiceFragment> {
  private final Provider<QinvoicePresenter> presenterProvider;

  public QInvoiceFragment_MembersInjector(Provider<QinvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QInvoiceFragment> create(
      Provider<QinvoicePresenter> presenterProvider) {
    return new QInvoiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QInvoiceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set from a given presenter without holding a provider.
   */
  public static void injectPresenter(QInvoiceFragment instance, QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
