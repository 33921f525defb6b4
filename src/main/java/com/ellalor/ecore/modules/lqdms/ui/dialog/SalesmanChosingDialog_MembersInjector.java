/*
 * Sets up a SalesmanChosingDialog's presenter: injectMembers takes one LQDmsPresenter from the
 * stored provider and assigns it via injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a SalesmanChosingDialog that was created outside Dagger's
 * constructor injection.
 */
public final class SalesmanChosingDialog_MembersInjector
    implements MembersInjector<SalesmanChosingDialog> {
  /**
   * Fixed at construction and read only when injectMembers runs.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public SalesmanChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SalesmanChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new SalesmanChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SalesmanChosingDialog instance) {
    // The provider is asked again per call, and the previous presenter is overwritten.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SalesmanChosingDialog instance, LQDmsPresenter presenter) {
    // A bare field write with no null check; the field must not be private.
    instance.presenter = presenter;
  }
}
