/*
 * Sets the groupPresenter field of a GroupChatInfoActivity from a GroupChatPresenter provider. The
 * constructor or create keeps the provider, and injectMembers asks it for a value each time and
 * writes the value through the static injectGroupPresenter.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.activity;

import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the groupPresenter field of a GroupChatInfoActivity that was created outside Dagger's constructor
 * injection.
 */
public final class GroupChatInfoActivity_MembersInjector implements MembersInjector<GroupChatInfoActivity> {
  /**
   * The provider is final and unchecked. Each injectMembers call invokes its get once.
   */
  private final Provider<GroupChatPresenter> groupPresenterProvider;

  public GroupChatInfoActivity_MembersInjector(Provider<GroupChatPresenter> groupPresenterProvider) {
    this.groupPresenterProvider = groupPresenterProvider;
  }

  public static MembersInjector<GroupChatInfoActivity> create(Provider<GroupChatPresenter> groupPresenterProvider) {
    return new GroupChatInfoActivity_MembersInjector(groupPresenterProvider);
  }

  @Override
  public void injectMembers(GroupChatInfoActivity instance) {
    // A second injection on the same activity overwrites groupPresenter with the provider's new
    // value.
    injectGroupPresenter(instance, groupPresenterProvider.get());
  }

  public static void injectGroupPresenter(GroupChatInfoActivity instance, GroupChatPresenter groupPresenter) {
    instance.groupPresenter = groupPresenter;
  }
}
