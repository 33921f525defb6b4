/*
 * Fills the chatPresenter field of a LiveChatIncomingFragment. The stored provider is asked for a
 * ChatPresenter on each injectMembers call, and the static injectChatPresenter assigns it.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatIncomingFragment_MembersInjector implements MembersInjector<LiveChatIncomingFragment> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public LiveChatIncomingFragment_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<LiveChatIncomingFragment> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new LiveChatIncomingFragment_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(LiveChatIncomingFragment instance) {
    // Nothing is cached between calls. Each injection reflects what the provider returns at that
    // moment, and a null fragment fails after get has run.
    injectChatPresenter(instance, chatPresenterProvider.get());
  }

  public static void injectChatPresenter(LiveChatIncomingFragment instance,
      ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }
}
