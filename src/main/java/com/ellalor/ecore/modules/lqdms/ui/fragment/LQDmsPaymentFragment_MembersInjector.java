/*
 * Field injection for the payment fragment: the stored LQDmsPresenter provider is read once per
 * injectMembers call, and its result is placed in the fragment's presenter field, with nothing
 * else on the fragment touched.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsPaymentFragment that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsPaymentFragment_MembersInjector
    implements MembersInjector<LQDmsPaymentFragment> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsPaymentFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsPaymentFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsPaymentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsPaymentFragment instance) {
    // The provider is consulted here, not in the constructor, so a presenter is only obtained when
    // a fragment is injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsPaymentFragment instance, LQDmsPresenter presenter) {
    instance.presenter = presenter;
  }
}
