/*
 * Gives a LQDmsOrderCustomerFragment its LQDmsPresenter: injectMembers fetches one from the stored
 * provider and assigns it via injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderCustomerFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsOrderCustomerFragment_MembersInjector
    implements MembersInjector<LQDmsOrderCustomerFragment> {
  /**
   * The injector's only state; final and read once per injectMembers call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderCustomerFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderCustomerFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderCustomerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderCustomerFragment instance) {
    // Repeating the injection calls the provider again, and the field keeps the last presenter
    // returned.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderCustomerFragment instance,
      LQDmsPresenter presenter) {
    // A bare field write with no checks, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
