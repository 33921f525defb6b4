/*
 * Field injection for ViewPDFInvoiceActivity with two presenters: the constructor stores a
 * QinvoicePresenter provider and a GenPDFPresenter provider, and injectMembers draws one value
 * from each and hands them to the two static setters. The two providers are independent, so either
 * field can also be filled on its own through its setter.
 */
package com.ellalor.ecore.modules.qinvoice.ui.activity;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and genPDFPresenter fields of a ViewPDFInvoiceActivity that was created
 * outside Dagger's constructor injection.
 */
public final class ViewPDFInvoiceActivity_MembersInjector
    implements MembersInjector<ViewPDFInvoiceActivity> {
  private final Provider<QinvoicePresenter> presenterProvider;

  private final Provider<GenPDFPresenter> genPDFPresenterProvider;

  public ViewPDFInvoiceActivity_MembersInjector(Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.genPDFPresenterProvider = genPDFPresenterProvider;
  }

  public static MembersInjector<ViewPDFInvoiceActivity> create(
      Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    // Arguments pass through by position; swapping them would not compile, since the two provider
    // types differ.
    return new ViewPDFInvoiceActivity_MembersInjector(presenterProvider, genPDFPresenterProvider);
  }

  @Override
  public void injectMembers(ViewPDFInvoiceActivity instance) {
    // Each provider is asked separately, in field order; a provider that throws leaves the
    // later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectGenPDFPresenter(instance, genPDFPresenterProvider.get());
  }

  public static void injectPresenter(ViewPDFInvoiceActivity instance, QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGenPDFPresenter(ViewPDFInvoiceActivity instance,
      GenPDFPresenter genPDFPresenter) {
    instance.genPDFPresenter = genPDFPresenter;
  }
}
