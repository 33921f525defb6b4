/*
 * Gives a MessagingAllFragment its messagingPresenter. The injector holds one provider, and each
 * injectMembers call passes the provider's current value to injectMessagingPresenter, which
 * assigns the fragment's field.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingAllFragment_MembersInjector implements MembersInjector<MessagingAllFragment> {
  private final Provider<MessagingPresenter> messagingPresenterProvider;

  public MessagingAllFragment_MembersInjector(Provider<MessagingPresenter> messagingPresenterProvider) {
    this.messagingPresenterProvider = messagingPresenterProvider;
  }

  public static MembersInjector<MessagingAllFragment> create(
      Provider<MessagingPresenter> messagingPresenterProvider) {
    return new MessagingAllFragment_MembersInjector(messagingPresenterProvider);
  }

  @Override
  public void injectMembers(MessagingAllFragment instance) {
    // get runs on every call. A null fragment throws a NullPointerException in the setter after
    // the provider has already been asked.
    injectMessagingPresenter(instance, messagingPresenterProvider.get());
  }

  public static void injectMessagingPresenter(MessagingAllFragment instance,
      MessagingPresenter messagingPresenter) {
    instance.messagingPresenter = messagingPresenter;
  }
}
