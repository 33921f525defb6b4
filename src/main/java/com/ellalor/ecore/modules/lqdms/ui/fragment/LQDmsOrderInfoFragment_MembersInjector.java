/*
 * Field injection for the order info fragment: create or the constructor stores a LQDmsPresenter
 * provider, and injectMembers pulls a presenter from it and writes it into the fragment.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderInfoFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsOrderInfoFragment_MembersInjector
    implements MembersInjector<LQDmsOrderInfoFragment> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderInfoFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderInfoFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderInfoFragment instance, LQDmsPresenter presenter) {
    // A plain field write with no null check, so a null presenter is stored as is; it can also be
    // called directly with a presenter already in hand.
    instance.presenter = presenter;
  }
}
