/*
 * Sets ActivateActivity's accountPresenter field from an AccountPresenter provider, implementing
 * Dagger's MembersInjector. injectMembers pulls one presenter and delegates the field write to
 * static injectAccountPresenter, which can also be called with an existing presenter.
 */
package com.ellalor.ecore.modules.account.ui.activity;

import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateActivity_MembersInjector implements MembersInjector<ActivateActivity> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  public ActivateActivity_MembersInjector(Provider<AccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<ActivateActivity> create(
      Provider<AccountPresenter> accountPresenterProvider) {
    return new ActivateActivity_MembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(ActivateActivity instance) {
    // One provider lookup per injection. Whether this activity shares its presenter with other
    // account screens depends on what the provider returns.
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  public static void injectAccountPresenter(ActivateActivity instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
