/*
 * Injects two presenters into a LQDmsFragment. injectMembers pulls a LQDmsPresenter and a
 * UrlPresenrter from their providers, in that order, and writes each through its own public static
 * setter, so either field can also be set alone.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment;

import com.ellalor.ecore.main.mvp.presenter.UrlPresenrter;
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills both presenter fields of a LQDmsFragment that was created outside Dagger's constructor
 * injection.
 */
public final class LQDmsFragment_MembersInjector implements MembersInjector<LQDmsFragment> {
  /**
   * Both providers are fixed at construction, and neither is read until injectMembers runs.
   */
  private final Provider<LQDmsPresenter> presenterProvider;

  private final Provider<UrlPresenrter> urlPresenterProvider;

  public LQDmsFragment_MembersInjector(
      Provider<LQDmsPresenter> presenterProvider,
      Provider<UrlPresenrter> urlPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.urlPresenterProvider = urlPresenterProvider;
  }

  public static MembersInjector<LQDmsFragment> create(
      Provider<LQDmsPresenter> presenterProvider,
      Provider<UrlPresenrter> urlPresenterProvider) {
    return new LQDmsFragment_MembersInjector(presenterProvider, urlPresenterProvider);
  }

  @Override
  public void injectMembers(LQDmsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // Runs only after the presenter field is set, and each call asks the provider again, so a
    // second injection replaces both presenters.
    injectUrlPresenter(instance, urlPresenterProvider.get());
  }

  public static void injectPresenter(LQDmsFragment instance, LQDmsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUrlPresenter(LQDmsFragment instance, UrlPresenrter urlPresenter) {
    // Like injectPresenter, a plain assignment that needs a non-private urlPresenter field and
    // stores null unchanged.
    instance.urlPresenter = urlPresenter;
  }
}
