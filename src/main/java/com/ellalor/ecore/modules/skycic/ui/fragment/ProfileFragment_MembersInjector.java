/*
 * Sets the accountPresenter field of a ProfileFragment. injectMembers takes one value from the
 * provider held since construction and hands it to injectAccountPresenter, which assigns the field
 * directly.
 */
package com.ellalor.ecore.modules.skycic.ui.fragment;

import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  public ProfileFragment_MembersInjector(Provider<AccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<AccountPresenter> accountPresenterProvider) {
    return new ProfileFragment_MembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // get runs on every injection, so each fragment receives whatever the provider returns at that
    // time. A null fragment throws only after get has run.
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  public static void injectAccountPresenter(ProfileFragment instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
