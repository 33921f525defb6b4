/*
 * Dagger injector for the promotion fragment, built around one LQDmsPresenter provider whose value
 * it writes into the fragment's presenter field on each injectMembers call.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPromotionFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsPromotionFragment_MembersInjector
    implements MembersInjector<LQDmsPromotionFragment> {
  /**
   * Final and set only in the constructor, so one injector always draws from the same provider.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPromotionFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPromotionFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPromotionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPromotionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPromotionFragment instance, LQDmsPresenter presenter) {
    // No check of the argument; the field takes whatever is passed.
    instance.presenter = presenter;
  }
}
