/*
 * Dagger field injection for ContractInfoFragment: the constructor stores a QContractPresenter
 * provider, injectMembers takes one presenter from it, and injectContractPresenter writes that
 * presenter into the fragment's contractPresenter field.
 */
package com.ellalor.ecore.modules.qcontract.ui.fragment;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the contractPresenter field of a ContractInfoFragment that was created outside Dagger's
 * constructor injection.
 */
public final class ContractInfoFragment_MembersInjector
    implements MembersInjector<ContractInfoFragment> {
  private final Provider<QContractPresenter> contractPresenterProvider;

  public ContractInfoFragment_MembersInjector(
      Provider<QContractPresenter> contractPresenterProvider) {
    // Kept as a provider, not a presenter, so nothing is obtained until a fragment is injected.
    this.contractPresenterProvider = contractPresenterProvider;
  }

  public static MembersInjector<ContractInfoFragment> create(
      Provider<QContractPresenter> contractPresenterProvider) {
    return new ContractInfoFragment_MembersInjector(contractPresenterProvider);
  }

  @Override
  public void injectMembers(ContractInfoFragment instance) {
    injectContractPresenter(instance, contractPresenterProvider.get());
  }

  public static void injectContractPresenter(ContractInfoFragment instance,
      QContractPresenter contractPresenter) {
    // A second injection overwrites the first presenter in contractPresenter.
    instance.contractPresenter = contractPresenter;
  }
}
