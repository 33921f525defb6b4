/*
 * Injects a ScanInfoPresenter into a TraceInfoProductInfoActivity: the Provider passed to create
 * is stored and resolved on each injectMembers call, and the result is written by the static
 * injectPresenter.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity;

import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceInfoProductInfoActivity_MembersInjector implements MembersInjector<TraceInfoProductInfoActivity> {
  private final Provider<ScanInfoPresenter> presenterProvider;

  public TraceInfoProductInfoActivity_MembersInjector(Provider<ScanInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TraceInfoProductInfoActivity> create(
      Provider<ScanInfoPresenter> presenterProvider) {
    return new TraceInfoProductInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TraceInfoProductInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write with no null check; the activity's presenter must be reachable from this
   * package.
   */
  public static void injectPresenter(TraceInfoProductInfoActivity instance,
      ScanInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
