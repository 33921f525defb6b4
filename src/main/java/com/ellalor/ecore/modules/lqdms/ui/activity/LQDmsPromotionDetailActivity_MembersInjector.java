/*
 * Holds a provider of LQDmsPresenter and, when injectMembers runs on an activity, takes one
 * presenter from it and assigns it through the static injectPresenter helper.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPromotionDetailActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsPromotionDetailActivity_MembersInjector
    implements MembersInjector<LQDmsPromotionDetailActivity> {
  /**
   * Read once for each injectMembers call and never at construction.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPromotionDetailActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPromotionDetailActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPromotionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPromotionDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPromotionDetailActivity instance,
      LQDmsPresenter presenter) {
    // A direct field write: the activity's presenter field cannot be private, and whatever is
    // passed, null included, is stored unchanged.
    instance.presenter = presenter;
  }
}
