/*
 * Fills the two presenter fields of a NewAliasesActivity, one for aliases and one for file upload.
 * The constructor or create stores both providers; injectMembers then gets the alias presenter and
 * the upload presenter in that order and hands each to its own static setter, which writes the
 * field directly.
 */
package com.ellalor.ecore.modules.setting.ui.activity;

import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAliasesActivity_MembersInjector implements MembersInjector<NewAliasesActivity> {
  private final Provider<AliasPresenter> aliasPresenterProvider;

  private final Provider<UploadFilePresenter> uploadFilePresenterProvider;

  public NewAliasesActivity_MembersInjector(Provider<AliasPresenter> aliasPresenterProvider,
      Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    this.aliasPresenterProvider = aliasPresenterProvider;
    this.uploadFilePresenterProvider = uploadFilePresenterProvider;
  }

  public static MembersInjector<NewAliasesActivity> create(
      Provider<AliasPresenter> aliasPresenterProvider,
      Provider<UploadFilePresenter> uploadFilePresenterProvider) {
    return new NewAliasesActivity_MembersInjector(aliasPresenterProvider, uploadFilePresenterProvider);
  }

  @Override
  public void injectMembers(NewAliasesActivity instance) {
    // Order matters only on failure: a throwing alias provider stops before uploadFilePresenter is
    // touched.
    injectAliasPresenter(instance, aliasPresenterProvider.get());
    injectUploadFilePresenter(instance, uploadFilePresenterProvider.get());
  }

  public static void injectAliasPresenter(NewAliasesActivity instance,
      AliasPresenter aliasPresenter) {
    instance.aliasPresenter = aliasPresenter;
  }

  /**
   * Can be used alone to put in a given upload presenter without going through the providers.
   */
  public static void injectUploadFilePresenter(NewAliasesActivity instance,
      UploadFilePresenter uploadFilePresenter) {
    instance.uploadFilePresenter = uploadFilePresenter;
  }
}
