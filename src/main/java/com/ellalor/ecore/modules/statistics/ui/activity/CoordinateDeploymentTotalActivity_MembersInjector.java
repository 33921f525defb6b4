/*
 * Injects a StatisticPresenter into a CoordinateDeploymentTotalActivity: create builds the
 * injector around a Provider, and injectMembers resolves that provider and forwards the presenter
 * to injectStatisticPresenter for assignment.
 */
package com.ellalor.ecore.modules.statistics.ui.activity;

import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoordinateDeploymentTotalActivity_MembersInjector implements MembersInjector<CoordinateDeploymentTotalActivity> {
  private final Provider<StatisticPresenter> statisticPresenterProvider;

  public CoordinateDeploymentTotalActivity_MembersInjector(Provider<StatisticPresenter> statisticPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  public static MembersInjector<CoordinateDeploymentTotalActivity> create(
      Provider<StatisticPresenter> statisticPresenterProvider) {
    return new CoordinateDeploymentTotalActivity_MembersInjector(statisticPresenterProvider);
  }

  @Override
  public void injectMembers(CoordinateDeploymentTotalActivity instance) {
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
  }

  /**
   * Also callable directly by a component with a presenter in hand; a later call replaces the
   * stored presenter, and a null would be stored as is.
   */
  public static void injectStatisticPresenter(CoordinateDeploymentTotalActivity instance,
      StatisticPresenter statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }
}
