/*
 * Injects an LQDmsPresenter into a GroupChoseActivity by reading it from the held provider and
 * assigning it to the activity's presenter field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a GroupChoseActivity that was created outside Dagger's constructor
 * injection.
 */
public final class GroupChoseActivity_MembersInjector
    implements MembersInjector<GroupChoseActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public GroupChoseActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector, so callers do not depend on
   * this concrete class.
   */
  public static MembersInjector<GroupChoseActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new GroupChoseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupChoseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GroupChoseActivity instance, LQDmsPresenter presenter) {
    // Overwrites any presenter already set, so calling this later swaps the activity's presenter.
    instance.presenter = presenter;
  }
}
