/*
 * Holds one MessengerPresenter provider, set through create or the constructor. On each
 * injectMembers call it takes a value from that provider and writes it into the activity through
 * the static injectMessengerPresenter, which can also be called alone with a ready presenter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a ConversationFileActivity that was created outside Dagger's constructor
 * injection.
 */
public final class ConversationFileActivity_MembersInjector implements MembersInjector<ConversationFileActivity> {
  /**
   * Final and set once, with no null check. A null provider shows up only when injectMembers calls
   * get on it.
   */
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public ConversationFileActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<ConversationFileActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new ConversationFileActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationFileActivity instance) {
    // get is called on every injection, so the activity holds whatever the provider returned most
    // recently. A null activity fails in the setter.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(ConversationFileActivity instance, MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }
}
