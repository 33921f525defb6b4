/*
 * Fills the presenter field of ExportMapFragment for Dagger: each injectMembers call takes a fresh
 * value from the provider and passes it to injectPresenter.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportMapFragment_MembersInjector implements MembersInjector<ExportMapFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportMapFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportMapFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportMapFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportMapFragment instance, InbrandPresenter presenter) {
    // The field is written directly, so it has to stay visible to this package; nothing else in
    // this class assigns it.
    instance.presenter = presenter;
  }
}
