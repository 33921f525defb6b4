/*
 * Sets up LQDmsCustomerPotentialCreatActivity by handing it an LQDmsPresenter taken from a
 * provider; the provider is stored once, read on each injectMembers call, and the result written
 * to the activity's presenter field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerPotentialCreatActivity that was created outside
 * Dagger's constructor injection.
 */
public final class LQDmsCustomerPotentialCreatActivity_MembersInjector
    implements MembersInjector<LQDmsCustomerPotentialCreatActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerPotentialCreatActivity_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerPotentialCreatActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerPotentialCreatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerPotentialCreatActivity instance) {
    // Must run before the activity first reads presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerPotentialCreatActivity instance,
      LQDmsPresenter presenter) {
    // Replaces any earlier value, so injecting twice swaps the presenter; null is accepted.
    instance.presenter = presenter;
  }
}
