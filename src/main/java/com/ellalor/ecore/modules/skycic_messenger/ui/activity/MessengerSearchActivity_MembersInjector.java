/*
 * Sets the messengerPresenter of a MessengerSearchActivity that already exists. injectMembers
 * takes one MessengerPresenter from the Provider given to create or the constructor and passes it
 * to injectMessengerPresenter, which assigns it.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a MessengerSearchActivity that was created outside Dagger's constructor
 * injection.
 */
public final class MessengerSearchActivity_MembersInjector implements MembersInjector<MessengerSearchActivity> {
  /**
   * Kept for the life of this injector and asked again on every injectMembers call.
   */
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public MessengerSearchActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<MessengerSearchActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new MessengerSearchActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(MessengerSearchActivity instance) {
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(MessengerSearchActivity instance, MessengerPresenter messengerPresenter) {
    // Overwrites any presenter already there. The field must not be private, because it is
    // assigned from outside the class.
    instance.messengerPresenter = messengerPresenter;
  }
}
