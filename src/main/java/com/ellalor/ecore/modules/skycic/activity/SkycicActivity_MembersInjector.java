/*
 * Sets the six presenter fields of a SkycicActivity from six providers handed in once at
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on an activity instance. Each such call asks every provider for a value and passes
 * it to the matching static inject method, which writes it straight into the activity's field. The
 * static methods can also be called on their own to set one field without any provider. Apart from
 * the final provider references the injector holds no state, so one injector can fill any number
 * of activities.
 */
package com.ellalor.ecore.modules.skycic.activity;

import com.ellalor.ecore.main.mvp.presenter.UserStatusPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.UserInosPresenter;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkycicActivity_MembersInjector implements MembersInjector<SkycicActivity> {
  /**
   * One provider per target field. Each is asked again on every injectMembers call, so the
   * activity receives whatever instance the provider returns at that moment.
   */
  private final Provider<UserStatusPresenter> userStatusPresenterProvider;

  private final Provider<NotificationPresenter> notificationPresenterProvider;

  private final Provider<MessengerPresenter> messengerPresenterProvider;

  private final Provider<UserInosPresenter> userInosPresenterProvider;

  private final Provider<TicketPresenter> ticketPresenterProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  /**
   * Stores the providers without checking them. A null provider fails with a NullPointerException
   * only later, when injectMembers calls get on it.
   */
  public SkycicActivity_MembersInjector(Provider<UserStatusPresenter> userStatusPresenterProvider,
      Provider<NotificationPresenter> notificationPresenterProvider,
      Provider<MessengerPresenter> messengerPresenterProvider,
      Provider<UserInosPresenter> userInosPresenterProvider,
      Provider<TicketPresenter> ticketPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    this.userStatusPresenterProvider = userStatusPresenterProvider;
    this.notificationPresenterProvider = notificationPresenterProvider;
    this.messengerPresenterProvider = messengerPresenterProvider;
    this.userInosPresenterProvider = userInosPresenterProvider;
    this.ticketPresenterProvider = ticketPresenterProvider;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  /**
   * Static factory that takes the same parameters in the same order as the constructor and does
   * nothing beyond building a new injector.
   */
  public static MembersInjector<SkycicActivity> create(
      Provider<UserStatusPresenter> userStatusPresenterProvider,
      Provider<NotificationPresenter> notificationPresenterProvider,
      Provider<MessengerPresenter> messengerPresenterProvider,
      Provider<UserInosPresenter> userInosPresenterProvider,
      Provider<TicketPresenter> ticketPresenterProvider,
      Provider<AccountPresenter> accountPresenterProvider) {
    return new SkycicActivity_MembersInjector(userStatusPresenterProvider, notificationPresenterProvider, messengerPresenterProvider, userInosPresenterProvider, ticketPresenterProvider, accountPresenterProvider);
  }

  @Override
  public void injectMembers(SkycicActivity instance) {
    // Fields are assigned in this fixed order. If a provider's get throws, the fields before it
    // are already set and the later ones keep their old values. A null instance fails at the first
    // assignment, after userStatusPresenterProvider.get has already run.
    injectUserStatusPresenter(instance, userStatusPresenterProvider.get());
    injectNotificationPresenter(instance, notificationPresenterProvider.get());
    injectMessengerPresenter(instance, messengerPresenterProvider.get());
    injectUserInosPresenter(instance, userInosPresenterProvider.get());
    injectTicketPresenter(instance, ticketPresenterProvider.get());
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  /**
   * Plain field write with no null check, so a null presenter is stored as is. Because
   * SkycicActivity is in this package, the field needs only package visibility for this assignment
   * to compile.
   */
  public static void injectUserStatusPresenter(SkycicActivity instance,
      UserStatusPresenter userStatusPresenter) {
    instance.userStatusPresenter = userStatusPresenter;
  }

  public static void injectNotificationPresenter(SkycicActivity instance,
      NotificationPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }

  public static void injectMessengerPresenter(SkycicActivity instance,
      MessengerPresenter messengerPresenter) {
    instance.messengerPresenter = messengerPresenter;
  }

  public static void injectUserInosPresenter(SkycicActivity instance,
      UserInosPresenter userInosPresenter) {
    instance.userInosPresenter = userInosPresenter;
  }

  public static void injectTicketPresenter(SkycicActivity instance,
      TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }

  public static void injectAccountPresenter(SkycicActivity instance,
      AccountPresenter accountPresenter) {
    instance.accountPresenter = accountPresenter;
  }
}
