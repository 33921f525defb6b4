/*
 * Sets the presenter of a ScanInforActivity: create keeps a ScanInfoPresenter Provider, and
 * injectMembers resolves it and writes the result through injectPresenter.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity;

import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanInforActivity_MembersInjector implements MembersInjector<ScanInforActivity> {
  /**
   * Resolved only in injectMembers, never at construction.
   */
  private final Provider<ScanInfoPresenter> presenterProvider;

  public ScanInforActivity_MembersInjector(Provider<ScanInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanInforActivity> create(
      Provider<ScanInfoPresenter> presenterProvider) {
    return new ScanInforActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanInforActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScanInforActivity instance,
      ScanInfoPresenter presenter) {
    // Fills the activity's lateinit presenter; reading that property before this assignment throws
    // in Kotlin.
    instance.presenter = presenter;
  }
}
