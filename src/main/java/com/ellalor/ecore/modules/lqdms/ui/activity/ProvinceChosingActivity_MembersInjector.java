/*
 * Wires a LQDmsPresenter into a ProvinceChosingActivity by reading the held provider in
 * injectMembers and passing the result to the static setter.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ProvinceChosingActivity that was created outside Dagger's
 * constructor injection.
 */
public final class ProvinceChosingActivity_MembersInjector
    implements MembersInjector<ProvinceChosingActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public ProvinceChosingActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * This factory does the same as calling the constructor and does not touch the provider yet.
   */
  public static MembersInjector<ProvinceChosingActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new ProvinceChosingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProvinceChosingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProvinceChosingActivity instance, LQDmsPresenter presenter) {
    // Overwrites any presenter already set; the field must not be private for this assignment to
    // compile.
    instance.presenter = presenter;
  }
}
