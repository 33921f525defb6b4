/*
 * Dagger field injection for InvoiceOutSearchActivity: the injector holds a QinvoicePresenter
 * provider and writes one presenter from it into the activity's presenter field on each
 * injectMembers call.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an InvoiceOutSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class InvoiceOutSearchActivity_MembersInjector
    implements MembersInjector<InvoiceOutSearchActivity> {
  /**
   * This provider is the injector's only state, so one injector can serve many activities.
   */
  private final Provider<QinvoicePresenter> presenterProvider;

  public InvoiceOutSearchActivity_MembersInjector(Provider<QinvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceOutSearchActivity> create(
      Provider<QinvoicePresenter> presenterProvider) {
    return new InvoiceOutSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceOutSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InvoiceOutSearchActivity instance,
      QinvoicePresenter presenter) {
    // Directly assigns the non-private field, replacing any presenter set before.
    instance.presenter = presenter;
  }
}
