/*
 * Gives a ResultAdviceStatisticActivity its StatisticPresenter: the Provider is stored at
 * construction, and each injectMembers call resolves it and writes the result through the static
 * setter.
 */
package com.ellalor.ecore.modules.statistics.ui.activity;

import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultAdviceStatisticActivity_MembersInjector implements MembersInjector<ResultAdviceStatisticActivity> {
  private final Provider<StatisticPresenter> statisticPresenterProvider;

  public ResultAdviceStatisticActivity_MembersInjector(Provider<StatisticPresenter> statisticPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  public static MembersInjector<ResultAdviceStatisticActivity> create(
      Provider<StatisticPresenter> statisticPresenterProvider) {
    return new ResultAdviceStatisticActivity_MembersInjector(statisticPresenterProvider);
  }

  @Override
  public void injectMembers(ResultAdviceStatisticActivity instance) {
    // Nothing is written if get throws, so in that case the activity keeps its previous
    // statisticPresenter; otherwise the field is overwritten with the new instance.
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
  }

  public static void injectStatisticPresenter(ResultAdviceStatisticActivity instance,
      StatisticPresenter statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }
}
