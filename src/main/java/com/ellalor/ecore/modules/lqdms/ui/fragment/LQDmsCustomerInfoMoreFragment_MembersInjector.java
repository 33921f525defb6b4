/*
 * Fills the presenter of a LQDmsCustomerInfoMoreFragment. Whenever injectMembers runs, a
 * LQDmsPresenter is drawn from the provider kept at construction and written by the static setter.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerInfoMoreFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerInfoMoreFragment_MembersInjector
    implements MembersInjector<LQDmsCustomerInfoMoreFragment> {
  /**
   * The provider is final and is queried once per injectMembers call.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerInfoMoreFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerInfoMoreFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerInfoMoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerInfoMoreFragment instance) {
    // Injecting the same fragment again asks the provider again and leaves its latest answer in
    // the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerInfoMoreFragment instance,
      LQDmsPresenter presenter) {
    // Public and static, so it works without an injector instance; the target field must be
    // non-private.
    instance.presenter = presenter;
  }
}
