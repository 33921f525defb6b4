/*
 * Assigns a ScanInfoPresenter to a ContractDetailActivity's presenter field: injectMembers
 * resolves the stored Provider and passes the instance to injectPresenter, which writes it
 * directly.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity;

import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractDetailActivity_MembersInjector implements MembersInjector<ContractDetailActivity> {
  private final Provider<ScanInfoPresenter> presenterProvider;

  public ContractDetailActivity_MembersInjector(Provider<ScanInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractDetailActivity> create(
      Provider<ScanInfoPresenter> presenterProvider) {
    return new ContractDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractDetailActivity instance) {
    // The provider is consulted on every call; whether this yields the same presenter the scanning
    // screen gets depends on the binding's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContractDetailActivity instance,
      ScanInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
