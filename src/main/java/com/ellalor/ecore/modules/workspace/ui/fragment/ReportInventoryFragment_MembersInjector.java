/*
 * Sets two presenter fields on a ReportInventoryFragment, a WSReportPresenter and an
 * InventoryPresenter, each drawn from its own Provider. injectMembers fills the report presenter
 * first and the inventory presenter second. Either static inject method can also be called alone
 * to set just its one field.
 */
package com.ellalor.ecore.modules.workspace.ui.fragment;

import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WSReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportInventoryFragment_MembersInjector implements MembersInjector<ReportInventoryFragment> {
  private final Provider<WSReportPresenter> reportPresenterProvider;

  private final Provider<InventoryPresenter> inventoryPresenterProvider;

  public ReportInventoryFragment_MembersInjector(
      Provider<WSReportPresenter> reportPresenterProvider,
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    this.reportPresenterProvider = reportPresenterProvider;
    this.inventoryPresenterProvider = inventoryPresenterProvider;
  }

  public static MembersInjector<ReportInventoryFragment> create(
      Provider<WSReportPresenter> reportPresenterProvider,
      Provider<InventoryPresenter> inventoryPresenterProvider) {
    return new ReportInventoryFragment_MembersInjector(reportPresenterProvider, inventoryPresenterProvider);
  }

  @Override
  public void injectMembers(ReportInventoryFragment instance) {
    // Both providers are queried on every injection, so injecting the same fragment twice replaces
    // both fields with whatever the providers return at that time.
    injectReportPresenter(instance, reportPresenterProvider.get());
    injectInventoryPresenter(instance, inventoryPresenterProvider.get());
  }

  public static void injectReportPresenter(ReportInventoryFragment instance,
      WSReportPresenter reportPresenter) {
    instance.reportPresenter = reportPresenter;
  }

  public static void injectInventoryPresenter(ReportInventoryFragment instance,
      InventoryPresenter inventoryPresenter) {
    // Writes the field directly, overwriting any earlier value.
    instance.inventoryPresenter = inventoryPresenter;
  }
}
