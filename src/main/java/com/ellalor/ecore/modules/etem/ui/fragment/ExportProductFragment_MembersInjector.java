/*
 * Supplies an ExportProductFragment with its InbrandPresenter via Dagger's MembersInjector: the
 * Provider passed to create is asked for a presenter in injectMembers, and injectPresenter stores
 * it in the fragment's presenter field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportProductFragment_MembersInjector implements MembersInjector<ExportProductFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportProductFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportProductFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportProductFragment instance) {
    // A presenter is drawn from the provider on each call, so whether instances are shared depends
    // on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportProductFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
