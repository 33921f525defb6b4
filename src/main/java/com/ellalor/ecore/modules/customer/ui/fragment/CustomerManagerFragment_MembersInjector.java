/*
 * This has the same shape as CustomerActivity's injector: one CustomerPresenter provider, whose
 * get() result injectMembers writes into the fragment's customerPresenter field through
 * injectCustomerPresenter.
 */
package com.ellalor.ecore.modules.customer.ui.fragment;

import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The field stays unset until injectMembers runs, and each run replaces it with the result of a
 * new get() call.
 */
public final class CustomerManagerFragment_MembersInjector implements MembersInjector<CustomerManagerFragment> {
  private final Provider<CustomerPresenter> customerPresenterProvider;

  public CustomerManagerFragment_MembersInjector(Provider<CustomerPresenter> customerPresenterProvider) {
    this.customerPresenterProvider = customerPresenterProvider;
  }

  public static MembersInjector<CustomerManagerFragment> create(
      Provider<CustomerPresenter> customerPresenterProvider) {
    return new CustomerManagerFragment_MembersInjector(customerPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerManagerFragment instance) {
    injectCustomerPresenter(instance, customerPresenterProvider.get());
  }

  public static void injectCustomerPresenter(CustomerManagerFragment instance,
      CustomerPresenter customerPresenter) {
    instance.customerPresenter = customerPresenter;
  }
}
