/*
 * Dagger field injection for ContractCreateActivity: a QContractPresenter provider saved at
 * construction is read by injectMembers, and its result is written into the activity's
 * contractPresenter field. The static injectContractPresenter does the write alone, for a
 * presenter already obtained.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the contractPresenter field of a ContractCreateActivity that was created outside Dagger's
 * constructor injection.
 */
public final class ContractCreateActivity_MembersInjector
    implements MembersInjector<ContractCreateActivity> {
  private final Provider<QContractPresenter> contractPresenterProvider;

  public ContractCreateActivity_MembersInjector(
      Provider<QContractPresenter> contractPresenterProvider) {
    this.contractPresenterProvider = contractPresenterProvider;
  }

  public static MembersInjector<ContractCreateActivity> create(
      Provider<QContractPresenter> contractPresenterProvider) {
    return new ContractCreateActivity_MembersInjector(contractPresenterProvider);
  }

  @Override
  public void injectMembers(ContractCreateActivity instance) {
    // The provider is asked only when an activity is injected, not when the injector is built.
    injectContractPresenter(instance, contractPresenterProvider.get());
  }

  public static void injectContractPresenter(ContractCreateActivity instance,
      QContractPresenter contractPresenter) {
    instance.contractPresenter = contractPresenter;
  }
}
