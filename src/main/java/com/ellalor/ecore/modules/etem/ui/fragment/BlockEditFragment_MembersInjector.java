/*
 * Fills the presenter field of a BlockEditFragment for Dagger. create wraps a Provider, and each
 * injectMembers call asks that provider for an InbrandPresenter and passes it to injectPresenter,
 * which writes it straight into the fragment's field.
 */
package com.ellalor.ecore.modules.etem.ui.fragment;

import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockEditFragment_MembersInjector implements MembersInjector<BlockEditFragment> {
  private final Provider<InbrandPresenter> presenterProvider;

  public BlockEditFragment_MembersInjector(Provider<InbrandPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockEditFragment> create(Provider<InbrandPresenter> presenterProvider) {
    return new BlockEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlockEditFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called directly with a presenter already at hand, with no Provider involved.
   */
  public static void injectPresenter(BlockEditFragment instance, InbrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
