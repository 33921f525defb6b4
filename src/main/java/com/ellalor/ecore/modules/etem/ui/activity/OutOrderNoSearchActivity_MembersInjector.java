/*
 * Injects an InbrandPresenter into the inBrandPresenter field of OutOrderNoSearchActivity. The
 * provider stored by the constructor is read in injectMembers, and injectInBrandPresenter does the
 * assignment.
 */
package com.ellalor.ecore.modules.etem.ui.activity;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutOrderNoSearchActivity_MembersInjector implements MembersInjector<OutOrderNoSearchActivity> {
  private final Provider<InbrandPresenter> inBrandPresenterProvider;

  public OutOrderNoSearchActivity_MembersInjector(Provider<InbrandPresenter> inBrandPresenterProvider) {
    this.inBrandPresenterProvider = inBrandPresenterProvider;
  }

  public static MembersInjector<OutOrderNoSearchActivity> create(Provider<InbrandPresenter> inBrandPresenterProvider) {
    return new OutOrderNoSearchActivity_MembersInjector(inBrandPresenterProvider);
  }

  @Override
  public void injectMembers(OutOrderNoSearchActivity instance) {
    injectInBrandPresenter(instance, inBrandPresenterProvider.get());
  }

  /**
   * Named after the inBrandPresenter field rather than presenter, so a caller setting it by hand
   * uses this method; it replaces any earlier value.
   */
  public static void injectInBrandPresenter(OutOrderNoSearchActivity instance, InbrandPresenter inBrandPresenter) {
    instance.inBrandPresenter = inBrandPresenter;
  }
}
