/*
 * Puts a LQDmsPresenter into a BizFieldChoseDialog by taking one from the stored provider in
 * injectMembers and assigning it through the static helper.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a BizFieldChoseDialog that was created outside Dagger's constructor
 * injection.
 */
public final class BizFieldChoseDialog_MembersInjector
    implements MembersInjector<BizFieldChoseDialog> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public BizFieldChoseDialog_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the constructor; the provider is not read until injectMembers.
   */
  public static MembersInjector<BizFieldChoseDialog> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new BizFieldChoseDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BizFieldChoseDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BizFieldChoseDialog instance, LQDmsPresenter presenter) {
    // Overwrites any earlier presenter without checks; the field must be reachable from this
    // package, so it cannot be private.
    instance.presenter = presenter;
  }
}
