/*
 * Injects the presenter of a DistricChosingDialog: injectMembers pulls one LQDmsPresenter from the
 * held provider and passes it to injectPresenter, which only assigns it.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a DistricChosingDialog that was created outside Dagger's constructor
 * injection.
 */
public final class DistricChosingDialog_MembersInjector
    implements MembersInjector<DistricChosingDialog> {
  /**
   * The only state; final and fixed at construction.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public DistricChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DistricChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new DistricChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DistricChosingDialog instance) {
    // Each injection queries the provider again, and the field keeps the latest result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DistricChosingDialog instance, LQDmsPresenter presenter) {
    // Stores null unchanged and needs a non-private field.
    instance.presenter = presenter;
  }
}
