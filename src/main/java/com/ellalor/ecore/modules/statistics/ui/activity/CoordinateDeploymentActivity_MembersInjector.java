/*
 * Hands a CoordinateDeploymentActivity its StatisticPresenter through a stored Provider, which is
 * resolved in injectMembers and written by the static injectStatisticPresenter.
 */
package com.ellalor.ecore.modules.statistics.ui.activity;

import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoordinateDeploymentActivity_MembersInjector implements MembersInjector<CoordinateDeploymentActivity> {
  /**
   * Kept for the injector's lifetime; get is called on it once per injectMembers, not in the
   * constructor.
   */
  private final Provider<StatisticPresenter> statisticPresenterProvider;

  public CoordinateDeploymentActivity_MembersInjector(Provider<StatisticPresenter> statisticPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  public static MembersInjector<CoordinateDeploymentActivity> create(
      Provider<StatisticPresenter> statisticPresenterProvider) {
    return new CoordinateDeploymentActivity_MembersInjector(statisticPresenterProvider);
  }

  @Override
  public void injectMembers(CoordinateDeploymentActivity instance) {
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
  }

  /**
   * A plain field write with no checks, so the activity's field must not be private.
   */
  public static void injectStatisticPresenter(CoordinateDeploymentActivity instance,
      StatisticPresenter statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }
}
