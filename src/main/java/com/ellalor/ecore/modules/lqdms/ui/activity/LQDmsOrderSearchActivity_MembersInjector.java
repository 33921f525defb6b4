/*
 * Fills LQDmsOrderSearchActivity's presenter with an LQDmsPresenter obtained from a provider when
 * injectMembers is called.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsOrderSearchActivity_MembersInjector
    implements MembersInjector<LQDmsOrderSearchActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderSearchActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory returning the injector as a MembersInjector; it gives the same result as the public
   * constructor.
   */
  public static MembersInjector<LQDmsOrderSearchActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderSearchActivity instance) {
    // Fetch and store happen in one step, so the activity must be injected before it uses
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderSearchActivity instance, LQDmsPresenter presenter) {
    // Stores the reference as given, null included.
    instance.presenter = presenter;
  }
}
