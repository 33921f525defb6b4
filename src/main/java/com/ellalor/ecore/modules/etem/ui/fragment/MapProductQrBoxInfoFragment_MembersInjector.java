/*
 * Sets the presenter of MapProductQrBoxInfoFragment. This has to happen before onViewCreated,
 * because that method calls presenter.getInventoryByUser at once to fill the inventory choice. The
 * provider passed to create is read on each injectMembers call.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapProductQrBoxInfoFragment_MembersInjector implements MembersInjector<MapProductQrBoxInfoFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapProductQrBoxInfoFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapProductQrBoxInfoFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapProductQrBoxInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapProductQrBoxInfoFragment instance) {
    // Each call takes a presenter from the provider and passes it on, so a fragment injected again
    // gets the presenter the provider supplies at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapProductQrBoxInfoFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
