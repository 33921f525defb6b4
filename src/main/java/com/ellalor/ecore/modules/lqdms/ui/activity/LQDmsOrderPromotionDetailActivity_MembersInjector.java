/*
 * Gives LQDmsOrderPromotionDetailActivity an LQDmsPresenter from a provider; injectMembers is the
 * usual call, while injectPresenter can set a presenter the caller already holds.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderPromotionDetailActivity that was created outside
 * Dagger's constructor injection.
 */
public final class LQDmsOrderPromotionDetailActivity_MembersInjector
    implements MembersInjector<LQDmsOrderPromotionDetailActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderPromotionDetailActivity_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderPromotionDetailActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderPromotionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderPromotionDetailActivity instance) {
    // get() is called on each injection, so the provider's binding decides whether activities
    // receive one shared presenter or separate ones.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderPromotionDetailActivity instance,
      LQDmsPresenter presenter) {
    // Accepts null and replaces any previous value, without any check on the activity's state.
    instance.presenter = presenter;
  }
}
