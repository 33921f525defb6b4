/*
 * Fills the presenter of an AreaChosingDialog. The provider kept by the constructor or create is
 * asked in injectMembers, and the value goes through injectPresenter.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a AreaChosingDialog that was created outside Dagger's constructor
 * injection.
 */
public final class AreaChosingDialog_MembersInjector implements MembersInjector<AreaChosingDialog> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public AreaChosingDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AreaChosingDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new AreaChosingDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AreaChosingDialog instance) {
    // Asks the provider anew on every call, so a repeated injection replaces the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AreaChosingDialog instance, LQDmsPresenter presenter) {
    // Static and public, so it can be called without an injector instance; the field cannot be
    // private.
    instance.presenter = presenter;
  }
}
