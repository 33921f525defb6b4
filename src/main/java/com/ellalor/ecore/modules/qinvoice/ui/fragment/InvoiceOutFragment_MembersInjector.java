/*
 * Sets three presenter fields on an InvoiceOutFragment from providers kept since construction:
 * create only forwards to the constructor, and injectMembers asks each provider for one instance
 * and passes it to the matching static setter. The setters write the fields directly and can also
 * be called on their own with a presenter already in hand.
 */
package com.ellalor.ecore.modules.qinvoice.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the mailGatePresenter, presenter and genPDFPresenter fields of an InvoiceOutFragment that
 * was created outside Dagger's constructor injection.
 */
public final class InvoiceOutFragment_MembersInjector
    implements MembersInjector<InvoiceOutFragment> {
  /**
   * mailGatePresenter is declared on InvoiceOutFragment itself; presenter and genPDFPresenter are
   * the fields inherited from InvoiceListFragment.
   */
  private final Provider<MailGatePresenter> mailGatePresenterProvider;

  private final Provider<QinvoicePresenter> presenterProvider;

  private final Provider<GenPDFPresenter> genPDFPresenterProvider;

  /**
   * The three providers have different types, so passing them in the wrong order fails to compile
   * instead of crossing fields.
   */
  public InvoiceOutFragment_MembersInjector(Provider<MailGatePresenter> mailGatePresenterProvider,
      Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    this.mailGatePresenterProvider = mailGatePresenterProvider;
    this.presenterProvider = presenterProvider;
    this.genPDFPresenterProvider = genPDFPresenterProvider;
  }

  public static MembersInjector<InvoiceOutFragment> create(
      Provider<MailGatePresenter> mailGatePresenterProvider,
      Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    return new InvoiceOutFragment_MembersInjector(
        mailGatePresenterProvider, presenterProvider, genPDFPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceOutFragment instance) {
    // Each provider is asked separately, in field order; a provider that throws leaves the
    // later fields unset.
    injectMailGatePresenter(instance, mailGatePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGenPDFPresenter(instance, genPDFPresenterProvider.get());
  }

  public static void injectMailGatePresenter(InvoiceOutFragment instance,
      MailGatePresenter mailGatePresenter) {
    instance.mailGatePresenter = mailGatePresenter;
  }

  /**
   * Writes the inherited presenter field; InvoiceListFragment's onCreateView attaches it, so it
   * must be set before the view is created.
   */
  public static void injectPresenter(InvoiceOutFragment instance, QinvoicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGenPDFPresenter(InvoiceOutFragment instance,
      GenPDFPresenter genPDFPresenter) {
    instance.genPDFPresenter = genPDFPresenter;
  }
}
