/*
 * Sets the messengerPresenter field of a GroupMemberActivity from the provider passed to create or
 * the constructor. injectMembers takes one value per call and assigns it through the static
 * setter, which can also be called directly with any presenter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the messengerPresenter field of a GroupMemberActivity that was created outside Dagger's constructor
 * injection.
 */
public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public GroupMemberActivity_MembersInjector(Provider<MessengerPresenter> messengerPresenterProvider) {
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<GroupMemberActivity> create(Provider<MessengerPresenter> messengerPresenterProvider) {
    return new GroupMemberActivity_MembersInjector(messengerPresenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {
    // No caching: the provider is asked on each call, and a null result is stored unchanged. A
    // null activity throws a NullPointerException in the setter.
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectMessengerPresenter(GroupMemberActivity instance, MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }
}
