/*
 * Field injection for AddUserContractActivity: the injector holds a QContractPresenter provider
 * and, on injectMembers, writes one presenter from it into the activity's presenter field.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity;

import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an AddUserContractActivity that was created outside Dagger's
 * constructor injection.
 */
public final class AddUserContractActivity_MembersInjector
    implements MembersInjector<AddUserContractActivity> {
  private final Provider<QContractPresenter> presenterProvider;

  public AddUserContractActivity_MembersInjector(Provider<QContractPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<AddUserContractActivity> create(
      Provider<QContractPresenter> presenterProvider) {
    return new AddUserContractActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddUserContractActivity instance) {
    // The provider is asked once here; whether each activity gets its own presenter or a shared
    // one depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddUserContractActivity instance,
      QContractPresenter presenter) {
    instance.presenter = presenter;
  }
}
