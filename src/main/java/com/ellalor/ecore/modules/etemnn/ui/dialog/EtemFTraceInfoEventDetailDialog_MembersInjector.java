/*
 * Assigns an EtemFPresenter to the presenter field of an EtemFTraceInfoEventDetailDialog. The
 * constructor and create only retain the Provider. Every injectMembers call draws one value from
 * it and forwards it to injectPresenter, which writes the field.
 */
package com.ellalor.ecore.modules.etemnn.ui.dialog;

import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EtemFTraceInfoEventDetailDialog_MembersInjector implements MembersInjector<EtemFTraceInfoEventDetailDialog> {
  private final Provider<EtemFPresenter> presenterProvider;

  public EtemFTraceInfoEventDetailDialog_MembersInjector(Provider<EtemFPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EtemFTraceInfoEventDetailDialog> create(
      Provider<EtemFPresenter> presenterProvider) {
    return new EtemFTraceInfoEventDetailDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EtemFTraceInfoEventDetailDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller holding a presenter can set the field directly without any Provider.
   */
  public static void injectPresenter(EtemFTraceInfoEventDetailDialog instance,
      EtemFPresenter presenter) {
    instance.presenter = presenter;
  }
}
