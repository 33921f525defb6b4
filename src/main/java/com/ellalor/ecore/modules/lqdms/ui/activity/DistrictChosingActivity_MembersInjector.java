/*
 * Sets the LQDmsPresenter of a DistrictChosingActivity from a provider; create and the constructor
 * build the injector, and injectMembers performs the write.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a DistrictChosingActivity that was created outside Dagger's
 * constructor injection.
 */
public final class DistrictChosingActivity_MembersInjector
    implements MembersInjector<DistrictChosingActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public DistrictChosingActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DistrictChosingActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new DistrictChosingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DistrictChosingActivity instance) {
    // Fetches at injection time, so the provider is not asked for anything until an activity is
    // actually injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DistrictChosingActivity instance, LQDmsPresenter presenter) {
    // No check on either argument: a null instance throws here, and a null presenter is stored as
    // is.
    instance.presenter = presenter;
  }
}
