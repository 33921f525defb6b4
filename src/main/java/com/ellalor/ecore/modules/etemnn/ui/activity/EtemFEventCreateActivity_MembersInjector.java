/*
 * Injects an EtemFPresenter into EtemFEventCreateActivity. create keeps the provider,
 * injectMembers reads it once for each activity it fills, and injectPresenter writes the result
 * straight into the activity's presenter field.
 */
package com.ellalor.ecore.modules.etemnn.ui.activity;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFEventCreateActivity_MembersInjector implements MembersInjector<EtemFEventCreateActivity> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFEventCreateActivity_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFEventCreateActivity> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFEventCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFEventCreateActivity instance) {
    // Whether the activity gets a fresh presenter or a shared one depends only on how the provider
    // is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EtemFEventCreateActivity instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
