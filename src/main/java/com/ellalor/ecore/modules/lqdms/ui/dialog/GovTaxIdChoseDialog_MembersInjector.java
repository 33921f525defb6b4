/*
 * Gives a GovTaxIdChoseDialog its presenter: injectMembers fetches a LQDmsPresenter from the kept
 * provider and sets it via the public static injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a GovTaxIdChoseDialog that was created outside Dagger's constructor
 * injection.
 */
public final class GovTaxIdChoseDialog_MembersInjector
    implements MembersInjector<GovTaxIdChoseDialog> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public GovTaxIdChoseDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Behaves like the constructor and does not call the provider.
   */
  public static MembersInjector<GovTaxIdChoseDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new GovTaxIdChoseDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GovTaxIdChoseDialog instance) {
    // One get() per call; the field ends up holding whatever the provider returned last.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GovTaxIdChoseDialog instance, LQDmsPresenter presenter) {
    // A plain assignment that requires a non-private presenter field.
    instance.presenter = presenter;
  }
}
