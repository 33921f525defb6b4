/*
 * Sets the presenter field of a BookmarkFragment to a ChatPresenter. injectMembers asks the stored
 * provider for a value and assigns it through the static injectPresenter.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.fragment;

import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkFragment_MembersInjector implements MembersInjector<BookmarkFragment> {
  private final Provider<ChatPresenter> presenterProvider;

  public BookmarkFragment_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookmarkFragment> create(
      Provider<ChatPresenter> presenterProvider) {
    return new BookmarkFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookmarkFragment instance) {
    // Each call re-reads the provider. Calling it twice on one fragment replaces the first
    // presenter with the second.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BookmarkFragment instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
