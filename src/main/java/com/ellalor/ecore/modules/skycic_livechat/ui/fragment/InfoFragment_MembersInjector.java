/*
 * Gives an InfoFragment its visitorPresenter. The single provider passed to create or the
 * constructor is asked once per injectMembers call, and the static setter writes the result into
 * the fragment's field.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<VisitorPresenter> visitorPresenterProvider;

  public InfoFragment_MembersInjector(Provider<VisitorPresenter> visitorPresenterProvider) {
    this.visitorPresenterProvider = visitorPresenterProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<VisitorPresenter> visitorPresenterProvider) {
    return new InfoFragment_MembersInjector(visitorPresenterProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // No null checks: a null provider or a null fragment raises a NullPointerException here or in
    // the setter.
    injectVisitorPresenter(instance, visitorPresenterProvider.get());
  }

  public static void injectVisitorPresenter(InfoFragment instance,
      VisitorPresenter visitorPresenter) {
    instance.visitorPresenter = visitorPresenter;
  }
}
