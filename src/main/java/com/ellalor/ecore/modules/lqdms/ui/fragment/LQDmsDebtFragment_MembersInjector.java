/*
 * Sets the presenter of a LQDmsDebtFragment: injectMembers reads one LQDmsPresenter from the held
 * provider and writes it with the static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsDebtFragment that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsDebtFragment_MembersInjector implements MembersInjector<LQDmsDebtFragment> {
  /**
   * Final, set by the constructor, and queried per injection.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsDebtFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsDebtFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsDebtFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsDebtFragment instance) {
    // The provider is consulted afresh on each call, and the field keeps the latest result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsDebtFragment instance, LQDmsPresenter presenter) {
    // A direct write, so the field cannot be private; a null argument is stored as is.
    instance.presenter = presenter;
  }
}
