/*
 * Fills the presenter field of an EtemFProductDialog from a Provider. The constructor and create
 * just store the provider. injectMembers obtains one value per call and hands it to
 * injectPresenter.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFProductDialog_MembersInjector implements MembersInjector<EtemFProductDialog> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFProductDialog_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFProductDialog> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFProductDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFProductDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without going through a Provider.
   */
  public static void injectPresenter(EtemFProductDialog instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
