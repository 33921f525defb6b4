/*
 * Sets the presenter field of an EtemFEventFragment from a Provider. The constructor and create
 * only store the provider. Each injectMembers call gets one value from it and passes it to
 * injectPresenter.
 */
package com.ellalor.ecore.modules.etemnn.ui.fragment;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFEventFragment_MembersInjector implements MembersInjector<EtemFEventFragment> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFEventFragment_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFEventFragment> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFEventFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFEventFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without a Provider.
   */
  public static void injectPresenter(EtemFEventFragment instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
