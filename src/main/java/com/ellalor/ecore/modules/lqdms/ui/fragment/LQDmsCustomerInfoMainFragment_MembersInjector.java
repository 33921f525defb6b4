/*
 * Gives a LQDmsCustomerInfoMainFragment its presenter. The constructor keeps a provider, and
 * injectMembers reads one LQDmsPresenter from it and passes it to injectPresenter, which only
 * assigns the field.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCustomerInfoMainFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCustomerInfoMainFragment_MembersInjector
    implements MembersInjector<LQDmsCustomerInfoMainFragment> {
  /**
   * Fixed at construction; the injector holds nothing else.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCustomerInfoMainFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCustomerInfoMainFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCustomerInfoMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCustomerInfoMainFragment instance) {
    // A second injection calls the provider again and replaces the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCustomerInfoMainFragment instance,
      LQDmsPresenter presenter) {
    // A plain field write, so the fragment's presenter cannot be private; no null check is made.
    instance.presenter = presenter;
  }
}
