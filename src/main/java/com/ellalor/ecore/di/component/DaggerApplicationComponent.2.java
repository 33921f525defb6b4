package com.ellalor.ecore.di.component;

import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity;
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentDetailActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentGateActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.DmsPaymentGateActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderDLActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderDLActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSOActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSOActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSRActivity;
import com.ellalor.ecore.modules.dmsplus_payment.ui.activity.PaymentOrderSRActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity;
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.OutOrderNoSearchActivity;
import com.ellalor.ecore.modules.etem.ui.activity.OutOrderNoSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductLotActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductLotActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductSerialActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditProductSerialActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddLotActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddLotActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddSerialActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductAddSerialActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveProductDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionReportDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCreateOrderActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerChoseActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity;
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity;
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity_MembersInjector;

/**
 * Generated component that injects activities. Each injection method hands presenters
 * from the component's getters to the matching members injector.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Every method here follows one pattern: it writes presenters into the fields of the activity
   * passed in and returns that same instance. No activity is created here. The methods are
   * private, so only this component runs them.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // The account module's user info screen is the only activity here that takes
    // getAccountPresenter.
    UserInfoActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private PromotionSearchActivity injectPromotionSearchActivity(PromotionSearchActivity instance) {
    // Promotion search has its own getDmsPromotionPresenter. It does not share the payment or DMS
    // presenters.
    PromotionSearchActivity_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private InbrandCustomerSearchActivity injectInbrandCustomerSearchActivity(
      InbrandCustomerSearchActivity instance) {
    InbrandCustomerSearchActivity_MembersInjector
        .injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private AllUserNetworkActivity injectAllUserNetworkActivity(AllUserNetworkActivity instance) {
    // The skycic_ticket network screen is the only user of getTicketPresenter in this component.
    AllUserNetworkActivity_MembersInjector.injectPresenter(instance, getTicketPresenter());
    return instance;
  }

  private WSProductChoseActivity injectWSProductChoseActivity(WSProductChoseActivity instance) {
    // The workspace product and dealer pickers take getInventoryPresenter. Fifteen activities in
    // this component, across the inventory and workspace packages, depend on that one getter.
    WSProductChoseActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * This ContractDetailActivity comes from the traceinfo package, not qcontract. That is why it
   * takes getScanInfoPresenter, shared with ScanInforActivity and TraceInfoProductInfoActivity,
   * and not getQContractPresenter, which the qcontract contract screens use.
   */
  private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
    ContractDetailActivity_MembersInjector.injectPresenter(instance, getScanInfoPresenter());
    return instance;
  }

  private AddUserContractActivity injectAddUserContractActivity(AddUserContractActivity instance) {
    AddUserContractActivity_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private BarcodeScanerActivity injectBarcodeScanerActivity(BarcodeScanerActivity instance) {
    BarcodeScanerActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private OutOrderNoSearchActivity injectOutOrderNoSearchActivity(
      OutOrderNoSearchActivity instance) {
    // This is the one getInbrandPresenter user whose injector method is injectInBrandPresenter.
    // The other etem activities use injectPresenter, which follows each activity's own field name.
    OutOrderNoSearchActivity_MembersInjector.injectInBrandPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private WSDealerChosingActivity injectWSDealerChosingActivity(WSDealerChosingActivity instance) {
    WSDealerChosingActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ExportMapCreateActivity injectExportMapCreateActivity(ExportMapCreateActivity instance) {
    // All four etem activities (customer search, out-order search, map export and inv-out export)
    // take getInbrandPresenter.
    ExportMapCreateActivity_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportInvOutCreateActivity injectExportInvOutCreateActivity(
      ExportInvOutCreateActivity instance) {
    ExportInvOutCreateActivity_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private PaymentOrderDLActivity injectPaymentOrderDLActivity(PaymentOrderDLActivity instance) {
    // The DL screen is fed by getDealerOrderPresenter. Its SO and SR siblings below use the
    // sell-out and getOrderRetaiPresenter getters. The payment create and gate activities rely on
    // this same letter-to-getter pairing.
    PaymentOrderDLActivity_MembersInjector.injectPresenter(instance, getDealerOrderPresenter());
    return instance;
  }

  private PaymentOrderSOActivity injectPaymentOrderSOActivity(PaymentOrderSOActivity instance) {
    PaymentOrderSOActivity_MembersInjector.injectPresenter(instance, getOrderSellOutPresenter());
    return instance;
  }

  private PaymentOrderSRActivity injectPaymentOrderSRActivity(PaymentOrderSRActivity instance) {
    PaymentOrderSRActivity_MembersInjector.injectPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private DmsPaymentCreateActivity injectDmsPaymentCreateActivity(
      DmsPaymentCreateActivity instance) {
    // Only this activity receives five presenters, and only it gets getDmsPresenter. The DL, SO
    // and SR fields map to the dealer-order, sell-out and getOrderRetaiPresenter getters, the same
    // pairing used by PaymentOrderDLActivity, PaymentOrderSOActivity and PaymentOrderSRActivity.
    // If that mapping changes, change all of them together, or a payment screen and its order list
    // will be backed by different presenters.
    DmsPaymentCreateActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderDLPresenter(instance, getDealerOrderPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderSOPresenter(instance, getOrderSellOutPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderSRPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private DmsPaymentDetailActivity injectDmsPaymentDetailActivity(DmsPaymentDetailActivity instance) {
    // The payment detail screen needs only the payment presenter and none of the DL, SO or SR
    // order presenters.
    DmsPaymentDetailActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private TraceInfoProductInfoActivity injectTraceInfoProductInfoActivity(
      TraceInfoProductInfoActivity instance) {
    TraceInfoProductInfoActivity_MembersInjector.injectPresenter(instance, getScanInfoPresenter());
    return instance;
  }

  private SearchProductGroupTypeActivity injectSearchProductGroupTypeActivity(
      SearchProductGroupTypeActivity instance) {
    SearchProductGroupTypeActivity_MembersInjector
        .injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditDetailActivity injectInvAuditDetailActivity(InvAuditDetailActivity instance) {
    InvAuditDetailActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditProductDetailActivity injectInvAuditProductDetailActivity(
      InvAuditProductDetailActivity instance) {
    InvAuditProductDetailActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditProductLotActivity injectInvAuditProductLotActivity(
      InvAuditProductLotActivity instance) {
    InvAuditProductLotActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditProductSerialActivity injectInvAuditProductSerialActivity(
      InvAuditProductSerialActivity instance) {
    InvAuditProductSerialActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ContractCreateActivity injectContractCreateActivity(ContractCreateActivity instance) {
    // Contract create, contract search and add-user all take getQContractPresenter through
    // differently named injector methods. Create and search use injectContractPresenter, and
    // add-user uses injectPresenter.
    ContractCreateActivity_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ContractSearchActivity injectContractSearchActivity(ContractSearchActivity instance) {
    ContractSearchActivity_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ScanInforActivity injectScanInforActivity(ScanInforActivity instance) {
    ScanInforActivity_MembersInjector.injectPresenter(instance, getScanInfoPresenter());
    return instance;
  }

  private InvMoveCreateActivity injectInvMoveCreateActivity(InvMoveCreateActivity instance) {
    InvMoveCreateActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvMoveProductDetailActivity injectInvMoveProductDetailActivity(
      InvMoveProductDetailActivity instance) {
    InvMoveProductDetailActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvMoveProductAddActivity injectInvMoveProductAddActivity(
      InvMoveProductAddActivity instance) {
    // This injector's method is injectPresenter, while every other InvMove and InvAudit activity
    // uses injectInventoryPresenter. Dagger names each injector method after the activity's field,
    // so renaming that field also renames this call.
    InvMoveProductAddActivity_MembersInjector.injectPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvMoveProductAddLotActivity injectInvMoveProductAddLotActivity(
      InvMoveProductAddLotActivity instance) {
    InvMoveProductAddLotActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvMoveProductAddSerialActivity injectInvMoveProductAddSerialActivity(
      InvMoveProductAddSerialActivity instance) {
    InvMoveProductAddSerialActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * The gate activity takes the same payment, DL, SO and SR presenters as DmsPaymentCreateActivity
   * but not getDmsPresenter. Each getter is called once per field, so each field holds whatever
   * its getter returned at injection time.
   */
  private DmsPaymentGateActivity injectDmsPaymentGateActivity(DmsPaymentGateActivity instance) {
    DmsPaymentGateActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderDLPresenter(instance, getDealerOrderPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderSOPresenter(instance, getOrderSellOutPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderSRPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private InvOutInventoryBalanceActivity injectInvOutInventoryBalanceActivity(
      InvOutInventoryBalanceActivity instance) {
    InvOutInventoryBalanceActivity_MembersInjector.injectPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutRefCodeSearchActivity injectInvOutRefCodeSearchActivity(
      InvOutRefCodeSearchActivity instance) {
    InvOutRefCodeSearchActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private GroupProductSearchActivity injectGroupProductSearchActivity(
      GroupProductSearchActivity instance) {
    // This dmsplus group search takes getGroupPresenter. It is not the LQDms presenter that
    // GroupChoseActivity receives, even though both screens deal with groups.
    GroupProductSearchActivity_MembersInjector.injectPresenter(instance, getGroupPresenter());
    return instance;
  }

  private LQDmsCustomerSearchActivity injectLQDmsCustomerSearchActivity(
      LQDmsCustomerSearchActivity instance) {
    // All thirteen lqdms activities, from here to LQDmsDebtReportDetailActivity, read the single
    // getLQDmsPresenter getter. Changing what that getter returns affects every one of them.
    LQDmsCustomerSearchActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private SaleManChoseActivity injectSaleManChoseActivity(SaleManChoseActivity instance) {
    SaleManChoseActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerCreateActivity injectLQDmsCustomerCreateActivity(
      LQDmsCustomerCreateActivity instance) {
    LQDmsCustomerCreateActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private GroupChoseActivity injectGroupChoseActivity(GroupChoseActivity instance) {
    GroupChoseActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsOrderSearchActivity injectLQDmsOrderSearchActivity(LQDmsOrderSearchActivity instance) {
    LQDmsOrderSearchActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsProductActivity injectLQDmsProductActivity(LQDmsProductActivity instance) {
    LQDmsProductActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCreateOrderActivity injectLQDmsCreateOrderActivity(LQDmsCreateOrderActivity instance) {
    LQDmsCreateOrderActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsOrderPromotionDetailActivity injectLQDmsOrderPromotionDetailActivity(
      LQDmsOrderPromotionDetailActivity instance) {
    LQDmsOrderPromotionDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerChoseActivity injectLQDmsCustomerChoseActivity(
      LQDmsCustomerChoseActivity instance) {
    LQDmsCustomerChoseActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCommissionReportActivity injectLQDmsCommissionReportActivity(
      LQDmsCommissionReportActivity instance) {
    LQDmsCommissionReportActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCommissionReportDetailActivity injectLQDmsCommissionReportDetailActivity(
      LQDmsCommissionReportDetailActivity instance) {
    LQDmsCommissionReportDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsDebtReportActivity injectLQDmsDebtReportActivity(LQDmsDebtReportActivity instance) {
    LQDmsDebtReportActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsDebtReportDetailActivity injectLQDmsDebtReportDetailActivity(
      LQDmsDebtReportDetailActivity instance) {
    LQDmsDebtReportDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }
}
