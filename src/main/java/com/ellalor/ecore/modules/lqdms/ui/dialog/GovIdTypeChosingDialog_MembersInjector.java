/*
 * Assigns a LQDmsPresenter to a GovIdTypeChosingDialog. The stored provider is read in
 * injectMembers, and the result is written through the static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a GovIdTypeChosingDialog that was created outside Dagger's
 * constructor injection.
 */
public final class GovIdTypeChosingDialog_MembersInjector
    implements MembersInjector<GovIdTypeChosingDialog> {
  /**
   * The constructor sets it once; it is read only inside injectMembers.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public GovIdTypeChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GovIdTypeChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new GovIdTypeChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GovIdTypeChosingDialog instance) {
    // A new provider call per injection, so injecting twice leaves the second presenter in place.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GovIdTypeChosingDialog instance, LQDmsPresenter presenter) {
    // A direct write, so the field cannot be private; no null check is made.
    instance.presenter = presenter;
  }
}
