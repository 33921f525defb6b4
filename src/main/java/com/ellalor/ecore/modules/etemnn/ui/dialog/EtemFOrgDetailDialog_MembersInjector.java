/*
 * Puts an EtemFPresenter into the presenter field of an EtemFOrgDetailDialog. The constructor and
 * create only keep the Provider. Each injectMembers call takes one value from it and passes it to
 * injectPresenter.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFOrgDetailDialog_MembersInjector implements MembersInjector<EtemFOrgDetailDialog> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFOrgDetailDialog_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFOrgDetailDialog> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFOrgDetailDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFOrgDetailDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without a Provider.
   */
  public static void injectPresenter(EtemFOrgDetailDialog instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
