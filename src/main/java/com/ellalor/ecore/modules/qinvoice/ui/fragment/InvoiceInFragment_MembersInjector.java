package com.ellalor.ecore.modules.qinvoice.ui.fragment;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and genPDFPresenter fields of an InvoiceInFragment that was created outside
 * Dagger's constructor injection.
 */
public final class InvoiceInFragment_MembersInjector implements MembersInjector<InvoiceInFragment> {
  /**
   * Both providers are only stored here; neither is called before injectMembers.
   */
  private final Provider<QinvoicePresenter> presenterProvider;

  private final Provider<GenPDFPresenter> genPDFPresenterProvider;

  public InvoiceInFragment_MembersInjector(Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.genPDFPresenterProvider = genPDFPresenterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor; it creates no presenter itself.
   */
  public static MembersInjector<InvoiceInFragment> create(
      Provider<QinvoicePresenter> presenterProvider,
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    return new InvoiceInFragment_MembersInjector(presenterProvider, genPDFPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceInFragment instance) {
    // Each provider is asked separately, in field order; a provider that throws leaves the
    // later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectGenPDFPresenter(instance, genPDFPresenterProvider.get());
  }

  public static void injectPresenter(InvoiceInFragment instance, QinvoicePresenter presenter) {
    // Writes the field directly, so it must stay non-private and assignable from this package.
    instance.presenter = presenter;
  }

  /**
   * Writes the lateinit field declared in InvoiceListFragment; it must be set before onCreateView
   * calls attachView on it.
   */
  public static void injectGenPDFPresenter(InvoiceInFragment instance,
      GenPDFPresenter genPDFPresenter) {
    instance.genPDFPresenter = genPDFPresenter;
  }
}
