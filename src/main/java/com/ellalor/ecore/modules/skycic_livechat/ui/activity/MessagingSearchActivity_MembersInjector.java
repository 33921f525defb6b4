/*
 * Sets the messagingPresenter field of a MessagingSearchActivity. The create factory or the
 * constructor keeps one provider, and each injectMembers call takes a value from it and passes it
 * to the static setter, which assigns it.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingSearchActivity_MembersInjector implements MembersInjector<MessagingSearchActivity> {
  private final Provider<MessagingPresenter> messagingPresenterProvider;

  public MessagingSearchActivity_MembersInjector(Provider<MessagingPresenter> messagingPresenterProvider) {
    this.messagingPresenterProvider = messagingPresenterProvider;
  }

  public static MembersInjector<MessagingSearchActivity> create(
      Provider<MessagingPresenter> messagingPresenterProvider) {
    return new MessagingSearchActivity_MembersInjector(messagingPresenterProvider);
  }

  @Override
  public void injectMembers(MessagingSearchActivity instance) {
    // One get per call with no caching. A null activity throws a NullPointerException inside the
    // setter, after the provider has already been asked.
    injectMessagingPresenter(instance, messagingPresenterProvider.get());
  }

  public static void injectMessagingPresenter(MessagingSearchActivity instance,
      MessagingPresenter messagingPresenter) {
    instance.messagingPresenter = messagingPresenter;
  }
}
