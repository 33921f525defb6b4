/*
 * Sets the presenter of a WardChosingActivity. The provider captured at construction is read in
 * injectMembers, and its value is written by the static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a WardChosingActivity that was created outside Dagger's constructor
 * injection.
 */
public final class WardChosingActivity_MembersInjector
    implements MembersInjector<WardChosingActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public WardChosingActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WardChosingActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new WardChosingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WardChosingActivity instance) {
    // Each call asks the provider again, so a second injection on one activity replaces the first
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WardChosingActivity instance, LQDmsPresenter presenter) {
    // This is an assignment with no checks, so the target field cannot be private.
    instance.presenter = presenter;
  }
}
