/*
 * Supplies LQDmsCustomerSearchActivity with an LQDmsPresenter: the provider kept from construction
 * is asked for one in injectMembers, which then delegates the field write to injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerSearchActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerSearchActivity_MembersInjector
    implements MembersInjector<LQDmsCustomerSearchActivity> {
  /**
   * Only read inside injectMembers; constructing the injector triggers no get() call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerSearchActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerSearchActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerSearchActivity instance,
      LQDmsPresenter presenter) {
    // Writes the given reference into a field this package can reach, without checks.
    instance.presenter = presenter;
  }
}
