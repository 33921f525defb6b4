/*
 * Supplies a MessengerConversationFragment with its MessengerPresenter once the fragment is built.
 * create and the constructor only store the Provider. Nothing is fetched until injectMembers,
 * which takes one presenter and passes it to the static setter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.fragment;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a MessengerConversationFragment that was created outside Dagger's constructor
 * injection.
 */
public final class MessengerConversationFragment_MembersInjector implements MembersInjector<MessengerConversationFragment> {
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public MessengerConversationFragment_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<MessengerConversationFragment> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new MessengerConversationFragment_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(MessengerConversationFragment instance) {
    // Each call fetches again, so repeated injection may swap in a different presenter object.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(MessengerConversationFragment instance, MessengerPresenter messengerPresenter) {
    // Assigns straight into the fragment's field, which therefore cannot be private.
    instance.messengerPresenter = messengerPresenter;
  }
}
