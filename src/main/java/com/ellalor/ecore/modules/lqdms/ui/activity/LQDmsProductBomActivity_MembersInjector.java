/*
 * Assigns an LQDmsPresenter to LQDmsProductBomActivity, reading it from the provider kept by this
 * injector whenever injectMembers is called.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsProductBomActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsProductBomActivity_MembersInjector
    implements MembersInjector<LQDmsProductBomActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsProductBomActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory returning the interface type; it gives the same result as the constructor.
   */
  public static MembersInjector<LQDmsProductBomActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsProductBomActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsProductBomActivity instance) {
    // The presenter is retrieved here, not at construction, so building the injector asks the
    // provider for nothing.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsProductBomActivity instance, LQDmsPresenter presenter) {
    // Stores the given reference, replacing any prior one.
    instance.presenter = presenter;
  }
}
