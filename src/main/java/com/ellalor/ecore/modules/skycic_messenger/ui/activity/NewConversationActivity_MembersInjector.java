/*
 * Gives a NewConversationActivity its MessengerPresenter after the activity exists. The Provider
 * is stored at construction, and each injectMembers call takes one presenter from it and stores it
 * through injectMessengerPresenter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a NewConversationActivity that was created outside Dagger's constructor
 * injection.
 */
public final class NewConversationActivity_MembersInjector implements MembersInjector<NewConversationActivity> {
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public NewConversationActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<NewConversationActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new NewConversationActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(NewConversationActivity instance) {
    // If the Provider throws here, the field is left as it was.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(NewConversationActivity instance, MessengerPresenter messengerPresenter) {
    // Assigns directly to the activity's field, so that field needs package or wider visibility. A
    // null argument is stored as it is.
    instance.messengerPresenter = messengerPresenter;
  }
}
