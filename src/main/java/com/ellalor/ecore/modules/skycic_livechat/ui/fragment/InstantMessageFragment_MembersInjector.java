/*
 * Sets the presenter field of an InstantMessageFragment to a ChatPresenter. The injector keeps one
 * provider, and injectMembers passes that provider's current value to the static injectPresenter.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantMessageFragment_MembersInjector implements MembersInjector<InstantMessageFragment> {
  private final Provider<ChatPresenter> presenterProvider;

  public InstantMessageFragment_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InstantMessageFragment> create(
      Provider<ChatPresenter> presenterProvider) {
    return new InstantMessageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InstantMessageFragment instance) {
    // The provider is read on each injection. A null result is written to the field as is.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InstantMessageFragment instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
