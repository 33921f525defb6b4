/*
 * Gives MapProductQrBoxFragment its presenter, used for product lookups after plain codes and for
 * saveIportMap. create keeps the provider, and injectMembers draws one presenter from it for each
 * fragment it fills.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapProductQrBoxFragment_MembersInjector implements MembersInjector<MapProductQrBoxFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapProductQrBoxFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapProductQrBoxFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapProductQrBoxFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapProductQrBoxFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This only assigns the field; passing null here would leave later presenter calls to fail when
   * they use it.
   */
  public static void injectPresenter(MapProductQrBoxFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
