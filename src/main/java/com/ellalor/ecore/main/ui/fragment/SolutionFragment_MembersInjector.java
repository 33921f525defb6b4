/*
 * Injects a SolutionPresenter into SolutionFragment's presenter field through Dagger's
 * MembersInjector contract. injectMembers pulls a presenter from the stored provider and delegates
 * the assignment to static injectPresenter, which can also be used with a ready presenter.
 */
package com.ellalor.ecore.main.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.SolutionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SolutionFragment_MembersInjector implements MembersInjector<SolutionFragment> {
  private final Provider<SolutionPresenter> presenterProvider;

  public SolutionFragment_MembersInjector(Provider<SolutionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SolutionFragment> create(
      Provider<SolutionPresenter> presenterProvider) {
    return new SolutionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SolutionFragment instance) {
    // The provider is read on every call, so sharing depends on it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SolutionFragment instance, SolutionPresenter presenter) {
    instance.presenter = presenter;
  }
}
