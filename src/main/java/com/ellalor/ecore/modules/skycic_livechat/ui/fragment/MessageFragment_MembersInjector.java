/*
 * Sets the chatPresenter field of a MessageFragment. The provider given to create or the
 * constructor is asked once per injectMembers call, and the static setter assigns the result.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public MessageFragment_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new MessageFragment_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The value is written without checks, so a null from the provider leaves the field null.
    injectChatPresenter(instance, chatPresenterProvider.get());
  }

  public static void injectChatPresenter(MessageFragment instance, ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }
}
