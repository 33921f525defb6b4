/*
 * Takes two providers, one for GroupChatPresenter and one for MessengerPresenter, through create
 * or the constructor in that order. injectMembers asks each for a value and hands it to the
 * matching static setter, so both fields of the activity are assigned in one call. Each static
 * setter can also be called alone to set just one field. The injector keeps no state besides the
 * two final provider references.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the groupChatPresenter and messengerPresenter fields of a CreateGroupActivity that was created outside Dagger's constructor
 * injection.
 */
public final class CreateGroupActivity_MembersInjector implements MembersInjector<CreateGroupActivity> {
  /**
   * Read once per injectMembers call. Nothing is stored between calls, so each injection reflects
   * the provider's current output.
   */
  private final Provider<GroupChatPresenter> groupChatPresenterProvider;
  private final Provider<MessengerPresenter> messengerPresenterProvider;

  public CreateGroupActivity_MembersInjector(Provider<GroupChatPresenter> groupChatPresenterProvider, Provider<MessengerPresenter> messengerPresenterProvider) {
    this.groupChatPresenterProvider = groupChatPresenterProvider;
    this.messengerPresenterProvider = messengerPresenterProvider;
  }

  public static MembersInjector<CreateGroupActivity> create(Provider<GroupChatPresenter> groupChatPresenterProvider, Provider<MessengerPresenter> messengerPresenterProvider) {
    return new CreateGroupActivity_MembersInjector(groupChatPresenterProvider, messengerPresenterProvider);
  }

  @Override
  public void injectMembers(CreateGroupActivity instance) {
    // The group chat presenter is set before the messenger presenter. If the second provider's get
    // throws, the activity is left with only groupChatPresenter assigned.
    injectGroupChatPresenter(instance, groupChatPresenterProvider.get());
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
  }

  public static void injectGroupChatPresenter(CreateGroupActivity instance, GroupChatPresenter groupChatPresenter) {
    instance.groupChatPresenter = groupChatPresenter;
  }

  public static void injectMessengerPresenter(CreateGroupActivity instance, MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }
}
