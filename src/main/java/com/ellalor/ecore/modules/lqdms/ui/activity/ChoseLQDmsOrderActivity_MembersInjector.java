/*
 * Supplies ChoseLQDmsOrderActivity with its LQDmsPresenter by taking one from the stored provider
 * and assigning it to the activity's field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ChoseLQDmsOrderActivity that was created outside Dagger's
 * constructor injection.
 */
public final class ChoseLQDmsOrderActivity_MembersInjector
    implements MembersInjector<ChoseLQDmsOrderActivity> {
  /**
   * Kept for the injector's lifetime and asked for a presenter only when injectMembers runs, not
   * at construction.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public ChoseLQDmsOrderActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoseLQDmsOrderActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new ChoseLQDmsOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoseLQDmsOrderActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChoseLQDmsOrderActivity instance, LQDmsPresenter presenter) {
    // Assigns whatever is passed, null included, so the field holds exactly what the caller gave.
    instance.presenter = presenter;
  }
}
