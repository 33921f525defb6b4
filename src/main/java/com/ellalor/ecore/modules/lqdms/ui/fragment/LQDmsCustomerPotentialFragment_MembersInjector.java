/*
 * Wires a LQDmsPresenter into a LQDmsCustomerPotentialFragment: injectMembers takes one from the
 * provider stored by the constructor or create, then assigns it through injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerPotentialFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerPotentialFragment_MembersInjector
    implements MembersInjector<LQDmsCustomerPotentialFragment> {
  /**
   * Kept for the injector's lifetime and read only inside injectMembers.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerPotentialFragment_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerPotentialFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerPotentialFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerPotentialFragment instance) {
    // Calls get() each time, so repeated injection replaces whatever presenter the fragment
    // already had.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerPotentialFragment instance,
      LQDmsPresenter presenter) {
    // A bare assignment that stores null unchanged and requires a field that is not private.
    instance.presenter = presenter;
  }
}
