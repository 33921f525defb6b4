/*
 * Injects a LQDmsPresenter into a promotion search activity. The constructor or create keeps the
 * provider, and injectMembers fetches a presenter from it and hands it to injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPromotionSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsPromotionSearchActivity_MembersInjector
    implements MembersInjector<LQDmsPromotionSearchActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPromotionSearchActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPromotionSearchActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPromotionSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPromotionSearchActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice leaves the
    // second result in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPromotionSearchActivity instance,
      LQDmsPresenter presenter) {
    // A plain assignment, so the field cannot be private; being public and static, it can run
    // without an injector instance.
    instance.presenter = presenter;
  }
}
