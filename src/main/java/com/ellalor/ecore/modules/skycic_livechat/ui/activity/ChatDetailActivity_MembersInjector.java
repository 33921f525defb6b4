/*
 * Gives a ChatDetailActivity its chatPresenter. The provider is stored once, injectMembers pulls a
 * value from it, and the static injectChatPresenter writes that value into the activity's field.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.activity;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDetailActivity_MembersInjector implements MembersInjector<ChatDetailActivity> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public ChatDetailActivity_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<ChatDetailActivity> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new ChatDetailActivity_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(ChatDetailActivity instance) {
    // get is called on each injection, so repeated calls may swap in a different presenter if the
    // provider returns new objects.
    injectChatPresenter(instance, chatPresenterProvider.get());
  }

  public static void injectChatPresenter(ChatDetailActivity instance, ChatPresenter chatPresenter) {
    instance.chatPresenter = chatPresenter;
  }
}
