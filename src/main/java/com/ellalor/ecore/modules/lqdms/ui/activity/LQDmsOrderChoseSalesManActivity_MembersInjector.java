/*
 * Assigns an LQDmsPresenter to LQDmsOrderChoseSalesManActivity, taking it from the stored provider
 * each time injectMembers runs and writing it through the static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderChoseSalesManActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsOrderChoseSalesManActivity_MembersInjector
    implements MembersInjector<LQDmsOrderChoseSalesManActivity> {
  /**
   * Set in the constructor and never changed, so every injection by this instance draws on one
   * provider.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderChoseSalesManActivity_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderChoseSalesManActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderChoseSalesManActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderChoseSalesManActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderChoseSalesManActivity instance,
      LQDmsPresenter presenter) {
    // A direct reference write: nothing is copied or checked, and a null instance throws.
    instance.presenter = presenter;
  }
}
