/*
 * Keeps a MessengerPresenter provider and a MessageManagerPresenter provider, passed in that order
 * to create or the constructor. Each injectMembers call takes one value from each and assigns them
 * to the activity through the two static setters. The setters are public and independent, so
 * either field can be set alone with an already-built presenter. The injector holds nothing but
 * the two final provider references and can be reused for any number of activities.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessageManagerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter and messageManagerPresenter fields of a MessengerChatDetailActivity that was created outside Dagger's constructor
 * injection.
 */
public final class MessengerChatDetailActivity_MembersInjector implements MembersInjector<MessengerChatDetailActivity> {
  /**
   * Both providers are stored unchecked. Each is read again on every injection, so the activity
   * gets whatever instances they return at that time.
   */
  private final Provider<MessengerPresenter> messengerPresenterProvider;
  private final Provider<MessageManagerPresenter> messageManagerPresenterProvider;

  public MessengerChatDetailActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider, Provider<MessageManagerPresenter> messageManagerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
    this.messageManagerPresenterProvider = messageManagerPresenterProvider;
  }

  public static MembersInjector<MessengerChatDetailActivity> create(Provider<MessengerPresenter> messengerPresenterProvider, Provider<MessageManagerPresenter> messageManagerPresenterProvider) {
    return new MessengerChatDetailActivity_MembersInjector(messengerPresenterProvider, messageManagerPresenterProvider);
  }

  @Override
  public void injectMembers(MessengerChatDetailActivity instance) {
    // The messenger presenter is assigned first. If the message manager provider's get throws,
    // messengerPresenter is already set and messageManagerPresenter keeps its previous value.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
    injectMessageManagerPresenter(instance, messageManagerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(MessengerChatDetailActivity instance, MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }

  /**
   * Plain field write on a class in this package. Null is accepted and replaces any earlier
   * presenter.
   */
  public static void injectMessageManagerPresenter(MessengerChatDetailActivity instance, MessageManagerPresenter messageManagerPresenter) {
    instance.messageManagerPresenter = messageManagerPresenter;
  }
}
