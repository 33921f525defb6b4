/*
 * Injects a LQDmsPresenter into a ProvinceChosingDialog. The provider saved at construction is
 * read in injectMembers, and injectPresenter writes the result.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ProvinceChosingDialog that was created outside Dagger's
 * constructor injection.
 */
public final class ProvinceChosingDialog_MembersInjector
    implements MembersInjector<ProvinceChosingDialog> {
  /**
   * The injector's only state, never reassigned.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  public ProvinceChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProvinceChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new ProvinceChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProvinceChosingDialog instance) {
    // The provider is called on every injection, so the latest call decides the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProvinceChosingDialog instance, LQDmsPresenter presenter) {
    // Public and static, so it can be used without this injector; the field cannot be private.
    instance.presenter = presenter;
  }
}
