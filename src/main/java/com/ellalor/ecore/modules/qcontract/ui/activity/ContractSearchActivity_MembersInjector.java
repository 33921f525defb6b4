/*
 * Dagger field injection for ContractSearchActivity: the stored QContractPresenter provider
 * supplies one presenter per injectMembers call, and it is written into the activity's
 * contractPresenter field, a Kotlin lateinit property that stays uninitialized until this write
 * happens.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the contractPresenter field of a ContractSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class ContractSearchActivity_MembersInjector
    implements MembersInjector<ContractSearchActivity> {
  private final Provider<QContractPresenter> contractPresenterProvider;

  public ContractSearchActivity_MembersInjector(
      Provider<QContractPresenter> contractPresenterProvider) {
    this.contractPresenterProvider = contractPresenterProvider;
  }

  public static MembersInjector<ContractSearchActivity> create(
      Provider<QContractPresenter> contractPresenterProvider) {
    return new ContractSearchActivity_MembersInjector(contractPresenterProvider);
  }

  @Override
  public void injectMembers(ContractSearchActivity instance) {
    injectContractPresenter(instance, contractPresenterProvider.get());
  }

  public static void injectContractPresenter(ContractSearchActivity instance,
      QContractPresenter contractPresenter) {
    // The write goes to the backing field, which Kotlin exposes with the property's visibility for
    // a lateinit property.
    instance.contractPresenter = contractPresenter;
  }
}
