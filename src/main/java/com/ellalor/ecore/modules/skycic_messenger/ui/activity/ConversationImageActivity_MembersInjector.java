/*
 * Holds one MessengerPresenter provider from create or the constructor. Each injectMembers call
 * pulls a value from it and passes it to the static injectMessengerPresenter, which assigns the
 * image activity's field. That setter can also be used by itself to put in a given presenter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a ConversationImageActivity that was created outside Dagger's constructor
 * injection.
 */
public final class ConversationImageActivity_MembersInjector implements MembersInjector<ConversationImageActivity> {
  /**
   * Kept for the injector's lifetime and read again on each call. Nothing is cached, and the
   * provider is never checked for null.
   */
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public ConversationImageActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<ConversationImageActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new ConversationImageActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationImageActivity instance) {
    // A null activity raises a NullPointerException in the setter only after the provider's get
    // has run.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(ConversationImageActivity instance, MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }
}
