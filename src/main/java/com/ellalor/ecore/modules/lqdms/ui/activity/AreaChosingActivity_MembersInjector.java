/*
 * Hands one LQDmsPresenter to an AreaChosingActivity: create wraps a provider, injectMembers pulls
 * a presenter from it, and injectPresenter stores it.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a AreaChosingActivity that was created outside Dagger's constructor
 * injection.
 */
public final class AreaChosingActivity_MembersInjector
    implements MembersInjector<AreaChosingActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public AreaChosingActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AreaChosingActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new AreaChosingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AreaChosingActivity instance) {
    // get() runs on every injection, so whether screens share a presenter depends on how the
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AreaChosingActivity instance, LQDmsPresenter presenter) {
    // Plain field write with no null check; the activity must not touch presenter before this
    // runs.
    instance.presenter = presenter;
  }
}
