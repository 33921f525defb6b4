/*
 * Hands a WardChosingDialog its LQDmsPresenter by reading the held provider in injectMembers and
 * assigning the value through the static helper.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a WardChosingDialog that was created outside Dagger's constructor
 * injection.
 */
public final class WardChosingDialog_MembersInjector implements MembersInjector<WardChosingDialog> {
  /**
   * Set once by the constructor or create and kept unchanged.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public WardChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WardChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new WardChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WardChosingDialog instance) {
    // Calls the provider each time, so injecting twice keeps the second result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WardChosingDialog instance, LQDmsPresenter presenter) {
    // A direct assignment that requires a non-private field and stores null as given.
    instance.presenter = presenter;
  }
}
