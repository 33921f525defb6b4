/*
 * Gives LQDmsCustomerCreateActivity the LQDmsPresenter it uses: injectMembers pulls one from the
 * held provider and injectPresenter stores it in the activity's field.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerCreateActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerCreateActivity_MembersInjector
    implements MembersInjector<LQDmsCustomerCreateActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerCreateActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerCreateActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerCreateActivity instance) {
    // Whether this presenter is shared with other activities is decided by the provider's binding,
    // since get() is called on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerCreateActivity instance,
      LQDmsPresenter presenter) {
    // Direct write; a null instance fails with a NullPointerException.
    instance.presenter = presenter;
  }
}
