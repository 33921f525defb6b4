/*
 * A single provider of CustomerPresenter is kept. Each injectMembers call takes one presenter from
 * it and assigns it to the activity's customerPresenter field through injectCustomerPresenter,
 * which a caller can also use directly with its own instance.
 */
package com.ellalor.ecore.modules.customer.ui.activity;

import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerActivity_MembersInjector implements MembersInjector<CustomerActivity> {
  private final Provider<CustomerPresenter> customerPresenterProvider;

  public CustomerActivity_MembersInjector(Provider<CustomerPresenter> customerPresenterProvider) {
    this.customerPresenterProvider = customerPresenterProvider;
  }

  public static MembersInjector<CustomerActivity> create(
      Provider<CustomerPresenter> customerPresenterProvider) {
    return new CustomerActivity_MembersInjector(customerPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerActivity instance) {
    // get() runs on every call, so each activity receives whatever the provider's binding yields.
    injectCustomerPresenter(instance, customerPresenterProvider.get());
  }

  public static void injectCustomerPresenter(CustomerActivity instance,
      CustomerPresenter customerPresenter) {
    instance.customerPresenter = customerPresenter;
  }
}
