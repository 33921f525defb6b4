/*
 * Field injection for the order product fragment, holding a provider of LQDmsPresenter and copying
 * one presenter from it into the fragment per injectMembers call.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsOrderProductFragment that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsOrderProductFragment_MembersInjector
    implements MembersInjector<LQDmsOrderProductFragment> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsOrderProductFragment_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsOrderProductFragment> create(
      Provider<LQDmsPresenter> presenterProvider) {
    // Static factory equal to the constructor; it returns the injector under the MembersInjector
    // interface.
    return new LQDmsOrderProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsOrderProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsOrderProductFragment instance, LQDmsPresenter presenter) {
    // This direct write needs presenter to be a non-private field of the fragment.
    instance.presenter = presenter;
  }
}
