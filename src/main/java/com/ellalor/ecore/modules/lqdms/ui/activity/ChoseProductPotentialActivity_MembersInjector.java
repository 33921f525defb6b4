/*
 * Gives a ChoseProductPotentialActivity its LQDmsPresenter: injectMembers fetches one from the
 * provider and passes it to the static injectPresenter, which writes the field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ChoseProductPotentialActivity that was created outside Dagger's
 * constructor injection.
 */
public final class ChoseProductPotentialActivity_MembersInjector
    implements MembersInjector<ChoseProductPotentialActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public ChoseProductPotentialActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoseProductPotentialActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new ChoseProductPotentialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoseProductPotentialActivity instance) {
    // One get() call per activity injected; injecting the same activity twice replaces its
    // presenter with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChoseProductPotentialActivity instance,
      LQDmsPresenter presenter) {
    // Direct assignment, so the presenter field must be reachable from this package.
    instance.presenter = presenter;
  }
}
