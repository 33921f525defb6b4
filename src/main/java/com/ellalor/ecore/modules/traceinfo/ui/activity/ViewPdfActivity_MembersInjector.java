/*
 * Supplies a ViewPdfActivity's genPDFPresenter: this injector holds a GenPDFPresenter Provider,
 * and injectMembers resolves it and stores the instance via injectGenPDFPresenter.
 */
package com.ellalor.ecore.modules.traceinfo.ui.activity;

import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPdfActivity_MembersInjector implements MembersInjector<ViewPdfActivity> {
  private final Provider<GenPDFPresenter> genPDFPresenterProvider;

  public ViewPdfActivity_MembersInjector(Provider<GenPDFPresenter> genPDFPresenterProvider) {
    this.genPDFPresenterProvider = genPDFPresenterProvider;
  }

  public static MembersInjector<ViewPdfActivity> create(
      Provider<GenPDFPresenter> genPDFPresenterProvider) {
    return new ViewPdfActivity_MembersInjector(genPDFPresenterProvider);
  }

  @Override
  public void injectMembers(ViewPdfActivity instance) {
    // One get per call; injecting the same activity twice asks the provider twice and keeps the
    // second result.
    injectGenPDFPresenter(instance, genPDFPresenterProvider.get());
  }

  public static void injectGenPDFPresenter(ViewPdfActivity instance,
      GenPDFPresenter genPDFPresenter) {
    instance.genPDFPresenter = genPDFPresenter;
  }
}
