/*
 * Keeps one provider, and on each injectMembers writes its get() result into the activity's
 * customerPresenter field through injectCustomerPresenter.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsCustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the customerPresenter field of a DmsCustomerSearchActivity that was created outside
 * Dagger's constructor injection.
 */
public final class DmsCustomerSearchActivity_MembersInjector
    implements MembersInjector<DmsCustomerSearchActivity> {
  /**
   * Despite the field name, this provides a DmsCustomerPresenter of the dmsplus module, not the
   * CustomerPresenter used by the customer screens.
   */
  private final Provider<DmsCustomerPresenter> customerPresenterProvider;

  public DmsCustomerSearchActivity_MembersInjector(
      Provider<DmsCustomerPresenter> customerPresenterProvider) {
    this.customerPresenterProvider = customerPresenterProvider;
  }

  public static MembersInjector<DmsCustomerSearchActivity> create(
      Provider<DmsCustomerPresenter> customerPresenterProvider) {
    return new DmsCustomerSearchActivity_MembersInjector(customerPresenterProvider);
  }

  @Override
  public void injectMembers(DmsCustomerSearchActivity instance) {
    injectCustomerPresenter(instance, customerPresenterProvider.get());
  }

  /**
   * Public and static so that a caller can assign a presenter it already holds without the
   * provider.
   */
  public static void injectCustomerPresenter(DmsCustomerSearchActivity instance,
      DmsCustomerPresenter customerPresenter) {
    instance.customerPresenter = customerPresenter;
  }
}
