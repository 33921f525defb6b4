/*
 * Gives a TicketSearchActivity that already exists a TicketPresenter and a StatisticPresenter. The
 * constructor or create keeps one Provider for each. injectMembers fetches both and assigns them
 * through the two static setters, which can also be called separately.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity;

import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticketPresenter and statisticPresenter fields of a TicketSearchActivity that was created outside Dagger's constructor
 * injection.
 */
public final class TicketSearchActivity_MembersInjector implements MembersInjector<TicketSearchActivity> {
  private final Provider<TicketPresenter> ticketPresenterProvider;
  private final Provider<StatisticPresenter> statisticPresenterProvider;

  /**
   * The arguments come in the order ticket, then statistic. Their generic types differ, so
   * swapping them does not compile.
   */
  public TicketSearchActivity_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider, Provider<StatisticPresenter> statisticPresenterProvider) {
    this.ticketPresenterProvider = ticketPresenterProvider;
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  public static MembersInjector<TicketSearchActivity> create(Provider<TicketPresenter> ticketPresenterProvider, Provider<StatisticPresenter> statisticPresenterProvider) {
    return new TicketSearchActivity_MembersInjector(ticketPresenterProvider, statisticPresenterProvider);
  }

  @Override
  public void injectMembers(TicketSearchActivity instance) {
    // The ticket presenter is set first, then the statistic one. If the statistic Provider throws,
    // the ticket presenter is already set and the statistic field keeps its old value.
    injectTicketPresenter(instance, ticketPresenterProvider.get());
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
  }

  public static void injectTicketPresenter(TicketSearchActivity instance, TicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }

  public static void injectStatisticPresenter(TicketSearchActivity instance, StatisticPresenter statisticPresenter) {
    // A direct field write, so statisticPresenter must be visible to this package. A null passed
    // in is stored.
    instance.statisticPresenter = statisticPresenter;
  }
}
