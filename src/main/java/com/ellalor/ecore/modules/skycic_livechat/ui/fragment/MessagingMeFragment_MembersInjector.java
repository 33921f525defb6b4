/*
 * Gives a MessagingMeFragment its messagingPresenter. injectMembers reads the stored provider once
 * per call and writes the result through the static injectMessagingPresenter.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingMeFragment_MembersInjector implements MembersInjector<MessagingMeFragment> {
  private final Provider<MessagingPresenter> messagingPresenterProvider;

  public MessagingMeFragment_MembersInjector(Provider<MessagingPresenter> messagingPresenterProvider) {
    this.messagingPresenterProvider = messagingPresenterProvider;
  }

  public static MembersInjector<MessagingMeFragment> create(
      Provider<MessagingPresenter> messagingPresenterProvider) {
    return new MessagingMeFragment_MembersInjector(messagingPresenterProvider);
  }

  @Override
  public void injectMembers(MessagingMeFragment instance) {
    // Each injection takes a fresh value from the provider and overwrites any presenter already in
    // the field.
    injectMessagingPresenter(instance, messagingPresenterProvider.get());
  }

  public static void injectMessagingPresenter(MessagingMeFragment instance,
      MessagingPresenter messagingPresenter) {
    instance.messagingPresenter = messagingPresenter;
  }
}
