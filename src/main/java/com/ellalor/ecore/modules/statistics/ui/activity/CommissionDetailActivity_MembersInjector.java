/*
 * Sets the statisticPresenter field of a CommissionDetailActivity: the StatisticPresenter Provider
 * given to create is kept, and injectMembers resolves it and passes the result to
 * injectStatisticPresenter, which assigns it.
 */
package com.ellalor.ecore.modules.statistics.ui.activity;

import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommissionDetailActivity_MembersInjector implements MembersInjector<CommissionDetailActivity> {
  private final Provider<StatisticPresenter> statisticPresenterProvider;

  public CommissionDetailActivity_MembersInjector(Provider<StatisticPresenter> statisticPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
  }

  public static MembersInjector<CommissionDetailActivity> create(
      Provider<StatisticPresenter> statisticPresenterProvider) {
    return new CommissionDetailActivity_MembersInjector(statisticPresenterProvider);
  }

  @Override
  public void injectMembers(CommissionDetailActivity instance) {
    // The activity's statisticPresenter is unset until this runs, and each call draws from the
    // provider again rather than reusing an earlier instance here.
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
  }

  public static void injectStatisticPresenter(CommissionDetailActivity instance,
      StatisticPresenter statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }
}
