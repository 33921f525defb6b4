/*
 * Gives LQDmsProductActivity its LQDmsPresenter by fetching one from a provider in injectMembers
 * and storing it through injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsProductActivity that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsProductActivity_MembersInjector
    implements MembersInjector<LQDmsProductActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsProductActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsProductActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsProductActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsProductActivity instance) {
    // Each injection calls get() again, so whether presenters are shared depends on how the
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsProductActivity instance, LQDmsPresenter presenter) {
    // Plain assignment with no null check; the activity must be injected before it reads
    // presenter.
    instance.presenter = presenter;
  }
}
