/*
 * Fills the presenter field of a DmsPlusFragment, taking one value from the stored provider on
 * each injectMembers call.
 */
package com.ellalor.ecore.modules.dmsplus.ui.fragment;

import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a DmsPlusFragment that was created outside Dagger's constructor
 * injection.
 */
public final class DmsPlusFragment_MembersInjector implements MembersInjector<DmsPlusFragment> {
  /**
   * Read by every injectMembers call. It is not checked for null until get is called on it.
   */
  private final Provider<DmsPresenter> presenterProvider;

  public DmsPlusFragment_MembersInjector(Provider<DmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DmsPlusFragment> create(
      Provider<DmsPresenter> presenterProvider) {
    return new DmsPlusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DmsPlusFragment instance) {
    // Calling this again on the same fragment overwrites presenter with the provider's next value.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DmsPlusFragment instance, DmsPresenter presenter) {
    // Writes presenter directly, so the field must not be private. A null argument is stored.
    instance.presenter = presenter;
  }
}
