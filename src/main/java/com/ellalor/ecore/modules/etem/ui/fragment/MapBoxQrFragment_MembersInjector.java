/*
 * Assigns MapBoxQrFragment's presenter, which the fragment's saveClick uses to send its pairs. The
 * provider given to create is kept and read once for each injectMembers call.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapBoxQrFragment_MembersInjector implements MembersInjector<MapBoxQrFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public MapBoxQrFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapBoxQrFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new MapBoxQrFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapBoxQrFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this class. It can also be called
   * with any presenter, without going through the provider.
   */
  public static void injectPresenter(MapBoxQrFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
