/*
 * Completes an LQDmsCommissionPayHisActivity by giving it an LQDmsPresenter: injectMembers takes
 * one from the provider and hands it to injectPresenter for the field write.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCommissionPayHisActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCommissionPayHisActivity_MembersInjector
    implements MembersInjector<LQDmsCommissionPayHisActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCommissionPayHisActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCommissionPayHisActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCommissionPayHisActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCommissionPayHisActivity instance) {
    // The provider is consulted on each call, so how many presenters exist depends on its binding,
    // not on this injector.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCommissionPayHisActivity instance,
      LQDmsPresenter presenter) {
    // Direct field access; the activity must be injected before it reads presenter.
    instance.presenter = presenter;
  }
}
