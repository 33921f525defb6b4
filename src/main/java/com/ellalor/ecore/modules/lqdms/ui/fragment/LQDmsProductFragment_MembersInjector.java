/*
 * Dagger injector for the product fragment: it pairs a LQDmsPresenter provider with the fragment's
 * presenter field, filling the field once for each injectMembers call.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsProductFragment that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsProductFragment_MembersInjector
    implements MembersInjector<LQDmsProductFragment> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsProductFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsProductFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsProductFragment instance, LQDmsPresenter presenter) {
    // Overwrites any presenter the fragment held before, so a second injectMembers call replaces
    // it with whatever the provider returns that time.
    instance.presenter = presenter;
  }
}
