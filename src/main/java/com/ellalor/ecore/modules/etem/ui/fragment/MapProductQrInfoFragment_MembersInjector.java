/*
 * Fills MapProductQrInfoFragment's presenter field, which its inherited onViewCreated uses right
 * away to request the user's inventories. This only works if injection has already run. create
 * stores the provider that injectMembers reads.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapProductQrInfoFragment_MembersInjector implements MembersInjector<MapProductQrInfoFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapProductQrInfoFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapProductQrInfoFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapProductQrInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapProductQrInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct assignment; it lets a caller that already holds a presenter set the field without
   * going through a provider.
   */
  public static void injectPresenter(MapProductQrInfoFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
