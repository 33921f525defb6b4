/*
 * Fills the presenter field of a RetailOrderFragment with the order presenter taken from the
 * stored provider each time injectMembers runs.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a RetailOrderFragment that was created outside Dagger's constructor
 * injection.
 */
public final class RetailOrderFragment_MembersInjector
    implements MembersInjector<RetailOrderFragment> {
  /**
   * Fixed at construction and never checked there. A null provider throws on the first
   * injectMembers call.
   */
  private final Provider<OrderRetaiPresenter> presenterProvider;

  public RetailOrderFragment_MembersInjector(Provider<OrderRetaiPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetailOrderFragment> create(
      Provider<OrderRetaiPresenter> presenterProvider) {
    return new RetailOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetailOrderFragment instance) {
    // Each call asks the provider again. Whether the presenter is shared across fragments depends
    // on the provider, not on this code.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RetailOrderFragment instance, OrderRetaiPresenter presenter) {
    // Needs presenter to be visible from this package. Null is stored as given.
    instance.presenter = presenter;
  }
}
