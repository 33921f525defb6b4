/*
 * Injects two presenters into LoginActivity: a LoginPresenter and an AccountPresenter, each from
 * its own provider. injectMembers fetches both and hands each to its own static setter. Each
 * setter writes exactly one field, so either can also be used alone with a ready instance.
 */
package com.ellalor.ecore.modules.account.ui.activity;

import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The two providers have different types, so the constructor and create() can only be wired with
   * login first and account second.
   */
  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The login presenter is fetched and set first, then the account presenter. If the first
    // provider throws, the second field stays unset.
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    // Equivalent to the public constructor, with the same argument order.
    return new LoginActivity_MembersInjector(loginPresenterProvider, accountPresenterProvider);
  }

  public static void injectLoginPresenter(LoginActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectAccountPresenter(LoginActivity instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
