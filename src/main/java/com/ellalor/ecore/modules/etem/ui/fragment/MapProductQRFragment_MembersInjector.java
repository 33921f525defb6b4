/*
 * Supplies the presenter that MapProductQRFragment uses through its scan base class for product
 * lookups and saving. injectMembers reads the provider and passes the result to injectPresenter,
 * which sets the field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapProductQRFragment_MembersInjector implements MembersInjector<MapProductQRFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapProductQRFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapProductQRFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapProductQRFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapProductQRFragment instance) {
    // A new lookup happens on each call, so injecting twice overwrites the field with whatever the
    // provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapProductQRFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
