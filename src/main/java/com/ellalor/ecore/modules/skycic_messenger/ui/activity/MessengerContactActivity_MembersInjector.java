/*
 * Puts a MessengerPresenter into a MessengerContactActivity that already exists. create wraps the
 * Provider in an injector, and each injectMembers call takes one presenter from that Provider and
 * passes it to the static setter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a MessengerContactActivity that was created outside Dagger's constructor
 * injection.
 */
public final class MessengerContactActivity_MembersInjector implements MembersInjector<MessengerContactActivity> {
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public MessengerContactActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<MessengerContactActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new MessengerContactActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(MessengerContactActivity instance) {
    // get() runs again on each injection, so injecting twice may store a different object,
    // depending on the Provider's own scoping.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(MessengerContactActivity instance, MessengerPresenter messengerPresenter) {
    // This is a plain field write, so messengerPresenter must stay visible to this package.
    instance.messengerPresenter = messengerPresenter;
  }
}
