/*
 * Injects an OrgPresenter and an AccountPresenter into WelcomeActivity, each from its own
 * provider, as Dagger's MembersInjector for that activity. injectMembers fetches both presenters
 * and passes each to a static setter. Each setter writes one field and can be called
 * independently.
 */
package com.ellalor.ecore.modules.account.ui.activity;

import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * The two providers differ in type, so the compiler enforces org-first, account-second wiring in
   * both the constructor and create().
   */
  private final Provider<OrgPresenter> orgPresenterProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  public WelcomeActivity_MembersInjector(Provider<OrgPresenter> orgPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    this.orgPresenterProvider = orgPresenterProvider;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The org presenter is resolved and assigned before the account presenter. If the org provider
    // throws, accountPresenter is left unset.
    injectOrgPresenter(instance, orgPresenterProvider.get());
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<OrgPresenter> orgPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    // Same wiring as the public constructor, offered as a static factory.
    return new WelcomeActivity_MembersInjector(orgPresenterProvider, accountPresenterProvider);
  }

  public static void injectOrgPresenter(WelcomeActivity instance,
      OrgPresenter orgPresenter) {
    instance.orgPresenter = orgPresenter;
  }

  public static void injectAccountPresenter(WelcomeActivity instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
