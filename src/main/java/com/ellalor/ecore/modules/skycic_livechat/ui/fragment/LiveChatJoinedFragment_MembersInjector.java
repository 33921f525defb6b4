/*
 * Fills the chatPresenter field of a LiveChatJoinedFragment. injectMembers draws one value from
 * the provider kept since construction and writes it through the static injectChatPresenter.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatJoinedFragment_MembersInjector implements MembersInjector<LiveChatJoinedFragment> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public LiveChatJoinedFragment_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<LiveChatJoinedFragment> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new LiveChatJoinedFragment_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(LiveChatJoinedFragment instance) {
    // One get per call. Repeated injection overwrites the field with the provider's newest value.
    injectChatPresenter(instance, chatPresenterProvider.get());
  }

  public static void injectChatPresenter(LiveChatJoinedFragment instance,
      ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }
}
