package com.ellalor.ecore.di.component;
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment;
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment_MembersInjector;
import com.ellalor.ecore.main.ui.fragment.SolutionFragment;
import com.ellalor.ecore.main.ui.fragment.SolutionFragment_MembersInjector;
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment;
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment;
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutProductFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutProductFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportMapProductFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportProductFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportProductFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxQrFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxQrFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQRFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQRFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrBoxInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapProductQrInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment;
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment;
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment;
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment_MembersInjector;

/*
 * Injection helpers that hand presenters to the fragments of the app's modules.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each inject method here sets the presenter fields of a fragment that already exists, through
   * that fragment's MembersInjector, and returns the same object it was given. A caller can
   * therefore inject and keep using the instance in one expression. This class sets none of a
   * fragment's presenter fields before the matching method runs.
   */
  private DmsPlusFragment injectDmsPlusFragment(DmsPlusFragment instance) {
    DmsPlusFragment_MembersInjector.injectPresenter(instance, getDmsPresenter());
    return instance;
  }

  /**
   * The injector method says OrderDealer while the getter says DealerOrder. A rename must search
   * for both word orders.
   */
  private DealerOrderFragment injectDealerOrderFragment(DealerOrderFragment instance) {
    DealerOrderFragment_MembersInjector.injectOrderDealerPresenter(instance, getDealerOrderPresenter());
    return instance;
  }

  /**
   * SellOutOderFragment and getOrderSellOutPresenter are used exactly as spelled. Renaming the
   * fragment means changing the import, the MembersInjector reference and this method's signature
   * together.
   */
  private SellOutOderFragment injectSellOutOderFragment(SellOutOderFragment instance) {
    SellOutOderFragment_MembersInjector.injectOrderSellOutPresenter(instance, getOrderSellOutPresenter());
    return instance;
  }

  /**
   * The getter is called under the exact name getOrderRetaiPresenter.
   */
  private RetailOrderFragment injectRetailOrderFragment(RetailOrderFragment instance) {
    RetailOrderFragment_MembersInjector.injectPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  /**
   * PromotionInfoFragment, PromotionDmsFragment and PromotionDetailFragment all draw from
   * getDmsPromotionPresenter. Each method calls the getter again, so only that getter decides
   * whether these fragments end up holding one presenter object or several.
   */
  private PromotionInfoFragment injectPromotionInfoFragment(PromotionInfoFragment instance) {
    PromotionInfoFragment_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private PromotionDmsFragment injectPromotionDmsFragment(PromotionDmsFragment instance) {
    PromotionDmsFragment_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private PromotionDetailFragment injectPromotionDetailFragment(PromotionDetailFragment instance) {
    PromotionDetailFragment_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  /**
   * The inventory fragments use the field name inventoryPresenter through
   * injectInventoryPresenter. InventoryFragment, at 175, takes the same getter through
   * injectPresenter instead.
   */
  private InvInInfoFragment injectInvInInfoFragment(InvInInfoFragment instance) {
    InvInInfoFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutInfoFragment injectInvOutInfoFragment(InvOutInfoFragment instance) {
    InvOutInfoFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InventoryOutFragment injectInventoryOutFragment(InventoryOutFragment instance) {
    InventoryOutFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * Sixteen fragments in the etem module take their presenter from getInbrandPresenter: the map,
   * export, block, info and inbrand screens. Changing what that getter returns affects all of them
   * at once.
   */
  private MapProductQRFragment injectMapProductQRFragment(MapProductQRFragment instance) {
    MapProductQRFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapProductQrBoxFragment injectMapProductQrBoxFragment(MapProductQrBoxFragment instance) {
    MapProductQrBoxFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapBoxQrFragment injectMapBoxQrFragment(MapBoxQrFragment instance) {
    MapBoxQrFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
    InventoryFragment_MembersInjector.injectPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ExportMapInfoFragment injectExportMapInfoFragment(ExportMapInfoFragment instance) {
    ExportMapInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportMapProductFragment injectExportMapProductFragment(ExportMapProductFragment instance) {
    ExportMapProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportMapFragment injectExportMapFragment(ExportMapFragment instance) {
    ExportMapFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportProductFragment injectExportProductFragment(ExportProductFragment instance) {
    ExportProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportInfoFragment injectExportInfoFragment(ExportInfoFragment instance) {
    ExportInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportFragment injectExportFragment(ExportFragment instance) {
    ExportFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private BlockEditFragment injectBlockEditFragment(BlockEditFragment instance) {
    BlockEditFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private BlockCreateFragment injectBlockCreateFragment(BlockCreateFragment instance) {
    BlockCreateFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  /**
   * InbrandFragment is the only getInbrandPresenter user that also receives a mail gate presenter.
   * Both fields are set before the instance is returned.
   */
  private InbrandFragment injectInbrandFragment(InbrandFragment instance) {
    InbrandFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    InbrandFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    return instance;
  }

  /**
   * The dealer, retail and sell-out product fragments all get getDmsPresenter, the same getter
   * DmsPlusFragment uses. They do not get the order-specific presenters that DealerOrderFragment,
   * RetailOrderFragment and SellOutOderFragment receive.
   */
  private DealerOrderProductsFragment injectDealerOrderProductsFragment(DealerOrderProductsFragment instance) {
    DealerOrderProductsFragment_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  private RetailOrderProductsFragment injectRetailOrderProductsFragment(RetailOrderProductsFragment instance) {
    RetailOrderProductsFragment_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  private SellOutOrderProductsFragment injectSellOutOrderProductsFragment(SellOutOrderProductsFragment instance) {
    SellOutOrderProductsFragment_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  /**
   * All five lqdms fragments, from 241 to 261, share getLQDmsPresenter through the same
   * injectPresenter method name.
   */
  private LQDmsOrderProductFragment injectLQDmsOrderProductFragment(LQDmsOrderProductFragment instance) {
    LQDmsOrderProductFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerInfoMainFragment injectLQDmsCustomerInfoMainFragment(LQDmsCustomerInfoMainFragment instance) {
    LQDmsCustomerInfoMainFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsProductFragment injectLQDmsProductFragment(LQDmsProductFragment instance) {
    LQDmsProductFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsOrderFragment injectLQDmsOrderFragment(LQDmsOrderFragment instance) {
    LQDmsOrderFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerFragment injectLQDmsCustomerFragment(LQDmsCustomerFragment instance) {
    LQDmsCustomerFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private InvMoveFragment injectInvMoveFragment(InvMoveFragment instance) {
    InvMoveFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InventoryReportBalanceFragment injectInventoryReportBalanceFragment(InventoryReportBalanceFragment instance) {
    InventoryReportBalanceFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditFragment injectInvAuditFragment(InvAuditFragment instance) {
    InvAuditFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * ActiveMonitorFragment and MonitorFragment both take getMonitoringPresenter, through a field
   * named monitoringPresenter rather than presenter.
   */
  private ActiveMonitorFragment injectActiveMonitorFragment(ActiveMonitorFragment instance) {
    ActiveMonitorFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private MonitorFragment injectMonitorFragment(MonitorFragment instance) {
    MonitorFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  /**
   * BookmarkFragment and InstantMessageFragment both draw from getChatPresenter.
   */
  private BookmarkFragment injectBookmarkFragment(BookmarkFragment instance) {
    BookmarkFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  private InstantMessageFragment injectInstantMessageFragment(InstantMessageFragment instance) {
    InstantMessageFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  /**
   * TicketCreateFragment needs three presenters. All three are set before the fragment is
   * returned, so a caller that injects through this method gets none of them left unset.
   * getTicketPresenter is also called for SkycicFragment, and getOrgPresenter for
   * ProFileInosFragment.
   */
  private TicketCreateFragment injectTicketCreateFragment(TicketCreateFragment instance) {
    TicketCreateFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    TicketCreateFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    TicketCreateFragment_MembersInjector.injectUploadFilePresenter(instance, getUploadFilePresenter());
    return instance;
  }

  /**
   * ContactFragment and ContractInfoFragment receive the same getter, getQContractPresenter,
   * through differently named injector methods: injectPresenter here and injectContractPresenter
   * at 314.
   */
  private ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragment_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ContractInfoFragment injectContractInfoFragment(ContractInfoFragment instance) {
    ContractInfoFragment_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  /**
   * DmsPaymentFragment is the only fragment here that uses getPaymentPresenter.
   */
  private DmsPaymentFragment injectDmsPaymentFragment(DmsPaymentFragment instance) {
    DmsPaymentFragment_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    return instance;
  }

  /**
   * ReportInventoryFragment combines the workspace report presenter with getInventoryPresenter,
   * the same getter the inventory module's fragments use.
   */
  private ReportInventoryFragment injectReportInventoryFragment(ReportInventoryFragment instance) {
    ReportInventoryFragment_MembersInjector.injectReportPresenter(instance, getWSReportPresenter());
    ReportInventoryFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * MySolutionFragment and SolutionFragment, at 339, both take getSolutionPresenter.
   */
  private MySolutionFragment injectMySolutionFragment(MySolutionFragment instance) {
    MySolutionFragment_MembersInjector.injectPresenter(instance, getSolutionPresenter());
    return instance;
  }

  /**
   * The two ExportInvOut fragments, at 334 and 344, follow the other etem screens and take
   * getInbrandPresenter. They do not take getInventoryPresenter, even though the inventory
   * module's InvOutInfoFragment does.
   */
  private ExportInvOutProductFragment injectExportInvOutProductFragment(ExportInvOutProductFragment instance) {
    ExportInvOutProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private SolutionFragment injectSolutionFragment(SolutionFragment instance) {
    SolutionFragment_MembersInjector.injectPresenter(instance, getSolutionPresenter());
    return instance;
  }

  private ExportInvOutInfoFragment injectExportInvOutInfoFragment(ExportInvOutInfoFragment instance) {
    ExportInvOutInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapProductQrBoxInfoFragment injectMapProductQrBoxInfoFragment(MapProductQrBoxInfoFragment instance) {
    MapProductQrBoxInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapProductQrInfoFragment injectMapProductQrInfoFragment(MapProductQrInfoFragment instance) {
    MapProductQrInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  /**
   * SkycicFragment has six presenter fields, the most of any method here. Every one is set before
   * return. getTicketPresenter and getAccountPresenter are also called for TicketCreateFragment
   * and ProFileInosFragment.
   */
  private SkycicFragment injectSkycicFragment(SkycicFragment instance) {
    SkycicFragment_MembersInjector.injectUserStatusPresenter(instance, getUserStatusPresenter());
    SkycicFragment_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    SkycicFragment_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    SkycicFragment_MembersInjector.injectUserInosPresenter(instance, getUserInosPresenter());
    SkycicFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    SkycicFragment_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  /**
   * ProFileInosFragment shares getOrgPresenter with TicketCreateFragment, getAccountPresenter with
   * SkycicFragment and getMailGatePresenter with InbrandFragment. A change to any of those getters
   * reaches this screen too.
   */
  private ProFileInosFragment injectProFileInosFragment(ProFileInosFragment instance) {
    ProFileInosFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    ProFileInosFragment_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    ProFileInosFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    return instance;
  }
}
