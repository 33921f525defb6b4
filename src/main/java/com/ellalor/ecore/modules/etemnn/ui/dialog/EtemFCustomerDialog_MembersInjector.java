/*
 * Sets the presenter field of an EtemFCustomerDialog from a Provider. The constructor and create
 * only keep the provider. Each injectMembers call takes one value from it and hands it to
 * injectPresenter.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFCustomerDialog_MembersInjector implements MembersInjector<EtemFCustomerDialog> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFCustomerDialog_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFCustomerDialog> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFCustomerDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFCustomerDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without going through a Provider.
   */
  public static void injectPresenter(EtemFCustomerDialog instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
