/*
 * Each injectMembers call takes one NotificationPresenter and one WorkSpacePresenter from the
 * providers kept at creation and writes them into the activity's fields, notificationPresenter
 * first. The fields are assigned by plain field access, so they must stay visible to this package,
 * and a presenter used before injection is still unset.
 */
package com.ellalor.ecore.main.ui.activity;

import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WorkSpacePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the notificationPresenter and workSpacePresenter fields of a MainActivity that was created outside Dagger's constructor
 * injection.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than instances, so each injection asks them again; a scoped binding
   * can hand back the same presenter to a later activity.
   */
  private final Provider<NotificationPresenter> notificationPresenterProvider;
  private final Provider<WorkSpacePresenter> workSpacePresenterProvider;

  public MainActivity_MembersInjector(Provider<NotificationPresenter> notificationPresenterProvider, Provider<WorkSpacePresenter> workSpacePresenterProvider) {
    this.notificationPresenterProvider = notificationPresenterProvider;
    this.workSpacePresenterProvider = workSpacePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<NotificationPresenter> notificationPresenterProvider, Provider<WorkSpacePresenter> workSpacePresenterProvider) {
    return new MainActivity_MembersInjector(notificationPresenterProvider, workSpacePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNotificationPresenter(instance, notificationPresenterProvider.get());
    injectWorkSpacePresenter(instance, workSpacePresenterProvider.get());
  }

  public static void injectNotificationPresenter(MainActivity instance, NotificationPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }

  public static void injectWorkSpacePresenter(MainActivity instance, WorkSpacePresenter workSpacePresenter) {
    instance.workSpacePresenter = workSpacePresenter;
  }
}
