/*
 * Injects an InbrandPresenter into InbrandCustomerSearchActivity. create and the constructor keep
 * the provider, injectMembers fetches a presenter from it, and injectPresenter assigns the
 * activity's presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.activity;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InbrandCustomerSearchActivity_MembersInjector implements MembersInjector<InbrandCustomerSearchActivity> {
  private final Provider<InbrandPresenter> presenterProvider;

  public InbrandCustomerSearchActivity_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InbrandCustomerSearchActivity> create(Provider<InbrandPresenter> presenterProvider) {
    return new InbrandCustomerSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InbrandCustomerSearchActivity instance) {
    // The activity must be injected before it reads presenter; until then the field holds its
    // prior value.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InbrandCustomerSearchActivity instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
