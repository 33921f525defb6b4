/*
 * Field injection for InvoiceInSearchActivity: a QinvoicePresenter provider, fixed at
 * construction, yields one presenter per injectMembers call, and that presenter is stored in the
 * activity's presenter field.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an InvoiceInSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InvoiceInSearchActivity_MembersInjector
    implements MembersInjector<InvoiceInSearchActivity> {
  private final Provider<QinvoicePresenter> presenterProvider;

  public InvoiceInSearchActivity_MembersInjector(Provider<QinvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceInSearchActivity> create(
      Provider<QinvoicePresenter> presenterProvider) {
    return new InvoiceInSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceInSearchActivity instance) {
    // get is called at injection time, so each injected activity receives whatever the provider
    // returns at that moment, fresh or shared according to its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InvoiceInSearchActivity instance,
      QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
