/*
 * The provider is stored at creation. Each injectMembers call takes one GroupPresenter from it and
 * assigns it to the activity's presenter field, which stays unset until then.
 */
package com.ellalor.ecore.modules.dmsplus.ui.activity;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a GroupProductSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class GroupProductSearchActivity_MembersInjector
    implements MembersInjector<GroupProductSearchActivity> {
  /**
   * get() is called on every injection, not once here.
   */
  private final Provider<GroupPresenter> presenterProvider;

  public GroupProductSearchActivity_MembersInjector(Provider<GroupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupProductSearchActivity> create(
      Provider<GroupPresenter> presenterProvider) {
    return new GroupProductSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupProductSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable on its own to set presenter from an instance the caller already holds, bypassing the
   * provider.
   */
  public static void injectPresenter(GroupProductSearchActivity instance,
      GroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
