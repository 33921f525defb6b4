/*
 * Sets BlockCreateFragment's presenter to an InbrandPresenter: injectMembers draws it from the
 * stored provider, and injectPresenter does the assignment.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockCreateFragment_MembersInjector implements MembersInjector<BlockCreateFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public BlockCreateFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockCreateFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new BlockCreateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlockCreateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is assigned on the fragment instance directly, so it must be reachable from this
   * package; a null argument is stored unchanged.
   */
  public static void injectPresenter(BlockCreateFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
