/*
 * Dagger field injection for ContractTypeDialog: a QContractPresenter provider is kept from
 * construction, and each injectMembers call takes one presenter from it and assigns it to the
 * dialog's presenter field.
 */
package com.ellalor.ecore.modules.qcontract.ui.dialog;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ContractTypeDialog that was created outside Dagger's constructor
 * injection.
 */
public final class ContractTypeDialog_MembersInjector
    implements MembersInjector<ContractTypeDialog> {
  private final Provider<QContractPresenter> presenterProvider;

  public ContractTypeDialog_MembersInjector(Provider<QContractPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractTypeDialog> create(
      Provider<QContractPresenter> presenterProvider) {
    return new ContractTypeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractTypeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContractTypeDialog instance, QContractPresenter presenter) {
    // Replaces whatever presenter the dialog held; the static form lets callers set a presenter
    // they already have without a provider.
    instance.presenter = presenter;
  }
}
