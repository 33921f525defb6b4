/*
 * Supplies LQDmsProductDetailActivity with its LQDmsPresenter: injectMembers asks the stored
 * provider for one and injectPresenter writes it into the activity's presenter field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsProductDetailActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsProductDetailActivity_MembersInjector
    implements MembersInjector<LQDmsProductDetailActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsProductDetailActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsProductDetailActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsProductDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsProductDetailActivity instance) {
    // Until this line runs the activity holds no presenter from this injector, so injection must
    // come first.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsProductDetailActivity instance,
      LQDmsPresenter presenter) {
    // No checks: a null presenter is stored and a null activity throws a NullPointerException.
    instance.presenter = presenter;
  }
}
