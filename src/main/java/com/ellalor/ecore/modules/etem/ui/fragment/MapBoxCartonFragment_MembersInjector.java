/*
 * Stores a presenter into a MapBoxCartonFragment: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from that provider and assigns it through
 * injectPresenter.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapBoxCartonFragment_MembersInjector implements MembersInjector<MapBoxCartonFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapBoxCartonFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapBoxCartonFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapBoxCartonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapBoxCartonFragment instance) {
    // The provider is asked again on every call, so whether two fragments share one presenter
    // depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapBoxCartonFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
