/*
 * Dagger field injection for NotificationFragment: a NotificationPresenter provider is stored at
 * construction, and injectMembers takes one presenter from it and writes it into the fragment's
 * notificationPresenter field.
 */
package com.ellalor.ecore.modules.notification.ui.fragment;

import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state but the provider, so one injector can fill any number of fragments.
 */
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationPresenter> notificationPresenterProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationPresenter> notificationPresenterProvider) {
    this.notificationPresenterProvider = notificationPresenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<NotificationPresenter> notificationPresenterProvider) {
    return new NotificationFragment_MembersInjector(notificationPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    injectNotificationPresenter(instance, notificationPresenterProvider.get());
  }

  public static void injectNotificationPresenter(NotificationFragment instance,
      NotificationPresenter notificationPresenter) {
    // The field must be non-private for this write from another class to compile.
    instance.notificationPresenter = notificationPresenter;
  }
}
