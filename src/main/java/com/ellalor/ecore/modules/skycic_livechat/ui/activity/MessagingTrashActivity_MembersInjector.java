/*
 * Sets the messagingPresenter field of a MessagingTrashActivity, using the same MessagingPresenter
 * type as the search screen. injectMembers reads the stored provider once per call and writes the
 * result through the static injectMessagingPresenter.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingTrashActivity_MembersInjector implements MembersInjector<MessagingTrashActivity> {
  private final Provider<MessagingPresenter> messagingPresenterProvider;

  public MessagingTrashActivity_MembersInjector(Provider<MessagingPresenter> messagingPresenterProvider) {
    this.messagingPresenterProvider = messagingPresenterProvider;
  }

  public static MembersInjector<MessagingTrashActivity> create(
      Provider<MessagingPresenter> messagingPresenterProvider) {
    return new MessagingTrashActivity_MembersInjector(messagingPresenterProvider);
  }

  @Override
  public void injectMembers(MessagingTrashActivity instance) {
    // The value is stored unchecked. Whether it is the same presenter the search screen receives
    // depends only on what the provider returns.
    injectMessagingPresenter(instance, messagingPresenterProvider.get());
  }

  public static void injectMessagingPresenter(MessagingTrashActivity instance,
      MessagingPresenter messagingPresenter) {
    instance.messagingPresenter = messagingPresenter;
  }
}
