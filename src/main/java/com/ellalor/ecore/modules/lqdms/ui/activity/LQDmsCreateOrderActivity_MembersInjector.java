/*
 * Provides LQDmsCreateOrderActivity with its LQDmsPresenter: the injector keeps a provider, and
 * each injectMembers call obtains a presenter and writes it into the activity.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity;

import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LQDmsCreateOrderActivity that was created outside Dagger's
 * constructor injection.
 */
public final class LQDmsCreateOrderActivity_MembersInjector
    implements MembersInjector<LQDmsCreateOrderActivity> {
  private final Provider<LQDmsPresenter> presenterProvider;

  public LQDmsCreateOrderActivity_MembersInjector(Provider<LQDmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LQDmsCreateOrderActivity> create(
      Provider<LQDmsPresenter> presenterProvider) {
    return new LQDmsCreateOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LQDmsCreateOrderActivity instance) {
    // A second call on the same activity replaces the first presenter with the provider's next
    // get() result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LQDmsCreateOrderActivity instance, LQDmsPresenter presenter) {
    // Requires presenter to be a field this package can reach, since it is written directly.
    instance.presenter = presenter;
  }
}
