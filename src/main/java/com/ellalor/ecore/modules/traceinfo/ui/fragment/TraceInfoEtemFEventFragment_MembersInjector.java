/*
 * Fills the presenter field of a TraceInfoEtemFEventFragment with an EtemFPresenter taken from a
 * Provider, in the manner of Dagger members injection.
 */
package com.ellalor.ecore.modules.traceinfo.ui.fragment;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceInfoEtemFEventFragment_MembersInjector implements MembersInjector<TraceInfoEtemFEventFragment> {
  private final Provider<EtemFPresenter> presenterProvider;

  public TraceInfoEtemFEventFragment_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TraceInfoEtemFEventFragment> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new TraceInfoEtemFEventFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TraceInfoEtemFEventFragment instance) {
    // The provider is asked for a presenter on every call. Whether fragments share one instance
    // therefore depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TraceInfoEtemFEventFragment instance,
      EtemFPresenter presenter) {
    // Assigns the field directly, so it must be visible from this package.
    instance.presenter = presenter;
  }
}
