/*
 * Wires an LQDmsPresenter into LQDmsPolicyCommissionActivity: create or the constructor keeps a
 * provider, injectMembers obtains a presenter from it, and injectPresenter writes the activity's
 * field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPolicyCommissionActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsPolicyCommissionActivity_MembersInjector
    implements MembersInjector<LQDmsPolicyCommissionActivity> {
  /**
   * Final, so an injector never switches providers; it is only read when injectMembers runs.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPolicyCommissionActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPolicyCommissionActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPolicyCommissionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPolicyCommissionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPolicyCommissionActivity instance,
      LQDmsPresenter presenter) {
    // Writes the reference directly; any presenter set earlier is replaced, and null is not
    // rejected.
    instance.presenter = presenter;
  }
}
