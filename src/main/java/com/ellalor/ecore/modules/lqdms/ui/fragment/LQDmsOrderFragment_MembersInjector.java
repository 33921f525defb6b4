/*
 * Dagger field injection for the order fragment: the injector keeps a LQDmsPresenter provider and,
 * each time injectMembers runs, takes one presenter from it and assigns it to the fragment's
 * presenter field.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderFragment that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsOrderFragment_MembersInjector
    implements MembersInjector<LQDmsOrderFragment> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderFragment instance) {
    // One provider.get() per call; whether repeated calls share a presenter depends on how the
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderFragment instance, LQDmsPresenter presenter) {
    instance.presenter = presenter;
  }
}
