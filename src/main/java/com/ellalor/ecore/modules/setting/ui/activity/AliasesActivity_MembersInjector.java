/*
 * Supplies an AliasesActivity's aliasPresenter field: the injector keeps one Provider and, on each
 * injectMembers call, fetches a presenter from it and stores it through the static
 * injectAliasPresenter.
 */
package com.ellalor.ecore.modules.setting.ui.activity;

import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliasesActivity_MembersInjector implements MembersInjector<AliasesActivity> {
  /**
   * Queried once per injectMembers call, never in the constructor.
   */
  private final Provider<AliasPresenter> aliasPresenterProvider;

  public AliasesActivity_MembersInjector(Provider<AliasPresenter> aliasPresenterProvider) {
    this.aliasPresenterProvider = aliasPresenterProvider;
  }

  public static MembersInjector<AliasesActivity> create(
      Provider<AliasPresenter> aliasPresenterProvider) {
    return new AliasesActivity_MembersInjector(aliasPresenterProvider);
  }

  @Override
  public void injectMembers(AliasesActivity instance) {
    injectAliasPresenter(instance, aliasPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible within this package.
   */
  public static void injectAliasPresenter(AliasesActivity instance,
      AliasPresenter aliasPresenter) {
    instance.aliasPresenter = aliasPresenter;
  }
}
