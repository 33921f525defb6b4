/*
 * Injects a LQDmsPresenter into a LQDmsCustomerFragment: injectMembers obtains one from the stored
 * provider and assigns it through the public static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerFragment_MembersInjector
    implements MembersInjector<LQDmsCustomerFragment> {
  /**
   * The only field; final and read on each injectMembers call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerFragment instance) {
    // Each injection asks the provider anew, and the fragment's field takes the latest value.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerFragment instance, LQDmsPresenter presenter) {
    // Stores the argument unchanged, null included; the field must be non-private.
    instance.presenter = presenter;
  }
}
