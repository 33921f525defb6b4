/*
 * Fills ExportMapCreateActivity's presenter with an InbrandPresenter taken from a provider, first
 * through injectMembers and then through the static injectPresenter.
 */
package com.ellalor.ecore.modules.etem.ui.activity;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportMapCreateActivity_MembersInjector implements MembersInjector<ExportMapCreateActivity> {
  /**
   * Only the provider is held here. A presenter is produced at injection time, and it may be new
   * or shared depending on the provider's binding.
   */
  private final Provider<InbrandPresenter> presenterProvider;

  public ExportMapCreateActivity_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExportMapCreateActivity> create(Provider<InbrandPresenter> presenterProvider) {
    return new ExportMapCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExportMapCreateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExportMapCreateActivity instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
