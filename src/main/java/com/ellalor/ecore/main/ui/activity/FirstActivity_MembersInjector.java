/*
 * injectMembers takes one instance from each provider, presenter first and then accountPresenter,
 * and assigns each straight to the activity's field; until it runs, both fields stay unset. The
 * static inject methods set a single field from an instance the caller already holds.
 */
package com.ellalor.ecore.main.ui.activity;

import com.ellalor.ecore.main.mvp.presenter.TokenRefreshPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and accountPresenter fields of a FirstActivity that was created outside Dagger's constructor
 * injection.
 */
public final class FirstActivity_MembersInjector implements MembersInjector<FirstActivity> {
  /**
   * get() is called again on every injectMembers, so whether two activities share a presenter
   * depends on how the provider is bound.
   */
  private final Provider<TokenRefreshPresenter> presenterProvider;
  private final Provider<AccountPresenter> accountPresenterProvider;

  public FirstActivity_MembersInjector(Provider<TokenRefreshPresenter> presenterProvider, Provider<AccountPresenter> accountPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<FirstActivity> create(Provider<TokenRefreshPresenter> presenterProvider, Provider<AccountPresenter> accountPresenterProvider) {
    return new FirstActivity_MembersInjector(presenterProvider, accountPresenterProvider);
  }

  @Override
  public void injectMembers(FirstActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  public static void injectPresenter(FirstActivity instance, TokenRefreshPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAccountPresenter(FirstActivity instance, AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
