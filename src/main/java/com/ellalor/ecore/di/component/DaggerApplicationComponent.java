/*
 * Builds presenters for the app's activities, fragments and dialogs and passes them to those
 * objects when a screen calls one of the injection overloads. A Builder takes one
 * ApplicationModule, and the private constructor passes it to initialize. initialize wraps seven
 * module factories, five for ApiService and two for Scheduler, in DoubleCheck, so each object is
 * created on first use and then shared for the life of this component. The private get...Presenter
 * methods build a new presenter on every call from those cached objects, and the private inject...
 * helpers pass the results to each type's members injector. Several injection overloads have empty
 * bodies and pass nothing.
 */
package com.ellalor.ecore.di.component;

import com.ellalor.ecore.api.ApiService;
import com.ellalor.ecore.di.module.ApplicationModule;
import com.ellalor.ecore.di.module.ApplicationModule_ExecutorThreadFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiService$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceInos$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServicePDF$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_ProvideApiServiceSkycic$app_releaseFactory;
import com.ellalor.ecore.di.module.ApplicationModule_UiThreadFactory;
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter;
import com.ellalor.ecore.main.mvp.presenter.SolutionPresenter;
import com.ellalor.ecore.main.mvp.presenter.TokenRefreshPresenter;
import com.ellalor.ecore.main.mvp.presenter.UploadFilePresenter;
import com.ellalor.ecore.main.mvp.presenter.UrlPresenrter;
import com.ellalor.ecore.main.mvp.presenter.UserStatusPresenter;
import com.ellalor.ecore.main.ui.activity.FirstActivity;
import com.ellalor.ecore.main.ui.activity.FirstActivity_MembersInjector;
import com.ellalor.ecore.main.ui.activity.MainActivity;
import com.ellalor.ecore.main.ui.activity.MainActivity_MembersInjector;
import com.ellalor.ecore.main.ui.dialog.ErrorDialog;
import com.ellalor.ecore.main.ui.dialog.ErrorDialog_MembersInjector;
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment;
import com.ellalor.ecore.main.ui.fragment.MySolutionFragment_MembersInjector;
import com.ellalor.ecore.main.ui.fragment.SolutionFragment;
import com.ellalor.ecore.main.ui.fragment.SolutionFragment_MembersInjector;
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.LoginPresenter;
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter;
import com.ellalor.ecore.modules.account.ui.activity.ActivateActivity;
import com.ellalor.ecore.modules.account.ui.activity.ActivateActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.ForgotPasswordActivity;
import com.ellalor.ecore.modules.account.ui.activity.ForgotPasswordActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity;
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.RegisterActivity;
import com.ellalor.ecore.modules.account.ui.activity.RegisterActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.ResetPasswordActivity;
import com.ellalor.ecore.modules.account.ui.activity.ResetPasswordActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity;
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity;
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity_MembersInjector;
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment;
import com.ellalor.ecore.modules.account.ui.fragment.ProFileInosFragment_MembersInjector;
import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter;
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity;
import com.ellalor.ecore.modules.customer.ui.activity.CustomerActivity_MembersInjector;
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment;
import com.ellalor.ecore.modules.customer.ui.fragment.CustomerManagerFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DealerOrderPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsCustomerPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.DmsProductPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.GroupPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderRetaiPresenter;
import com.ellalor.ecore.modules.dmsplus.mvp.presenter.OrderSellOutPresenter;
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.DealerOrderCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.DmsCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.GroupProductSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.InfoProductActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.InfoProductActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionDetailActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.OrderPromotionDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.ProductSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.RetailOrderCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity;
import com.ellalor.ecore.modules.dmsplus.ui.activity.SellOutOrderCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog;
import com.ellalor.ecore.modules.dmsplus.ui.dialog.ChosePrdPriceDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DealerOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.ProductInfoFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.RetailOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOderFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment;
import com.ellalor.ecore.modules.dmsplus.ui.fragment.SellOutOrderProductsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter;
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
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog;
import com.ellalor.ecore.modules.dmsplus_payment.ui.dialog.AddVoucherDMSDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment;
import com.ellalor.ecore.modules.dmsplus_payment.ui.fragment.DmsPaymentFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.presenter.DmsPromotionPresenter;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.activity.PromotionSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionMainTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.dialog.PromotionPrmTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDetailFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionDmsFragment_MembersInjector;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment;
import com.ellalor.ecore.modules.dmsplus_promotion.ui.fragment.PromotionInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter;
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportInvOutEditActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity;
import com.ellalor.ecore.modules.etem.ui.activity.ExportMapCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity;
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.activity.OutOrderNoSearchActivity;
import com.ellalor.ecore.modules.etem.ui.activity.OutOrderNoSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.dialog.ChoseTypeInvOutDialog;
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog;
import com.ellalor.ecore.modules.etem.ui.dialog.ChosingInventoryDialog_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.ExportInvOutEditProductFragment_MembersInjector;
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
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxCartonFragment;
import com.ellalor.ecore.modules.etem.ui.fragment.MapBoxCartonFragment_MembersInjector;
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
import com.ellalor.ecore.modules.etemnn.mvp.presenter.EtemFPresenter;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventCreateActivity;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFEventCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoEventDetailActivity;
import com.ellalor.ecore.modules.etemnn.ui.activity.EtemFTraceInfoEventDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFCustomerDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFOrgDetailDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFProductDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog;
import com.ellalor.ecore.modules.etemnn.ui.dialog.EtemFTraceInfoEventDetailDialog_MembersInjector;
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment;
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFEventFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter;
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
import com.ellalor.ecore.modules.inventory.ui.activity.InvChoseProductSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvChoseProductSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvCustomerSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddLotActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddLotActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddSerialActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductAddSerialActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInProductDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity_MembersInjector;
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
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceLotActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceLotActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceSerialActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutInventoryBalanceSerialActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductComboActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductComboActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductDetailActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.activity.InvSearchActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity;
import com.ellalor.ecore.modules.inventory.ui.activity.SearchProductGroupTypeActivity_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog;
import com.ellalor.ecore.modules.inventory.ui.dialog.InvProductUnitDialog_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvAuditInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvMoveFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InvOutProductFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryInputFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryInputFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryOutFragment_MembersInjector;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment;
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryReportBalanceFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter;
import com.ellalor.ecore.modules.lqdms.ui.activity.AreaChosingActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.AreaChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseLQDmsOrderActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseLQDmsOrderActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseProductPotentialActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.ChoseProductPotentialActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.DistrictChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.GroupChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionPayHisActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCommissionPayHisActivity_MembersInjector;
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
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerPotentialCreatActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsCustomerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsDebtReportDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderChoseSalesManActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderChoseSalesManActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderPromotionDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsOrderSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentCreateActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPaymentCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPolicyCommissionActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPolicyCommissionActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductBomActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductBomActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsProductDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionSearchActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.LQDmsPromotionSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.ProvinceChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.SaleManChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity;
import com.ellalor.ecore.modules.lqdms.ui.activity.WardChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AddVoucherDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AreaChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.AreaChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.BizFieldChoseDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.DistricChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.DistricChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovIdTypeChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.GovTaxIdChoseDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.PartnerChosingDailog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.ProvinceChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.ProvinceChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.SalesmanChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.dialog.WardChosingDialog;
import com.ellalor.ecore.modules.lqdms.ui.dialog.WardChosingDialog_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCommissionFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMainFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerInfoMoreFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsCustomerPotentialFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsDebtFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderCustomerFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsOrderProductFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPaymentFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsProductFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionDetailFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionFragment_MembersInjector;
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsPromotionInfoFragment;
import com.ellalor.ecore.modules.notification.mvp.presenter.NotificationPresenter;
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment;
import com.ellalor.ecore.modules.notification.ui.fragment.NotificationFragment_MembersInjector;
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter;
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.AddUserContractActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity;
import com.ellalor.ecore.modules.qcontract.ui.activity.ContractSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog;
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment_MembersInjector;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment;
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContractInfoFragment_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.GenPDFPresenter;
import com.ellalor.ecore.modules.qinvoice.mvp.presenter.QinvoicePresenter;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceInSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.InvoiceOutSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.activity.QinvoiceChoseTypeActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity;
import com.ellalor.ecore.modules.qinvoice.ui.activity.ViewPDFInvoiceActivity_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseInvoiceTypeDialog_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog;
import com.ellalor.ecore.modules.qinvoice.ui.dialog.ChoseNNTDialog_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceInFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceInFragment_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.InvoiceOutFragment_MembersInjector;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment;
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment_MembersInjector;
import com.ellalor.ecore.modules.setting.mvp.presenter.AliasPresenter;
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity;
import com.ellalor.ecore.modules.setting.ui.activity.AliasesActivity_MembersInjector;
import com.ellalor.ecore.modules.setting.ui.activity.NewAliasesActivity;
import com.ellalor.ecore.modules.setting.ui.activity.NewAliasesActivity_MembersInjector;
import com.ellalor.ecore.modules.setting.ui.activity.NotificationActivity;
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity;
import com.ellalor.ecore.modules.skycic.activity.SkycicActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment;
import com.ellalor.ecore.modules.skycic.ui.fragment.ProfileFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment;
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.ChatPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.MessagingPresenter;
import com.ellalor.ecore.modules.skycic_livechat.mvp.presenter.VisitorPresenter;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.ChatDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity;
import com.ellalor.ecore.modules.skycic_livechat.ui.activity.MessagingTrashActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.BookmarkFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InfoFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InfoFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.InstantMessageFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatIncomingFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.LiveChatJoinedFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessageFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessageFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingAllFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingAllFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingMeFragment;
import com.ellalor.ecore.modules.skycic_livechat.ui.fragment.MessagingMeFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.GroupChatPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessageManagerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.MessengerPresenter;
import com.ellalor.ecore.modules.skycic_messenger.mvp.presenter.UserInosPresenter;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationFileActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationFileActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationImageActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.ConversationImageActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.CreateGroupActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupChatInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupMemberActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.GroupMemberActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerChatDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerContactActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.MessengerSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity;
import com.ellalor.ecore.modules.skycic_messenger.ui.activity.NewConversationActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerContactFragment;
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerContactFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerConversationFragment;
import com.ellalor.ecore.modules.skycic_messenger.ui.fragment.MessengerConversationFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.mvp.presenter.MonitoringPresenter;
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity;
import com.ellalor.ecore.modules.skycic_monitor.ui.activity.MonitorActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.ActiveMonitorFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.IdleFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.IdleFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.MonitorFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.SeverdFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.SeverdFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.UnanswerFragment;
import com.ellalor.ecore.modules.skycic_monitor.ui.fragment.UnanswerFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.mvp.presenter.TicketPresenter;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.AllUserNetworkActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketCreateActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity;
import com.ellalor.ecore.modules.skycic_ticket.ui.activity.TicketSearchActivity_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.AssignDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.DepartmentDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.OrgDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.SourceDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TicketChatPictureDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.TypeTicketDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog;
import com.ellalor.ecore.modules.skycic_ticket.ui.dialog.WebSiteDialog_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.MeTicketFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.MeTicketFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.OtherTicketFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.OtherTicketFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketChatFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketChatFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketDetailFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketFragment_MembersInjector;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketRelatedFragment;
import com.ellalor.ecore.modules.skycic_ticket.ui.fragment.TicketRelatedFragment_MembersInjector;
import com.ellalor.ecore.modules.statistics.mvp.presenter.StatisticPresenter;
import com.ellalor.ecore.modules.statistics.ui.activity.CommissionDetailActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.CommissionDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentActivity_MembersInjector;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.CoordinateDeploymentTotalActivity_MembersInjector;
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity;
import com.ellalor.ecore.modules.statistics.ui.activity.ResultAdviceStatisticActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.mvp.presenter.ScanInfoPresenter;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ContractDetailActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.TraceInfoProductInfoActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ViewPdfActivity;
import com.ellalor.ecore.modules.traceinfo.ui.activity.ViewPdfActivity_MembersInjector;
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment;
import com.ellalor.ecore.modules.traceinfo.ui.fragment.TraceInfoEtemFEventFragment_MembersInjector;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WSReportPresenter;
import com.ellalor.ecore.modules.workspace.mvp.presenter.WorkSpacePresenter;
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity;
import com.ellalor.ecore.modules.workspace.ui.activity.WSDealerChosingActivity_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity;
import com.ellalor.ecore.modules.workspace.ui.activity.WSProductChoseActivity_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment;
import com.ellalor.ecore.modules.workspace.ui.fragment.ReportInventoryFragment_MembersInjector;
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment;
import com.ellalor.ecore.modules.workspace.ui.fragment.TicketCreateFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent, whose overloads are the only public entry points besides
 * builder(). Instances come only from Builder.build. Each instance holds its own seven cached
 * providers, so building two components yields two separate sets of services and schedulers rather
 * than one shared set.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Cached ApiService read by LoginPresenter, TokenRefreshPresenter, MessengerPresenter,
   * UserInosPresenter, OrgPresenter, MessageManagerPresenter and GroupChatPresenter. It is
   * assigned once in initialize and never reassigned.
   */
  private Provider<ApiService> provideApiServiceInos$app_releaseProvider;

  /**
   * Cached ApiService read by the account, user status, notification, ticket, chat, visitor,
   * upload, statistic, monitoring, messaging, alias and customer presenters, and also by
   * LoginPresenter as its second service. LoginPresenter is the only one that takes both this and
   * the Inos service.
   */
  private Provider<ApiService> provideApiServiceSkycic$app_releaseProvider;

  /**
   * Every presenter getter passes this Scheduler as its second-to-last constructor argument. It
   * has the same type as executorThreadProvider, so swapping the two in a getter would still
   * compile but would give each presenter the other scheduler in each slot.
   */
  private Provider<Scheduler> uiThreadProvider;

  /**
   * Every presenter getter passes this Scheduler as its last constructor argument, right after the
   * one from uiThreadProvider.
   */
  private Provider<Scheduler> executorThreadProvider;
  /**
   * Cached ApiService used by the business modules (dms, inventory, lqdms, invoice, etem,
   * contract, workspace and solution). NotificationPresenter and GenPDFPresenter also take it as
   * their second service argument.
   */
  private Provider<ApiService> provideApiService$app_releaseProvider;
  /**
   * Read by only one getter, getGenPDFPresenter, which passes it as the first argument, ahead of
   * the default service.
   */
  private Provider<ApiService> provideApiServicePDF$app_releaseProvider;
  /**
   * Read by only one getter, getMailGatePresenter. Every screen that needs the MailGate service
   * reaches it through that presenter.
   */
  private Provider<ApiService> provideApiServiceMailGate$app_releaseProvider;

  /**
   * Private, so Builder.build is the only way to get an instance, and Builder.build has already
   * rejected a missing module. initialize runs here before the object escapes, so every getter can
   * rely on the seven provider fields being non-null.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    // Nothing from the module is created yet at this point. The DoubleCheck wrappers defer each
    // object until its first get().
    initialize(applicationModuleParam);
  }

  /**
   * Returns a fresh Builder with no module set. The caller must call applicationModule before
   * build, or build fails.
   */
  public static Builder builder() {
    // Each call returns an independent Builder, so components built from different builders share
    // nothing.
    return new Builder();
  }

  /**
   * Builds a new LoginPresenter on every call. Java evaluates the arguments left to right, so on
   * the first use of this component the Inos service is created before the Skycic service,
   * followed by the two schedulers. Only injectLoginActivity calls it.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * A new AccountPresenter per call. The first activity, the activate, forgot-password, login,
   * register, reset-password, welcome and user-info screens, the Skycic activity, and the profile,
   * Skycic and ProFileInos fragments each get their own instance. Only the Skycic service and the
   * schedulers are shared among them.
   */
  private AccountPresenter getAccountPresenter() {
    return new AccountPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. Only FirstActivity uses it, under the injector method named
   * injectPresenter.
   */
  private TokenRefreshPresenter getTokenRefreshPresenter() {
    return new TokenRefreshPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. SkycicActivity and SkycicFragment each get a separate instance,
   * so any state one builds up is not seen by the other.
   */
  private UserStatusPresenter getUserStatusPresenter() {
    return new UserStatusPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * The only getter besides getGenPDFPresenter that takes two ApiService values. The Skycic
   * service comes first and the default service second. Both have type ApiService, so reversing
   * them would compile and silently change which backend each constructor slot receives.
   */
  private NotificationPresenter getNotificationPresenter() {
    return new NotificationPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. Most skycic_messenger screens take it, as do SkycicActivity and
   * SkycicFragment, each as its own new instance.
   */
  private MessengerPresenter getMessengerPresenter() {
    return new MessengerPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. Only SkycicActivity and SkycicFragment use it.
   */
  private UserInosPresenter getUserInosPresenter() {
    return new UserInosPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. The ticket activities, fragments and dialogs take it, as do
   * AllUserNetworkActivity, TicketCreateFragment and the two Skycic screens. TicketChatFragment
   * receives it under the name injectTicketChatPresenter.
   */
  private TicketPresenter getTicketPresenter() {
    return new TicketPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * The only presenter built from the default service that a main-package activity takes.
   * MainActivity is its sole user.
   */
  private WorkSpacePresenter getWorkSpacePresenter() {
    return new WorkSpacePresenter(
        provideApiService$app_releaseProvider.get(), uiThreadProvider.get(), executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. The live chat activity and fragments take it, as do
   * TicketCreateActivity, BookmarkFragment and InstantMessageFragment, each a separate instance.
   */
  private ChatPresenter getChatPresenter() {
    return new ChatPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. The welcome screen, the ticket screens, the messenger contact
   * fragment, OrgDialog and ProFileInosFragment take it. When it is the first thing asked of a
   * fresh component, this call triggers creation of the Inos service.
   */
  private OrgPresenter getOrgPresenter() {
    return new OrgPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. InfoFragment takes it as visitor presenter, and
   * TicketCreateActivity takes the same type under the name injectInfoConPresenter.
   */
  private VisitorPresenter getVisitorPresenter() {
    return new VisitorPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service, not the default one. NewAliasesActivity, TicketCreateActivity,
   * TicketChatFragment and TicketCreateFragment use it.
   */
  private UploadFilePresenter getUploadFilePresenter() {
    return new UploadFilePresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. TicketSearchActivity and the four statistics activities take it.
   */
  private StatisticPresenter getStatisticPresenter() {
    return new StatisticPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. MonitorActivity and the five monitor fragments each receive a
   * distinct instance.
   */
  private MonitoringPresenter getMonitoringPresenter() {
    return new MonitoringPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. Only MessengerChatDetailActivity uses it, alongside a
   * MessengerPresenter.
   */
  private MessageManagerPresenter getMessageManagerPresenter() {
    return new MessageManagerPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. The messaging search and trash activities and the all and me
   * fragments use it.
   */
  private MessagingPresenter getMessagingPresenter() {
    return new MessagingPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. The two alias activities use it, and NewAliasesActivity pairs it
   * with an upload presenter.
   */
  private AliasPresenter getAliasPresenter() {
    return new AliasPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Inos service. GroupChatInfoActivity receives it through injectGroupPresenter,
   * which takes this group chat presenter, not the dms GroupPresenter from getGroupPresenter.
   */
  private GroupChatPresenter getGroupChatPresenter() {
    return new GroupChatPresenter(
        provideApiServiceInos$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the Skycic service. Only the customer module's activity and manager fragment take
   * it. DmsCustomerSearchActivity gets getDmsCustomerPresenter even though its injector method is
   * named injectCustomerPresenter.
   */
  private CustomerPresenter getCustomerPresenter() {
    return new CustomerPresenter(
        provideApiServiceSkycic$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The inventory screens, the workspace dealer and product
   * pickers, ReportInventoryFragment and the etem ChosingInventoryDialog use it. A change to its
   * constructor arguments reaches all of them at once.
   */
  private InventoryPresenter getInventoryPresenter() {
    return new InventoryPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. InfoProductActivity, OrderPromotionDetailActivity and
   * ProductSearchActivity receive it through methods named injectProductPresenter.
   */
  private DmsProductPresenter getDmsProductPresenter() {
    return new DmsProductPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The dms order create activities, ProductSearchActivity,
   * DmsPaymentCreateActivity, DmsPlusFragment, the three order products fragments and
   * ChosePrdPriceDialog take it.
   */
  private DmsPresenter getDmsPresenter() {
    return new DmsPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. DmsCustomerSearchActivity is its only user.
   */
  private DmsCustomerPresenter getDmsCustomerPresenter() {
    return new DmsCustomerPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The dealer order create activity and fragment take it, as do
   * the three payment activities that handle dealer orders: PaymentOrderDL, DmsPaymentCreate and
   * DmsPaymentGate.
   */
  private DealerOrderPresenter getDealerOrderPresenter() {
    return new DealerOrderPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. It is the sell-out counterpart of the dealer order getter and
   * is injected into the same kinds of screens, under the SO names in the payment activities.
   */
  private OrderSellOutPresenter getOrderSellOutPresenter() {
    return new OrderSellOutPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The retail order create activity and fragment take it, as do
   * the payment activities under their SR injector names.
   */
  private OrderRetaiPresenter getOrderRetaiPresenter() {
    return new OrderRetaiPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The dms payment create, detail and gate activities,
   * DmsPaymentFragment and AddVoucherDMSDialog take it.
   */
  private PaymentPresenter getPaymentPresenter() {
    return new PaymentPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. GroupProductSearchActivity is its only user.
   */
  private GroupPresenter getGroupPresenter() {
    return new GroupPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The contract activities, both contract fragments and
   * ContractTypeDialog take it.
   */
  private QContractPresenter getQContractPresenter() {
    return new QContractPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The trace info activities take it: ContractDetailActivity,
   * TraceInfoProductInfoActivity and ScanInforActivity.
   */
  private ScanInfoPresenter getScanInfoPresenter() {
    return new ScanInfoPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. PromotionSearchActivity, the three dms promotion fragments and
   * the two promotion type dialogs take it.
   */
  private DmsPromotionPresenter getDmsPromotionPresenter() {
    return new DmsPromotionPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The etem export and map activities, OutOrderNoSearchActivity
   * (through injectInBrandPresenter) and the etem fragments take it.
   */
  private InbrandPresenter getInbrandPresenter() {
    return new InbrandPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. It has the widest use among the presenters here: every lqdms
   * activity, fragment and dialog with a helper takes it, most through a method named
   * injectPresenter.
   */
  private LQDmsPresenter getLQDmsPresenter() {
    return new LQDmsPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The invoice search activities, ViewPDFInvoiceActivity, the
   * three invoice fragments and the two invoice dialogs take it.
   */
  private QinvoicePresenter getQinvoicePresenter() {
    return new QinvoicePresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Passes the PDF service first and the default service second. On a fresh component its first
   * call creates the PDF service, then the default one if no other presenter has created it yet.
   * The invoice PDF activity, ViewPdfActivity and both invoice fragments use it.
   */
  private GenPDFPresenter getGenPDFPresenter() {
    return new GenPDFPresenter(
        provideApiServicePDF$app_releaseProvider.get(),
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the MailGate service. InbrandFragment, ErrorDialog, ProFileInosFragment and
   * InvoiceOutFragment take it.
   */
  private MailGatePresenter getMailGatePresenter() {
    return new MailGatePresenter(
        provideApiServiceMailGate$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. The etemnn activities, fragment and dialogs take it, as does
   * the trace info TraceInfoEtemFEventFragment.
   */
  private EtemFPresenter getEtemFPresenter() {
    return new EtemFPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. MySolutionFragment and SolutionFragment each get a separate
   * instance, so the two fragments share the service but no presenter state.
   */
  private SolutionPresenter getSolutionPresenter() {
    return new SolutionPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. ReportInventoryFragment is its only user, and it receives this
   * through injectReportPresenter.
   */
  private WSReportPresenter getWSReportPresenter() {
    return new WSReportPresenter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Backed by the default service. LQDmsFragment is its only user, and it receives this through
   * injectUrlPresenter.
   */
  private UrlPresenrter getUrlPresenrter() {
    return new UrlPresenrter(
        provideApiService$app_releaseProvider.get(),
        uiThreadProvider.get(),
        executorThreadProvider.get());
  }

  /**
   * Called once, from the constructor. The seven assignments are independent, because no factory
   * created here reads another field, so their order does not matter. Each wrapper belongs to this
   * component alone: a second component built from the same module creates its own services and
   * schedulers instead of reusing these.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {
    // DoubleCheck runs the wrapped factory on the first get() and returns that same object on
    // every later get(), even from several threads. This is what makes the Inos service a single
    // shared instance across all presenters built here.
    this.provideApiServiceInos$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceInos$app_releaseFactory.create(
                applicationModuleParam));
    // The same caching applies, so LoginPresenter and every Skycic-backed presenter hold the
    // identical service object.
    this.provideApiServiceSkycic$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceSkycic$app_releaseFactory.create(
                applicationModuleParam));
    // Cached as well, so all presenters receive one shared Scheduler for this slot, not one per
    // presenter.
    this.uiThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_UiThreadFactory.create(applicationModuleParam));
    // Cached alongside the other scheduler. Neither scheduler is created until the first presenter
    // getter runs.
    this.executorThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ExecutorThreadFactory.create(applicationModuleParam));
    // The most widely read of the five services. The first presenter getter that needs it creates
    // it, whichever screen happens to be injected first.
    this.provideApiService$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiService$app_releaseFactory.create(
                applicationModuleParam));
    // Created lazily like the others. A session that never builds a GenPDFPresenter never runs
    // this factory.
    this.provideApiServicePDF$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServicePDF$app_releaseFactory.create(
                applicationModuleParam));
    // Created only when getMailGatePresenter first runs, so screens that never inject a MailGate
    // presenter leave it unbuilt.
    this.provideApiServiceMailGate$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceMailGate$app_releaseFactory.create(
                applicationModuleParam));
  }

  /**
   * Java picks an overload at compile time from the argument's declared type, not its runtime
   * class, so the caller's variable type decides which helper runs. This one gives the activity a
   * login presenter and then an account presenter.
   */
  @Override
  public void injection(LoginActivity activity) {
    // The helper returns the instance it was given, and this void overload drops that value.
    injectLoginActivity(activity);
  }

  /**
   * Calling this again on the same activity builds a new TokenRefreshPresenter and
   * AccountPresenter and passes them in again; the earlier ones are not reused.
   */
  @Override
  public void injection(FirstActivity activity) {
    injectFirstActivity(activity);
  }

  /**
   * One call builds six new presenters. Behind them sit only the cached Inos and Skycic services
   * and the two shared schedulers.
   */
  @Override
  public void injection(SkycicActivity activity) {
    injectSkycicActivity(activity);
  }

  /**
   * NotificationPresenter reads both the Skycic and default services, so injecting this activity
   * first creates both of them on a fresh component.
   */
  @Override
  public void injection(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The chat presenter built here is separate from the ones the live chat fragments get, even when
   * those fragments sit inside this activity.
   */
  @Override
  public void injection(ChatDetailActivity activity) {
    injectChatDetailActivity(activity);
  }

  /**
   * The org presenter is built before the account presenter, so on a fresh component the Inos
   * service is created before the Skycic service.
   */
  @Override
  public void injection(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  /**
   * Five presenters arrive here, drawn from four separate getters over the Skycic and Inos
   * services.
   */
  @Override
  public void injection(TicketCreateActivity activity) {
    injectTicketCreateActivity(activity);
  }

  /**
   * Gets a TicketPresenter and a StatisticPresenter, both backed by the Skycic service.
   */
  @Override
  public void injection(TicketSearchActivity activity) {
    injectTicketSearchActivity(activity);
  }

  /**
   * Takes its own MonitoringPresenter. The monitor fragments it may host each receive a different
   * instance.
   */
  @Override
  public void injection(MonitorActivity activity) {
    injectMonitorActivity(activity);
  }

  /**
   * Takes two presenters that both read the Inos service: messenger, then message manager.
   */
  @Override
  public void injection(MessengerChatDetailActivity activity) {
    injectMessengerChatDetailActivity(activity);
  }

  /**
   * Gets a MessagingPresenter of its own, separate from the search activity's and the two
   * messaging fragments'.
   */
  @Override
  public void injection(MessagingTrashActivity activity) {
    injectMessagingTrashActivity(activity);
  }

  /**
   * The same presenter type as the trash activity, built as a separate instance.
   */
  @Override
  public void injection(MessagingSearchActivity activity) {
    injectMessagingSearchActivity(activity);
  }

  /**
   * Receives only the alias presenter, whereas NewAliasesActivity also gets an upload presenter.
   */
  @Override
  public void injection(AliasesActivity activity) {
    injectAliasesActivity(activity);
  }

  /**
   * Receives the alias and upload presenters, both backed by the Skycic service.
   */
  @Override
  public void injection(NewAliasesActivity activity) {
    injectNewAliasesActivity(activity);
  }

  /**
   * Receives only an AccountPresenter.
   */
  @Override
  public void injection(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * Receives only an AccountPresenter, like the register, forgot and reset password screens.
   */
  @Override
  public void injection(ActivateActivity activity) {
    injectActivateActivity(activity);
  }

  /**
   * Same single AccountPresenter as the other account screens, as a new instance.
   */
  @Override
  public void injection(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  /**
   * Same single AccountPresenter.
   */
  @Override
  public void injection(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  /**
   * Takes a MessengerPresenter. The contact fragment, by contrast, takes an OrgPresenter.
   */
  @Override
  public void injection(MessengerContactActivity activity) {
    injectMessengerContactActivity(activity);
  }

  /**
   * Takes a MessengerPresenter.
   */
  @Override
  public void injection(MessengerSearchActivity activity) {
    injectMessengerSearchActivity(activity);
  }

  /**
   * Takes a group chat presenter first and then a messenger presenter, both backed by the Inos
   * service.
   */
  @Override
  public void injection(CreateGroupActivity activity) {
    injectCreateGroupActivity(activity);
  }

  /**
   * Takes only the group chat presenter, through an injector method named injectGroupPresenter.
   */
  @Override
  public void injection(GroupChatInfoActivity activity) {
    injectGroupChatInfoActivity(activity);
  }

  /**
   * Takes a MessengerPresenter, not the group chat presenter.
   */
  @Override
  public void injection(GroupMemberActivity activity) {
    injectGroupMemberActivity(activity);
  }

  /**
   * Takes a MessengerPresenter, like the file activity.
   */
  @Override
  public void injection(ConversationImageActivity activity) {
    injectConversationImageActivity(activity);
  }

  /**
   * Takes a MessengerPresenter.
   */
  @Override
  public void injection(ConversationFileActivity activity) {
    injectConversationFileActivity(activity);
  }

  /**
   * Takes a MessengerPresenter.
   */
  @Override
  public void injection(NewConversationActivity activity) {
    injectNewConversationActivity(activity);
  }

  /**
   * Takes the customer module's presenter, backed by the Skycic service.
   */
  @Override
  public void injection(CustomerActivity activity) {
    injectCustomerActivity(activity);
  }

  /**
   * Takes a StatisticPresenter. The four statistics activities each get their own.
   */
  @Override
  public void injection(CoordinateDeploymentActivity activity) {
    injectCoordinateDeploymentActivity(activity);
  }

  /**
   * Takes a StatisticPresenter.
   */
  @Override
  public void injection(CoordinateDeploymentTotalActivity activity) {
    injectCoordinateDeploymentTotalActivity(activity);
  }

  /**
   * Takes a StatisticPresenter.
   */
  @Override
  public void injection(ResultAdviceStatisticActivity activity) {
    injectResultAdviceStatisticActivity(activity);
  }

  /**
   * Takes a StatisticPresenter.
   */
  @Override
  public void injection(CommissionDetailActivity activity) {
    injectCommissionDetailActivity(activity);
  }

  /**
   * Takes an InventoryPresenter backed by the default service.
   */
  @Override
  public void injection(InvProductSearchActivity activity) {
    injectInvProductSearchActivity(activity);
  }

  /**
   * Takes an InventoryPresenter.
   */
  @Override
  public void injection(InvInProductAddLotActivity activity) {
    injectInvInProductAddLotActivity(activity);
  }

  /**
   * Takes an InventoryPresenter.
   */
  @Override
  public void injection(InvInProductAddSerialActivity activity) {
    injectInvInProductAddSerialActivity(activity);
  }

  /**
   * Takes an InventoryPresenter.
   */
  @Override
  public void injection(InvInCreateActivity activity) {
    injectInvInCreateActivity(activity);
  }

  /**
   * Takes an InventoryPresenter.
   */
  @Override
  public void injection(InvInProductDetailActivity activity) {
    injectInvInProductDetailActivity(activity);
  }

  /**
   * Takes an InventoryPresenter.
   */
  @Override
  public void injection(InvOutProductDetailActivity activity) {
    injectInvOutProductDetailActivity(activity);
  }

  /**
   * ErrorDialog is the only dialog here that gets the MailGate presenter.
   */
  @Override
  public void injection(ErrorDialog dialog) {
    injectErrorDialog(dialog);
  }

  /**
   * Takes the solution presenter. SolutionFragment gets a separate one.
   */
  @Override
  public void injection(MySolutionFragment fragment) {
    injectMySolutionFragment(fragment);
  }

  @Override
  public void injection(SolutionFragment fragment) {
    injectSolutionFragment(fragment);
  }

  /**
   * Takes only an AccountPresenter.
   */
  @Override
  public void injection(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  /**
   * Takes three presenters from three different services: org (Inos), account (Skycic) and
   * MailGate.
   */
  @Override
  public void injection(ProFileInosFragment fragment) {
    injectProFileInosFragment(fragment);
  }

  /**
   * Shares its presenter type with CustomerActivity, but not the instance.
   */
  @Override
  public void injection(CustomerManagerFragment fragment) {
    injectCustomerManagerFragment(fragment);
  }

  /**
   * Takes the dms presenter and the dealer order presenter.
   */
  @Override
  public void injection(DealerOrderCreateActivity activity) {
    injectDealerOrderCreateActivity(activity);
  }

  /**
   * Takes the dms customer presenter, not the customer module's one.
   */
  @Override
  public void injection(DmsCustomerSearchActivity activity) {
    injectDmsCustomerSearchActivity(activity);
  }

  /**
   * Takes the dms GroupPresenter, not the group chat presenter.
   */
  @Override
  public void injection(GroupProductSearchActivity activity) {
    injectGroupProductSearchActivity(activity);
  }

  /**
   * Takes the dms product presenter.
   */
  @Override
  public void injection(InfoProductActivity activity) {
    injectInfoProductActivity(activity);
  }

  /**
   * Takes the dms product presenter.
   */
  @Override
  public void injection(OrderPromotionDetailActivity activity) {
    injectOrderPromotionDetailActivity(activity);
  }

  /**
   * Takes the dms product presenter and then the dms presenter.
   */
  @Override
  public void injection(ProductSearchActivity activity) {
    injectProductSearchActivity(activity);
  }

  /**
   * Takes the dms presenter and the retail order presenter.
   */
  @Override
  public void injection(RetailOrderCreateActivity activity) {
    injectRetailOrderCreateActivity(activity);
  }

  /**
   * Takes the dms presenter and the sell-out order presenter.
   */
  @Override
  public void injection(SellOutOrderCreateActivity activity) {
    injectSellOutOrderCreateActivity(activity);
  }

  /**
   * A dialog that receives the dms presenter.
   */
  @Override
  public void injection(ChosePrdPriceDialog dialog) {
    injectChosePrdPriceDialog(dialog);
  }

  /**
   * Takes only the dealer order presenter.
   */
  @Override
  public void injection(DealerOrderFragment fragment) {
    injectDealerOrderFragment(fragment);
  }

  /**
   * Takes only the dms presenter, like the retail and sell-out products fragments.
   */
  @Override
  public void injection(DealerOrderProductsFragment fragment) {
    injectDealerOrderProductsFragment(fragment);
  }

  /**
   * Takes the dms presenter.
   */
  @Override
  public void injection(DmsPlusFragment fragment) {
    injectDmsPlusFragment(fragment);
  }

  /**
   * Takes the retail order presenter.
   */
  @Override
  public void injection(RetailOrderFragment fragment) {
    injectRetailOrderFragment(fragment);
  }

  @Override
  public void injection(RetailOrderProductsFragment fragment) {
    injectRetailOrderProductsFragment(fragment);
  }

  /**
   * Takes the sell-out order presenter.
   */
  @Override
  public void injection(SellOutOderFragment fragment) {
    injectSellOutOderFragment(fragment);
  }

  @Override
  public void injection(SellOutOrderProductsFragment fragment) {
    injectSellOutOrderProductsFragment(fragment);
  }

  /**
   * Receives the most presenters of any dms payment screen: five new objects per call.
   */
  @Override
  public void injection(DmsPaymentCreateActivity activity) {
    injectDmsPaymentCreateActivity(activity);
  }

  /**
   * Takes only the payment presenter.
   */
  @Override
  public void injection(DmsPaymentDetailActivity activity) {
    injectDmsPaymentDetailActivity(activity);
  }

  /**
   * Takes four presenters: payment, then dealer, sell-out and retail order.
   */
  @Override
  public void injection(DmsPaymentGateActivity activity) {
    injectDmsPaymentGateActivity(activity);
  }

  /**
   * Takes the dealer order presenter.
   */
  @Override
  public void injection(PaymentOrderDLActivity activity) {
    injectPaymentOrderDLActivity(activity);
  }

  /**
   * Takes the sell-out order presenter.
   */
  @Override
  public void injection(PaymentOrderSOActivity activity) {
    injectPaymentOrderSOActivity(activity);
  }

  /**
   * Takes the retail order presenter.
   */
  @Override
  public void injection(PaymentOrderSRActivity activity) {
    injectPaymentOrderSRActivity(activity);
  }

  /**
   * Takes the payment presenter, not the lqdms presenter used by AddVoucherDialog.
   */
  @Override
  public void injection(AddVoucherDMSDialog dialog) {
    injectAddVoucherDMSDialog(dialog);
  }

  /**
   * Takes the payment presenter.
   */
  @Override
  public void injection(DmsPaymentFragment fragment) {
    injectDmsPaymentFragment(fragment);
  }

  /**
   * Takes the dms promotion presenter.
   */
  @Override
  public void injection(PromotionSearchActivity activity) {
    injectPromotionSearchActivity(activity);
  }

  /**
   * Takes the dms promotion presenter.
   */
  @Override
  public void injection(PromotionMainTypeDialog dialog) {
    injectPromotionMainTypeDialog(dialog);
  }

  @Override
  public void injection(PromotionPrmTypeDialog dialog) {
    injectPromotionPrmTypeDialog(dialog);
  }

  /**
   * Takes the dms promotion presenter, as do the other two promotion fragments.
   */
  @Override
  public void injection(PromotionDetailFragment fragment) {
    injectPromotionDetailFragment(fragment);
  }

  @Override
  public void injection(PromotionDmsFragment fragment) {
    injectPromotionDmsFragment(fragment);
  }

  @Override
  public void injection(PromotionInfoFragment fragment) {
    injectPromotionInfoFragment(fragment);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(ExportInvOutCreateActivity activity) {
    injectExportInvOutCreateActivity(activity);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(ExportInvOutEditActivity activity) {
    injectExportInvOutEditActivity(activity);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(ExportMapCreateActivity activity) {
    injectExportMapCreateActivity(activity);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(InbrandCustomerSearchActivity activity) {
    injectInbrandCustomerSearchActivity(activity);
  }

  /**
   * Takes the inbrand presenter, through a method spelled injectInBrandPresenter.
   */
  @Override
  public void injection(OutOrderNoSearchActivity activity) {
    injectOutOrderNoSearchActivity(activity);
  }

  /**
   * Sits in the etem package but takes the inventory presenter, not the inbrand one.
   */
  @Override
  public void injection(ChosingInventoryDialog dialog) {
    injectChosingInventoryDialog(dialog);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(BlockCreateFragment fragment) {
    injectBlockCreateFragment(fragment);
  }

  @Override
  public void injection(BlockEditFragment fragment) {
    injectBlockEditFragment(fragment);
  }

  /**
   * Takes the inbrand presenter.
   */
  @Override
  public void injection(ExportFragment fragment) {
    injectExportFragment(fragment);
  }

  @Override
  public void injection(ExportInfoFragment fragment) {
    injectExportInfoFragment(fragment);
  }

  @Override
  public void injection(ExportInvOutEditInfoFragment fragment) {
    injectExportInvOutEditInfoFragment(fragment);
  }

  @Override
  public void injection(ExportInvOutEditProductFragment fragment) {
    injectExportInvOutEditProductFragment(fragment);
  }

  @Override
  public void injection(ExportInvOutInfoFragment fragment) {
    injectExportInvOutInfoFragment(fragment);
  }

  @Override
  public void injection(ExportInvOutProductFragment fragment) {
    injectExportInvOutProductFragment(fragment);
  }

  @Override
  public void injection(ExportMapFragment fragment) {
    injectExportMapFragment(fragment);
  }

  @Override
  public void injection(ExportMapInfoFragment fragment) {
    injectExportMapInfoFragment(fragment);
  }

  @Override
  public void injection(ExportMapProductFragment fragment) {
    injectExportMapProductFragment(fragment);
  }

  @Override
  public void injection(ExportProductFragment fragment) {
    injectExportProductFragment(fragment);
  }

  /**
   * The only etem fragment that also receives a MailGate presenter.
   */
  @Override
  public void injection(InbrandFragment fragment) {
    injectInbrandFragment(fragment);
  }

  @Override
  public void injection(MapBoxCartonFragment fragment) {
    injectMapBoxCartonFragment(fragment);
  }

  @Override
  public void injection(MapBoxQrFragment fragment) {
    injectMapBoxQrFragment(fragment);
  }

  @Override
  public void injection(MapProductQRFragment fragment) {
    injectMapProductQRFragment(fragment);
  }

  @Override
  public void injection(MapProductQrBoxFragment fragment) {
    injectMapProductQrBoxFragment(fragment);
  }

  /**
   * The parameter is spelled fragmnet here, but it is passed on unchanged, just like the others.
   */
  @Override
  public void injection(MapProductQrBoxInfoFragment fragmnet) {
    injectMapProductQrBoxInfoFragment(fragmnet);
  }

  @Override
  public void injection(MapProductQrInfoFragment fragment) {
    injectMapProductQrInfoFragment(fragment);
  }

  /**
   * Takes the EtemF presenter, as do the other etemnn screens.
   */
  @Override
  public void injection(EtemFEventCreateActivity activity) {
    injectEtemFEventCreateActivity(activity);
  }

  @Override
  public void injection(EtemFTraceInfoActivity activity) {
    injectEtemFTraceInfoActivity(activity);
  }

  @Override
  public void injection(EtemFTraceInfoEventDetailActivity activity) {
    injectEtemFTraceInfoEventDetailActivity(activity);
  }

  /**
   * Takes the EtemF presenter.
   */
  @Override
  public void injection(EtemFCustomerDialog dialog) {
    injectEtemFCustomerDialog(dialog);
  }

  @Override
  public void injection(EtemFOrgDetailDialog dialog) {
    injectEtemFOrgDetailDialog(dialog);
  }

  @Override
  public void injection(EtemFProductDialog dialog) {
    injectEtemFProductDialog(dialog);
  }

  @Override
  public void injection(EtemFTraceInfoEventDetailDialog dialog) {
    injectEtemFTraceInfoEventDetailDialog(dialog);
  }

  /**
   * Takes the EtemF presenter.
   */
  @Override
  public void injection(EtemFEventFragment fragment) {
    injectEtemFEventFragment(fragment);
  }

  /**
   * Takes the inventory presenter.
   */
  @Override
  public void injection(BarcodeScanerActivity activity) {
    injectBarcodeScanerActivity(activity);
  }

  @Override
  public void injection(InvAuditDetailActivity activity) {
    injectInvAuditDetailActivity(activity);
  }

  @Override
  public void injection(InvAuditProductDetailActivity activity) {
    injectInvAuditProductDetailActivity(activity);
  }

  @Override
  public void injection(InvAuditProductLotActivity activity) {
    injectInvAuditProductLotActivity(activity);
  }

  @Override
  public void injection(InvAuditProductSerialActivity activity) {
    injectInvAuditProductSerialActivity(activity);
  }

  @Override
  public void injection(InvChoseProductSearchActivity activity) {
    injectInvChoseProductSearchActivity(activity);
  }

  @Override
  public void injection(InvCustomerSearchActivity activity) {
    injectInvCustomerSearchActivity(activity);
  }

  @Override
  public void injection(InvInventorySearchActivity activity) {
    injectInvInventorySearchActivity(activity);
  }

  /**
   * Takes the inventory presenter.
   */
  @Override
  public void injection(InvMoveCreateActivity activity) {
    injectInvMoveCreateActivity(activity);
  }

  /**
   * Takes the inventory presenter, through injectPresenter rather than injectInventoryPresenter.
   */
  @Override
  public void injection(InvMoveProductAddActivity activity) {
    injectInvMoveProductAddActivity(activity);
  }

  @Override
  public void injection(InvMoveProductAddLotActivity activity) {
    injectInvMoveProductAddLotActivity(activity);
  }

  @Override
  public void injection(InvMoveProductAddSerialActivity activity) {
    injectInvMoveProductAddSerialActivity(activity);
  }

  @Override
  public void injection(InvMoveProductDetailActivity activity) {
    injectInvMoveProductDetailActivity(activity);
  }

  @Override
  public void injection(InvOutCreateActivity activity) {
    injectInvOutCreateActivity(activity);
  }

  /**
   * Takes the inventory presenter, through injectPresenter.
   */
  @Override
  public void injection(InvOutInventoryBalanceActivity activity) {
    injectInvOutInventoryBalanceActivity(activity);
  }

  @Override
  public void injection(InvOutInventoryBalanceLotActivity activity) {
    injectInvOutInventoryBalanceLotActivity(activity);
  }

  @Override
  public void injection(InvOutInventoryBalanceSerialActivity activity) {
    injectInvOutInventoryBalanceSerialActivity(activity);
  }

  @Override
  public void injection(InvOutProductComboActivity activity) {
    injectInvOutProductComboActivity(activity);
  }

  @Override
  public void injection(InvOutRefCodeSearchActivity activity) {
    injectInvOutRefCodeSearchActivity(activity);
  }

  @Override
  public void injection(SearchProductGroupTypeActivity activity) {
    injectSearchProductGroupTypeActivity(activity);
  }

  /**
   * Takes the inventory presenter.
   */
  @Override
  public void injection(InvProductUnitDialog dialog) {
    injectInvProductUnitDialog(dialog);
  }

  /**
   * Takes the inventory presenter.
   */
  @Override
  public void injection(InvAuditFragment fragment) {
    injectInvAuditFragment(fragment);
  }

  @Override
  public void injection(InvInInfoFragment fragment) {
    injectInvInInfoFragment(fragment);
  }

  @Override
  public void injection(InvMoveFragment fragment) {
    injectInvMoveFragment(fragment);
  }

  @Override
  public void injection(InvOutInfoFragment fragment) {
    injectInvOutInfoFragment(fragment);
  }

  /**
   * Takes the inventory presenter, through injectPresenter.
   */
  @Override
  public void injection(InventoryFragment fragment) {
    injectInventoryFragment(fragment);
  }

  @Override
  public void injection(InventoryInputFragment fragment) {
    injectInventoryInputFragment(fragment);
  }

  @Override
  public void injection(InventoryOutFragment fragment) {
    injectInventoryOutFragment(fragment);
  }

  @Override
  public void injection(InventoryReportBalanceFragment fragment) {
    injectInventoryReportBalanceFragment(fragment);
  }

  /**
   * Takes the lqdms presenter, like every lqdms activity below.
   */
  @Override
  public void injection(AreaChosingActivity activity) {
    injectAreaChosingActivity(activity);
  }

  @Override
  public void injection(ChoseLQDmsOrderActivity activity) {
    injectChoseLQDmsOrderActivity(activity);
  }

  @Override
  public void injection(ChoseProductPotentialActivity activity) {
    injectChoseProductPotentialActivity(activity);
  }

  @Override
  public void injection(DistrictChosingActivity activity) {
    injectDistrictChosingActivity(activity);
  }

  @Override
  public void injection(GroupChoseActivity activity) {
    injectGroupChoseActivity(activity);
  }

  @Override
  public void injection(LQDmsCommissionPayHisActivity activity) {
    injectLQDmsCommissionPayHisActivity(activity);
  }

  @Override
  public void injection(LQDmsCommissionReportActivity activity) {
    injectLQDmsCommissionReportActivity(activity);
  }

  @Override
  public void injection(LQDmsCommissionReportDetailActivity activity) {
    injectLQDmsCommissionReportDetailActivity(activity);
  }

  /**
   * Takes the lqdms presenter.
   */
  @Override
  public void injection(LQDmsCreateOrderActivity activity) {
    injectLQDmsCreateOrderActivity(activity);
  }

  @Override
  public void injection(LQDmsCustomerChoseActivity activity) {
    injectLQDmsCustomerChoseActivity(activity);
  }

  @Override
  public void injection(LQDmsCustomerCreateActivity activity) {
    injectLQDmsCustomerCreateActivity(activity);
  }

  @Override
  public void injection(LQDmsCustomerPotentialCreatActivity activity) {
    injectLQDmsCustomerPotentialCreatActivity(activity);
  }

  @Override
  public void injection(LQDmsCustomerSearchActivity activity) {
    injectLQDmsCustomerSearchActivity(activity);
  }

  @Override
  public void injection(LQDmsDebtReportActivity activity) {
    injectLQDmsDebtReportActivity(activity);
  }

  @Override
  public void injection(LQDmsDebtReportDetailActivity activity) {
    injectLQDmsDebtReportDetailActivity(activity);
  }

  @Override
  public void injection(LQDmsOrderChoseSalesManActivity activity) {
    injectLQDmsOrderChoseSalesManActivity(activity);
  }

  @Override
  public void injection(LQDmsOrderPromotionDetailActivity activity) {
    injectLQDmsOrderPromotionDetailActivity(activity);
  }

  @Override
  public void injection(LQDmsOrderSearchActivity activity) {
    injectLQDmsOrderSearchActivity(activity);
  }

  @Override
  public void injection(LQDmsPaymentActivity activity) {
    injectLQDmsPaymentActivity(activity);
  }

  /**
   * The parameter is named createActivity here, but the call is handled like the rest.
   */
  @Override
  public void injection(LQDmsPaymentCreateActivity createActivity) {
    injectLQDmsPaymentCreateActivity(createActivity);
  }

  @Override
  public void injection(LQDmsPolicyCommissionActivity activity) {
    injectLQDmsPolicyCommissionActivity(activity);
  }

  @Override
  public void injection(LQDmsProductActivity activity) {
    injectLQDmsProductActivity(activity);
  }

  @Override
  public void injection(LQDmsProductBomActivity activity) {
    injectLQDmsProductBomActivity(activity);
  }

  @Override
  public void injection(LQDmsProductDetailActivity activity) {
    injectLQDmsProductDetailActivity(activity);
  }

  @Override
  public void injection(LQDmsPromotionDetailActivity activity) {
    injectLQDmsPromotionDetailActivity(activity);
  }

  @Override
  public void injection(LQDmsPromotionSearchActivity activity) {
    injectLQDmsPromotionSearchActivity(activity);
  }

  @Override
  public void injection(ProvinceChosingActivity activity) {
    injectProvinceChosingActivity(activity);
  }

  @Override
  public void injection(SaleManChoseActivity activity) {
    injectSaleManChoseActivity(activity);
  }

  @Override
  public void injection(WardChosingActivity activity) {
    injectWardChosingActivity(activity);
  }

  /**
   * Takes the lqdms presenter.
   */
  @Override
  public void injection(AddVoucherDialog dialog) {
    injectAddVoucherDialog(dialog);
  }

  @Override
  public void injection(AreaChosingDialog dialog) {
    injectAreaChosingDialog(dialog);
  }

  @Override
  public void injection(BizFieldChoseDialog dialog) {
    injectBizFieldChoseDialog(dialog);
  }

  @Override
  public void injection(DistricChosingDialog dialog) {
    injectDistricChosingDialog(dialog);
  }

  @Override
  public void injection(GovIdTypeChosingDialog dialog) {
    injectGovIdTypeChosingDialog(dialog);
  }

  @Override
  public void injection(GovTaxIdChoseDialog dialog) {
    injectGovTaxIdChoseDialog(dialog);
  }

  /**
   * Takes the lqdms presenter.
   */
  @Override
  public void injection(PartnerChosingDailog dialog) {
    injectPartnerChosingDailog(dialog);
  }

  @Override
  public void injection(ProvinceChosingDialog dialog) {
    injectProvinceChosingDialog(dialog);
  }

  @Override
  public void injection(SalesmanChosingDialog dialog) {
    injectSalesmanChosingDialog(dialog);
  }

  @Override
  public void injection(WardChosingDialog dialog) {
    injectWardChosingDialog(dialog);
  }

  /**
   * Takes the lqdms presenter.
   */
  @Override
  public void injection(LQDmsCustomerFragment fragment) {
    injectLQDmsCustomerFragment(fragment);
  }

  @Override
  public void injection(LQDmsCustomerInfoMainFragment fragment) {
    injectLQDmsCustomerInfoMainFragment(fragment);
  }

  @Override
  public void injection(LQDmsCustomerInfoMoreFragment fragment) {
    injectLQDmsCustomerInfoMoreFragment(fragment);
  }

  @Override
  public void injection(LQDmsCustomerPotentialFragment fragment) {
    injectLQDmsCustomerPotentialFragment(fragment);
  }

  @Override
  public void injection(LQDmsDebtFragment fragment) {
    injectLQDmsDebtFragment(fragment);
  }

  /**
   * Takes the lqdms presenter and the url presenter.
   */
  @Override
  public void injection(LQDmsFragment fragment) {
    injectLQDmsFragment(fragment);
  }

  @Override
  public void injection(LQDmsOrderCustomerFragment fragment) {
    injectLQDmsOrderCustomerFragment(fragment);
  }

  @Override
  public void injection(LQDmsOrderFragment fragment) {
    injectLQDmsOrderFragment(fragment);
  }

  @Override
  public void injection(LQDmsOrderInfoFragment fragment) {
    injectLQDmsOrderInfoFragment(fragment);
  }

  @Override
  public void injection(LQDmsOrderProductFragment fragment) {
    injectLQDmsOrderProductFragment(fragment);
  }

  @Override
  public void injection(LQDmsPaymentFragment fragment) {
    injectLQDmsPaymentFragment(fragment);
  }

  @Override
  public void injection(LQDmsProductFragment fragment) {
    injectLQDmsProductFragment(fragment);
  }

  @Override
  public void injection(LQDmsPromotionFragment fragment) {
    injectLQDmsPromotionFragment(fragment);
  }

  /**
   * Takes the notification presenter, which reads both the Skycic and the default services.
   */
  @Override
  public void injection(NotificationFragment fragment) {
    injectNotificationFragment(fragment);
  }

  /**
   * Takes the contract presenter.
   */
  @Override
  public void injection(AddUserContractActivity activity) {
    injectAddUserContractActivity(activity);
  }

  @Override
  public void injection(ContractCreateActivity activity) {
    injectContractCreateActivity(activity);
  }

  @Override
  public void injection(ContractSearchActivity activity) {
    injectContractSearchActivity(activity);
  }

  @Override
  public void injection(ContractTypeDialog dialog) {
    injectContractTypeDialog(dialog);
  }

  /**
   * Takes the contract presenter.
   */
  @Override
  public void injection(ContactFragment fragment) {
    injectContactFragment(fragment);
  }

  @Override
  public void injection(ContractInfoFragment fragment) {
    injectContractInfoFragment(fragment);
  }

  /**
   * Empty body: no helper runs and no presenter is built or passed, unlike InvoiceInSearchActivity
   * just below. A presenter added to this activity later would get nothing from here until a
   * helper is written.
   */
  @Override
  public void injection(InvoiceInActivity activity) {
  }

  /**
   * Takes the invoice presenter.
   */
  @Override
  public void injection(InvoiceInSearchActivity activity) {
    injectInvoiceInSearchActivity(activity);
  }

  /**
   * Empty like the invoice-in overload, so this activity receives no presenters from this
   * component.
   */
  @Override
  public void injection(InvoiceOutActivity activity) {
  }

  @Override
  public void injection(InvoiceOutSearchActivity activity) {
    injectInvoiceOutSearchActivity(activity);
  }

  /**
   * Takes the invoice presenter and the PDF presenter.
   */
  @Override
  public void injection(ViewPDFInvoiceActivity activity) {
    injectViewPDFInvoiceActivity(activity);
  }

  /**
   * Takes the invoice presenter.
   */
  @Override
  public void injection(ChoseInvoiceTypeDialog dialog) {
    injectChoseInvoiceTypeDialog(dialog);
  }

  @Override
  public void injection(ChoseNNTDialog dialog) {
    injectChoseNNTDialog(dialog);
  }

  /**
   * Takes the invoice presenter and the PDF presenter.
   */
  @Override
  public void injection(InvoiceInFragment fragment) {
    injectInvoiceInFragment(fragment);
  }

  /**
   * Takes three presenters, the most of any invoice screen.
   */
  @Override
  public void injection(InvoiceOutFragment fragment) {
    injectInvoiceOutFragment(fragment);
  }

  @Override
  public void injection(QInvoiceFragment fragment) {
    injectQInvoiceFragment(fragment);
  }

  /**
   * Takes only an AccountPresenter.
   */
  @Override
  public void injection(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  /**
   * Takes six presenters, matching SkycicActivity in both type and order.
   */
  @Override
  public void injection(SkycicFragment fragment) {
    injectSkycicFragment(fragment);
  }

  /**
   * Takes the chat presenter.
   */
  @Override
  public void injection(BookmarkFragment fragment) {
    injectBookmarkFragment(fragment);
  }

  @Override
  public void injection(InfoFragment fragment) {
    injectInfoFragment(fragment);
  }

  @Override
  public void injection(InstantMessageFragment fragment) {
    injectInstantMessageFragment(fragment);
  }

  /**
   * Takes the chat presenter.
   */
  @Override
  public void injection(LiveChatIncomingFragment fragment) {
    injectLiveChatIncomingFragment(fragment);
  }

  @Override
  public void injection(LiveChatJoinedFragment fragment) {
    injectLiveChatJoinedFragment(fragment);
  }

  @Override
  public void injection(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  /**
   * Takes the messaging presenter.
   */
  @Override
  public void injection(MessagingAllFragment fragment) {
    injectMessagingAllFragment(fragment);
  }

  @Override
  public void injection(MessagingMeFragment fragment) {
    injectMessagingMeFragment(fragment);
  }

  /**
   * Takes the org presenter, whereas MessengerContactActivity takes the messenger one.
   */
  @Override
  public void injection(MessengerContactFragment fragment) {
    injectMessengerContactFragment(fragment);
  }

  @Override
  public void injection(MessengerConversationFragment fragment) {
    injectMessengerConversationFragment(fragment);
  }

  /**
   * Takes the monitoring presenter.
   */
  @Override
  public void injection(ActiveMonitorFragment fragment) {
    injectActiveMonitorFragment(fragment);
  }

  @Override
  public void injection(IdleFragment fragment) {
    injectIdleFragment(fragment);
  }

  @Override
  public void injection(MonitorFragment fragment) {
    injectMonitorFragment(fragment);
  }

  @Override
  public void injection(SeverdFragment fragment) {
    injectSeverdFragment(fragment);
  }

  @Override
  public void injection(UnanswerFragment fragment) {
    injectUnanswerFragment(fragment);
  }

  /**
   * Takes the ticket presenter.
   */
  @Override
  public void injection(AllUserNetworkActivity activity) {
    injectAllUserNetworkActivity(activity);
  }

  /**
   * Takes the ticket presenter.
   */
  @Override
  public void injection(DepartmentDialog dialog) {
    injectDepartmentDialog(dialog);
  }

  /**
   * Takes the org presenter.
   */
  @Override
  public void injection(OrgDialog dialog) {
    injectOrgDialog(dialog);
  }

  @Override
  public void injection(TypeTicketDialog dialog) {
    injectTypeTicketDialog(dialog);
  }

  @Override
  public void injection(WebSiteDialog dialog) {
    injectWebSiteDialog(dialog);
  }

  /**
   * Takes the ticket presenter.
   */
  @Override
  public void injection(MeTicketFragment fragment) {
    injectMeTicketFragment(fragment);
  }

  @Override
  public void injection(OtherTicketFragment fragment) {
    injectOtherTicketFragment(fragment);
  }

  /**
   * Takes the ticket presenter and the upload presenter.
   */
  @Override
  public void injection(TicketChatFragment fragment) {
    injectTicketChatFragment(fragment);
  }

  @Override
  public void injection(TicketDetailFragment fragment) {
    injectTicketDetailFragment(fragment);
  }

  @Override
  public void injection(TicketFragment fragment) {
    injectTicketFragment(fragment);
  }

  @Override
  public void injection(TicketRelatedFragment fragment) {
    injectTicketRelatedFragment(fragment);
  }

  /**
   * Takes the scan info presenter.
   */
  @Override
  public void injection(ContractDetailActivity activity) {
    injectContractDetailActivity(activity);
  }

  @Override
  public void injection(ScanInforActivity activity) {
    injectScanInforActivity(activity);
  }

  @Override
  public void injection(TraceInfoProductInfoActivity activity) {
    injectTraceInfoProductInfoActivity(activity);
  }

  /**
   * Takes only the PDF presenter, without the invoice presenter that ViewPDFInvoiceActivity also
   * gets.
   */
  @Override
  public void injection(ViewPdfActivity activity) {
    injectViewPdfActivity(activity);
  }

  /**
   * Takes the EtemF presenter.
   */
  @Override
  public void injection(TraceInfoEtemFEventFragment fragment) {
    injectTraceInfoEtemFEventFragment(fragment);
  }

  /**
   * Takes the inventory presenter.
   */
  @Override
  public void injection(WSDealerChosingActivity activity) {
    injectWSDealerChosingActivity(activity);
  }

  @Override
  public void injection(WSProductChoseActivity activity) {
    injectWSProductChoseActivity(activity);
  }

  /**
   * The parameter is spelled fragemnt, but the call passes it to the helper like any other.
   */
  @Override
  public void injection(ReportInventoryFragment fragemnt) {
    injectReportInventoryFragment(fragemnt);
  }

  /**
   * Takes three presenters: ticket, org and upload.
   */
  @Override
  public void injection(TicketCreateFragment fragment) {
    injectTicketCreateFragment(fragment);
  }

  /**
   * Each helper below calls a getter for every member, in the order written. If a getter throws
   * partway through, the members handled before it have already received their presenters and the
   * rest have not.
   */
  private FirstActivity injectFirstActivity(FirstActivity instance) {
    // This call runs first, so on a fresh component the Inos service is created before the Skycic
    // service that the next line needs.
    FirstActivity_MembersInjector.injectPresenter(instance, getTokenRefreshPresenter());
    FirstActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    // Returns the same object it received, with its members passed.
    return instance;
  }

  /**
   * The notification presenter comes before the workspace one. Both read the default service, so
   * whichever getter runs first creates it.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    MainActivity_MembersInjector.injectWorkSpacePresenter(instance, getWorkSpacePresenter());
    return instance;
  }

  private ActivateActivity injectActivateActivity(ActivateActivity instance) {
    ActivateActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // If getLoginPresenter's service factories throw, this line fails and the account presenter
    // below is never passed.
    LoginActivity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
    LoginActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    ResetPasswordActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // The org and account presenters come from different services, Inos and Skycic.
    WelcomeActivity_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    WelcomeActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private CustomerActivity injectCustomerActivity(CustomerActivity instance) {
    CustomerActivity_MembersInjector.injectCustomerPresenter(instance, getCustomerPresenter());
    return instance;
  }

  private CustomerManagerFragment injectCustomerManagerFragment(CustomerManagerFragment instance) {
    CustomerManagerFragment_MembersInjector.injectCustomerPresenter(instance, getCustomerPresenter());
    return instance;
  }

  private DealerOrderCreateActivity injectDealerOrderCreateActivity(DealerOrderCreateActivity instance) {
    // The dms presenter comes first and the dealer order presenter second. Each is a distinct
    // object even though both read the default service.
    DealerOrderCreateActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    DealerOrderCreateActivity_MembersInjector.injectDealerOrderPresenter(instance, getDealerOrderPresenter());
    return instance;
  }

  private DmsCustomerSearchActivity injectDmsCustomerSearchActivity(DmsCustomerSearchActivity instance) {
    // The method name says customer, but the value is the dms customer presenter.
    DmsCustomerSearchActivity_MembersInjector.injectCustomerPresenter(instance, getDmsCustomerPresenter());
    return instance;
  }

  private InfoProductActivity injectInfoProductActivity(InfoProductActivity instance) {
    // The method is named injectProductPresenter, and it takes the dms product presenter.
    InfoProductActivity_MembersInjector.injectProductPresenter(instance, getDmsProductPresenter());
    return instance;
  }

  private OrderPromotionDetailActivity injectOrderPromotionDetailActivity(OrderPromotionDetailActivity instance) {
    OrderPromotionDetailActivity_MembersInjector.injectProductPresenter(instance, getDmsProductPresenter());
    return instance;
  }

  private ProductSearchActivity injectProductSearchActivity(ProductSearchActivity instance) {
    ProductSearchActivity_MembersInjector.injectProductPresenter(instance, getDmsProductPresenter());
    // This activity has two dms presenters: the product one above and the general one here.
    ProductSearchActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  private RetailOrderCreateActivity injectRetailOrderCreateActivity(RetailOrderCreateActivity instance) {
    RetailOrderCreateActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    // The injector method is named injectRetailOrderPresenter, and it takes
    // getOrderRetaiPresenter.
    RetailOrderCreateActivity_MembersInjector.injectRetailOrderPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private SellOutOrderCreateActivity injectSellOutOrderCreateActivity(SellOutOrderCreateActivity instance) {
    SellOutOrderCreateActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    // Takes getOrderSellOutPresenter, under the name injectSellOutOrderPresenter.
    SellOutOrderCreateActivity_MembersInjector.injectSellOutOrderPresenter(instance, getOrderSellOutPresenter());
    return instance;
  }

  private ExportInvOutEditActivity injectExportInvOutEditActivity(ExportInvOutEditActivity instance) {
    // Takes the inbrand presenter under the plain name injectPresenter.
    ExportInvOutEditActivity_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private EtemFEventCreateActivity injectEtemFEventCreateActivity(EtemFEventCreateActivity instance) {
    // The three etemnn activities each take a separate EtemF presenter.
    EtemFEventCreateActivity_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private EtemFTraceInfoActivity injectEtemFTraceInfoActivity(EtemFTraceInfoActivity instance) {
    EtemFTraceInfoActivity_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private EtemFTraceInfoEventDetailActivity injectEtemFTraceInfoEventDetailActivity(EtemFTraceInfoEventDetailActivity instance) {
    EtemFTraceInfoEventDetailActivity_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private InvChoseProductSearchActivity injectInvChoseProductSearchActivity(InvChoseProductSearchActivity instance) {
    // The inventory search and detail activities below each get a new inventory presenter; only
    // the default service is shared.
    InvChoseProductSearchActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvCustomerSearchActivity injectInvCustomerSearchActivity(InvCustomerSearchActivity instance) {
    InvCustomerSearchActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvInCreateActivity injectInvInCreateActivity(InvInCreateActivity instance) {
    InvInCreateActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvInProductAddLotActivity injectInvInProductAddLotActivity(InvInProductAddLotActivity instance) {
    InvInProductAddLotActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvInProductAddSerialActivity injectInvInProductAddSerialActivity(InvInProductAddSerialActivity instance) {
    InvInProductAddSerialActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvInProductDetailActivity injectInvInProductDetailActivity(InvInProductDetailActivity instance) {
    InvInProductDetailActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvInventorySearchActivity injectInvInventorySearchActivity(InvInventorySearchActivity instance) {
    InvInventorySearchActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutCreateActivity injectInvOutCreateActivity(InvOutCreateActivity instance) {
    InvOutCreateActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutInventoryBalanceLotActivity injectInvOutInventoryBalanceLotActivity(InvOutInventoryBalanceLotActivity instance) {
    InvOutInventoryBalanceLotActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutInventoryBalanceSerialActivity injectInvOutInventoryBalanceSerialActivity(InvOutInventoryBalanceSerialActivity instance) {
    InvOutInventoryBalanceSerialActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutProductComboActivity injectInvOutProductComboActivity(InvOutProductComboActivity instance) {
    InvOutProductComboActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvOutProductDetailActivity injectInvOutProductDetailActivity(InvOutProductDetailActivity instance) {
    InvOutProductDetailActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvProductSearchActivity injectInvProductSearchActivity(InvProductSearchActivity instance) {
    InvProductSearchActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InventoryInputFragment injectInventoryInputFragment(InventoryInputFragment instance) {
    InventoryInputFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private AreaChosingActivity injectAreaChosingActivity(AreaChosingActivity instance) {
    // The lqdms activities from here on take getLQDmsPresenter through injectPresenter, each as a
    // new instance.
    AreaChosingActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ChoseLQDmsOrderActivity injectChoseLQDmsOrderActivity(ChoseLQDmsOrderActivity instance) {
    ChoseLQDmsOrderActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ChoseProductPotentialActivity injectChoseProductPotentialActivity(ChoseProductPotentialActivity instance) {
    ChoseProductPotentialActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private DistrictChosingActivity injectDistrictChosingActivity(DistrictChosingActivity instance) {
    DistrictChosingActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCommissionPayHisActivity injectLQDmsCommissionPayHisActivity(LQDmsCommissionPayHisActivity instance) {
    LQDmsCommissionPayHisActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerPotentialCreatActivity injectLQDmsCustomerPotentialCreatActivity(LQDmsCustomerPotentialCreatActivity instance) {
    LQDmsCustomerPotentialCreatActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsOrderChoseSalesManActivity injectLQDmsOrderChoseSalesManActivity(LQDmsOrderChoseSalesManActivity instance) {
    LQDmsOrderChoseSalesManActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPaymentActivity injectLQDmsPaymentActivity(LQDmsPaymentActivity instance) {
    LQDmsPaymentActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPaymentCreateActivity injectLQDmsPaymentCreateActivity(LQDmsPaymentCreateActivity instance) {
    LQDmsPaymentCreateActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPolicyCommissionActivity injectLQDmsPolicyCommissionActivity(LQDmsPolicyCommissionActivity instance) {
    LQDmsPolicyCommissionActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsProductBomActivity injectLQDmsProductBomActivity(LQDmsProductBomActivity instance) {
    LQDmsProductBomActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsProductDetailActivity injectLQDmsProductDetailActivity(LQDmsProductDetailActivity instance) {
    LQDmsProductDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPromotionDetailActivity injectLQDmsPromotionDetailActivity(LQDmsPromotionDetailActivity instance) {
    LQDmsPromotionDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPromotionSearchActivity injectLQDmsPromotionSearchActivity(LQDmsPromotionSearchActivity instance) {
    LQDmsPromotionSearchActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ProvinceChosingActivity injectProvinceChosingActivity(ProvinceChosingActivity instance) {
    ProvinceChosingActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private WardChosingActivity injectWardChosingActivity(WardChosingActivity instance) {
    WardChosingActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    // The fragment receives its own notification presenter, separate from the one given to
    // MainActivity or SkycicActivity.
    NotificationFragment_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    return instance;
  }

  private InvoiceInSearchActivity injectInvoiceInSearchActivity(InvoiceInSearchActivity instance) {
    InvoiceInSearchActivity_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private InvoiceOutSearchActivity injectInvoiceOutSearchActivity(InvoiceOutSearchActivity instance) {
    InvoiceOutSearchActivity_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private ViewPDFInvoiceActivity injectViewPDFInvoiceActivity(ViewPDFInvoiceActivity instance) {
    ViewPDFInvoiceActivity_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    // The invoice presenter is passed first and the PDF presenter second. The latter reads the PDF
    // service and the default service.
    ViewPDFInvoiceActivity_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  private AliasesActivity injectAliasesActivity(AliasesActivity instance) {
    AliasesActivity_MembersInjector.injectAliasPresenter(instance, getAliasPresenter());
    return instance;
  }

  private NewAliasesActivity injectNewAliasesActivity(NewAliasesActivity instance) {
    NewAliasesActivity_MembersInjector.injectAliasPresenter(instance, getAliasPresenter());
    // The upload presenter reads the Skycic service, the same service as the alias presenter
    // above.
    NewAliasesActivity_MembersInjector.injectUploadFilePresenter(instance, getUploadFilePresenter());
    return instance;
  }

  /**
   * Six getters run in sequence. A failure in a later one leaves the earlier members passed and
   * the later ones not.
   */
  private SkycicActivity injectSkycicActivity(SkycicActivity instance) {
    // Reads the Skycic service, so the Skycic service is in place before the messenger and user
    // presenters below first touch the Inos service.
    SkycicActivity_MembersInjector.injectUserStatusPresenter(instance, getUserStatusPresenter());
    SkycicActivity_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    SkycicActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    SkycicActivity_MembersInjector.injectUserInosPresenter(instance, getUserInosPresenter());
    SkycicActivity_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    SkycicActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  /**
   * Takes a chat presenter of its own.
   */
  private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
    ChatDetailActivity_MembersInjector.injectChatPresenter(instance, getChatPresenter());
    return instance;
  }

  private MessagingSearchActivity injectMessagingSearchActivity(MessagingSearchActivity instance) {
    MessagingSearchActivity_MembersInjector.injectMessagingPresenter(instance, getMessagingPresenter());
    return instance;
  }

  private MessagingTrashActivity injectMessagingTrashActivity(MessagingTrashActivity instance) {
    MessagingTrashActivity_MembersInjector.injectMessagingPresenter(instance, getMessagingPresenter());
    return instance;
  }

  private InfoFragment injectInfoFragment(InfoFragment instance) {
    // The visitor presenter goes to InfoFragment under the name injectVisitorPresenter.
    InfoFragment_MembersInjector.injectVisitorPresenter(instance, getVisitorPresenter());
    return instance;
  }

  private LiveChatIncomingFragment injectLiveChatIncomingFragment(LiveChatIncomingFragment instance) {
    LiveChatIncomingFragment_MembersInjector.injectChatPresenter(instance, getChatPresenter());
    return instance;
  }

  private LiveChatJoinedFragment injectLiveChatJoinedFragment(LiveChatJoinedFragment instance) {
    LiveChatJoinedFragment_MembersInjector.injectChatPresenter(instance, getChatPresenter());
    return instance;
  }

  private MessageFragment injectMessageFragment(MessageFragment instance) {
    MessageFragment_MembersInjector.injectChatPresenter(instance, getChatPresenter());
    return instance;
  }

  private MessagingAllFragment injectMessagingAllFragment(MessagingAllFragment instance) {
    MessagingAllFragment_MembersInjector.injectMessagingPresenter(instance, getMessagingPresenter());
    return instance;
  }

  private MessagingMeFragment injectMessagingMeFragment(MessagingMeFragment instance) {
    MessagingMeFragment_MembersInjector.injectMessagingPresenter(instance, getMessagingPresenter());
    return instance;
  }

  private ConversationFileActivity injectConversationFileActivity(ConversationFileActivity instance) {
    ConversationFileActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private ConversationImageActivity injectConversationImageActivity(ConversationImageActivity instance) {
    ConversationImageActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private CreateGroupActivity injectCreateGroupActivity(CreateGroupActivity instance) {
    // The group chat presenter is passed first, then a messenger presenter. Both read the Inos
    // service.
    CreateGroupActivity_MembersInjector.injectGroupChatPresenter(instance, getGroupChatPresenter());
    CreateGroupActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private GroupChatInfoActivity injectGroupChatInfoActivity(GroupChatInfoActivity instance) {
    // The injector is named injectGroupPresenter, but the value comes from getGroupChatPresenter.
    GroupChatInfoActivity_MembersInjector.injectGroupPresenter(instance, getGroupChatPresenter());
    return instance;
  }

  private GroupMemberActivity injectGroupMemberActivity(GroupMemberActivity instance) {
    GroupMemberActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private MessengerChatDetailActivity injectMessengerChatDetailActivity(MessengerChatDetailActivity instance) {
    MessengerChatDetailActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    // Message manager goes second. It reads the same Inos service as the messenger presenter
    // above.
    MessengerChatDetailActivity_MembersInjector.injectMessageManagerPresenter(instance, getMessageManagerPresenter());
    return instance;
  }

  private MessengerContactActivity injectMessengerContactActivity(MessengerContactActivity instance) {
    MessengerContactActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private MessengerSearchActivity injectMessengerSearchActivity(MessengerSearchActivity instance) {
    MessengerSearchActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private NewConversationActivity injectNewConversationActivity(NewConversationActivity instance) {
    NewConversationActivity_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private MessengerContactFragment injectMessengerContactFragment(MessengerContactFragment instance) {
    // The contact fragment takes the org presenter, not the messenger presenter that the contact
    // activity gets.
    MessengerContactFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    return instance;
  }

  private MessengerConversationFragment injectMessengerConversationFragment(MessengerConversationFragment instance) {
    MessengerConversationFragment_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    return instance;
  }

  private MonitorActivity injectMonitorActivity(MonitorActivity instance) {
    // The monitor activity and fragments each receive separate monitoring presenters.
    MonitorActivity_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private IdleFragment injectIdleFragment(IdleFragment instance) {
    IdleFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private SeverdFragment injectSeverdFragment(SeverdFragment instance) {
    SeverdFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private UnanswerFragment injectUnanswerFragment(UnanswerFragment instance) {
    UnanswerFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  /**
   * Five getters run in this order. The visitor presenter goes in under injectInfoConPresenter,
   * and each presenter is a new object.
   */
  private TicketCreateActivity injectTicketCreateActivity(TicketCreateActivity instance) {
    TicketCreateActivity_MembersInjector.injectUploadFilePresenter(instance, getUploadFilePresenter());
    // The target is named InfoConPresenter, but the value is a VisitorPresenter.
    TicketCreateActivity_MembersInjector.injectInfoConPresenter(instance, getVisitorPresenter());
    TicketCreateActivity_MembersInjector.injectChatPresenter(instance, getChatPresenter());
    TicketCreateActivity_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    TicketCreateActivity_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private TicketSearchActivity injectTicketSearchActivity(TicketSearchActivity instance) {
    TicketSearchActivity_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    // The ticket and statistic presenters both read the Skycic service.
    TicketSearchActivity_MembersInjector.injectStatisticPresenter(instance, getStatisticPresenter());
    return instance;
  }

  private MeTicketFragment injectMeTicketFragment(MeTicketFragment instance) {
    MeTicketFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private OtherTicketFragment injectOtherTicketFragment(OtherTicketFragment instance) {
    OtherTicketFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private TicketChatFragment injectTicketChatFragment(TicketChatFragment instance) {
    // Takes the ticket presenter through injectTicketChatPresenter.
    TicketChatFragment_MembersInjector.injectTicketChatPresenter(instance, getTicketPresenter());
    // The upload presenter comes second, after the ticket presenter.
    TicketChatFragment_MembersInjector.injectUploadFilePresenter(instance, getUploadFilePresenter());
    return instance;
  }

  private TicketDetailFragment injectTicketDetailFragment(TicketDetailFragment instance) {
    TicketDetailFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    // The org presenter reads the Inos service, while the ticket presenter above reads the Skycic
    // service.
    TicketDetailFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    return instance;
  }

  private TicketFragment injectTicketFragment(TicketFragment instance) {
    // TicketFragment takes only the org presenter, not a ticket presenter.
    TicketFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    return instance;
  }

  private TicketRelatedFragment injectTicketRelatedFragment(TicketRelatedFragment instance) {
    TicketRelatedFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private CommissionDetailActivity injectCommissionDetailActivity(CommissionDetailActivity instance) {
    // The four statistics activities each build a separate statistic presenter.
    CommissionDetailActivity_MembersInjector.injectStatisticPresenter(instance, getStatisticPresenter());
    return instance;
  }

  private CoordinateDeploymentActivity injectCoordinateDeploymentActivity(CoordinateDeploymentActivity instance) {
    CoordinateDeploymentActivity_MembersInjector.injectStatisticPresenter(instance, getStatisticPresenter());
    return instance;
  }

  private CoordinateDeploymentTotalActivity injectCoordinateDeploymentTotalActivity(CoordinateDeploymentTotalActivity instance) {
    CoordinateDeploymentTotalActivity_MembersInjector.injectStatisticPresenter(instance, getStatisticPresenter());
    return instance;
  }

  private ResultAdviceStatisticActivity injectResultAdviceStatisticActivity(ResultAdviceStatisticActivity instance) {
    ResultAdviceStatisticActivity_MembersInjector.injectStatisticPresenter(instance, getStatisticPresenter());
    return instance;
  }

  private ViewPdfActivity injectViewPdfActivity(ViewPdfActivity instance) {
    // Takes only the PDF presenter, through injectGenPDFPresenter.
    ViewPdfActivity_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  /*
   * Generated component that injects activities. Each injection method hands presenters
   * from the component's getters to the matching members injector.
   */

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // The account module's user info screen takes getAccountPresenter.
    UserInfoActivity_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    // Returns the instance it received.
    return instance;
  }

  private PromotionSearchActivity injectPromotionSearchActivity(PromotionSearchActivity instance) {
    // Takes the dms promotion presenter under injectPresenter.
    PromotionSearchActivity_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private InbrandCustomerSearchActivity injectInbrandCustomerSearchActivity(
      InbrandCustomerSearchActivity instance) {
    // Takes the inbrand presenter under the plain name injectPresenter.
    InbrandCustomerSearchActivity_MembersInjector
        .injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private AllUserNetworkActivity injectAllUserNetworkActivity(AllUserNetworkActivity instance) {
    // The skycic_ticket network screen takes getTicketPresenter.
    AllUserNetworkActivity_MembersInjector.injectPresenter(instance, getTicketPresenter());
    return instance;
  }

  private WSProductChoseActivity injectWSProductChoseActivity(WSProductChoseActivity instance) {
    // The workspace product and dealer pickers take getInventoryPresenter. Twenty-eight
    // activities in this component, across the inventory and workspace packages, depend on that
    // one getter.
    WSProductChoseActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
    // Takes the scan info presenter under injectPresenter.
    ContractDetailActivity_MembersInjector.injectPresenter(instance, getScanInfoPresenter());
    return instance;
  }

  private AddUserContractActivity injectAddUserContractActivity(AddUserContractActivity instance) {
    // Takes the contract presenter under injectPresenter, while the create and search activities
    // use injectContractPresenter.
    AddUserContractActivity_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private BarcodeScanerActivity injectBarcodeScanerActivity(BarcodeScanerActivity instance) {
    // The barcode scanner takes the inventory presenter.
    BarcodeScanerActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private OutOrderNoSearchActivity injectOutOrderNoSearchActivity(
      OutOrderNoSearchActivity instance) {
    // Same inbrand presenter as the other etem screens, under a differently cased method name.
    OutOrderNoSearchActivity_MembersInjector.injectInBrandPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private WSDealerChosingActivity injectWSDealerChosingActivity(WSDealerChosingActivity instance) {
    // The dealer picker takes the inventory presenter, the same as the product picker.
    WSDealerChosingActivity_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ExportMapCreateActivity injectExportMapCreateActivity(ExportMapCreateActivity instance) {
    ExportMapCreateActivity_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportInvOutCreateActivity injectExportInvOutCreateActivity(
      ExportInvOutCreateActivity instance) {
    ExportInvOutCreateActivity_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private PaymentOrderDLActivity injectPaymentOrderDLActivity(PaymentOrderDLActivity instance) {
    // The DL payment screen takes the dealer order presenter.
    PaymentOrderDLActivity_MembersInjector.injectPresenter(instance, getDealerOrderPresenter());
    return instance;
  }

  private PaymentOrderSOActivity injectPaymentOrderSOActivity(PaymentOrderSOActivity instance) {
    // The SO payment screen takes the sell-out order presenter.
    PaymentOrderSOActivity_MembersInjector.injectPresenter(instance, getOrderSellOutPresenter());
    return instance;
  }

  private PaymentOrderSRActivity injectPaymentOrderSRActivity(PaymentOrderSRActivity instance) {
    // The SR payment screen takes the retail order presenter.
    PaymentOrderSRActivity_MembersInjector.injectPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private DmsPaymentCreateActivity injectDmsPaymentCreateActivity(
      DmsPaymentCreateActivity instance) {
    // This activity receives five presenters, getDmsPresenter among them. The DL, SO
    // and SR fields map to the dealer-order, sell-out and getOrderRetaiPresenter getters, the same
    // pairing used by PaymentOrderDLActivity, PaymentOrderSOActivity and PaymentOrderSRActivity.
    // If that mapping changes, change all of them together, or a payment screen and its order list
    // will be backed by different presenters.
    DmsPaymentCreateActivity_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    // Takes the payment presenter, after the dms presenter.
    DmsPaymentCreateActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderDLPresenter(instance, getDealerOrderPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderSOPresenter(instance, getOrderSellOutPresenter());
    DmsPaymentCreateActivity_MembersInjector.injectOrderSRPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private DmsPaymentDetailActivity injectDmsPaymentDetailActivity(DmsPaymentDetailActivity instance) {
    // The detail screen takes only the payment presenter, without any order presenter.
    DmsPaymentDetailActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private TraceInfoProductInfoActivity injectTraceInfoProductInfoActivity(
      TraceInfoProductInfoActivity instance) {
    // Takes the scan info presenter.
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
    // The audit activities below each take a new inventory presenter.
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
    // Takes the contract presenter under injectContractPresenter.
    ContractCreateActivity_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ContractSearchActivity injectContractSearchActivity(ContractSearchActivity instance) {
    ContractSearchActivity_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ScanInforActivity injectScanInforActivity(ScanInforActivity instance) {
    // Takes the scan info presenter.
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
    // The only inventory move activity whose injector method is named injectPresenter rather than
    // injectInventoryPresenter.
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

  private DmsPaymentGateActivity injectDmsPaymentGateActivity(DmsPaymentGateActivity instance) {
    // The same four getters as DmsPaymentCreateActivity without the dms presenter, in the same
    // order.
    DmsPaymentGateActivity_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderDLPresenter(instance, getDealerOrderPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderSOPresenter(instance, getOrderSellOutPresenter());
    DmsPaymentGateActivity_MembersInjector.injectOrderSRPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private InvOutInventoryBalanceActivity injectInvOutInventoryBalanceActivity(
      InvOutInventoryBalanceActivity instance) {
    // Takes the inventory presenter under injectPresenter, whereas the lot and serial balance
    // activities use injectInventoryPresenter.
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
    // Takes the dms GroupPresenter.
    GroupProductSearchActivity_MembersInjector.injectPresenter(instance, getGroupPresenter());
    return instance;
  }

  private LQDmsCustomerSearchActivity injectLQDmsCustomerSearchActivity(
      LQDmsCustomerSearchActivity instance) {
    // Takes the lqdms presenter.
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
    // Takes the lqdms presenter.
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

  /**
   * Takes the lqdms presenter.
   */
  private LQDmsDebtReportActivity injectLQDmsDebtReportActivity(LQDmsDebtReportActivity instance) {
    LQDmsDebtReportActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsDebtReportDetailActivity injectLQDmsDebtReportDetailActivity(
      LQDmsDebtReportDetailActivity instance) {
    LQDmsDebtReportDetailActivity_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  /*
   * Injection helpers that hand presenters to the fragments of the app's modules.
   */
  private DmsPlusFragment injectDmsPlusFragment(DmsPlusFragment instance) {
    // Takes the dms presenter under injectPresenter.
    DmsPlusFragment_MembersInjector.injectPresenter(instance, getDmsPresenter());
    return instance;
  }

  private DealerOrderFragment injectDealerOrderFragment(DealerOrderFragment instance) {
    // Takes the dealer order presenter under injectOrderDealerPresenter.
    DealerOrderFragment_MembersInjector.injectOrderDealerPresenter(instance, getDealerOrderPresenter());
    return instance;
  }

  private SellOutOderFragment injectSellOutOderFragment(SellOutOderFragment instance) {
    // Takes the sell-out order presenter under injectOrderSellOutPresenter.
    SellOutOderFragment_MembersInjector.injectOrderSellOutPresenter(instance, getOrderSellOutPresenter());
    return instance;
  }

  private RetailOrderFragment injectRetailOrderFragment(RetailOrderFragment instance) {
    // Takes the retail order presenter under injectPresenter.
    RetailOrderFragment_MembersInjector.injectPresenter(instance, getOrderRetaiPresenter());
    return instance;
  }

  private PromotionInfoFragment injectPromotionInfoFragment(PromotionInfoFragment instance) {
    // The three promotion fragments each get their own dms promotion presenter.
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
   * injectInventoryPresenter. InventoryFragment, below, takes the same getter through
   * injectPresenter instead.
   */
  private InvInInfoFragment injectInvInInfoFragment(InvInInfoFragment instance) {
    // Takes the inventory presenter.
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
   * Nineteen fragments in the etem module take their presenter from getInbrandPresenter: the map,
   * export, block, info and inbrand screens. Changing what that getter returns affects all of them
   * at once.
   */
  private MapProductQRFragment injectMapProductQRFragment(MapProductQRFragment instance) {
    // Takes the inbrand presenter.
    MapProductQRFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapProductQrBoxFragment injectMapProductQrBoxFragment(MapProductQrBoxFragment instance) {
    MapProductQrBoxFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapBoxCartonFragment injectMapBoxCartonFragment(MapBoxCartonFragment instance) {
    MapBoxCartonFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private MapBoxQrFragment injectMapBoxQrFragment(MapBoxQrFragment instance) {
    MapBoxQrFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
    // Uses injectPresenter, unlike the info fragments above.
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

  private InbrandFragment injectInbrandFragment(InbrandFragment instance) {
    InbrandFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    // The MailGate presenter is passed after the inbrand one. It is built from the MailGate
    // service alone.
    InbrandFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    return instance;
  }

  private DealerOrderProductsFragment injectDealerOrderProductsFragment(DealerOrderProductsFragment instance) {
    // The three products fragments take the dms presenter, not their order presenters.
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
   * The five lqdms fragments that follow share getLQDmsPresenter through the same
   * injectPresenter method name.
   */
  private LQDmsOrderProductFragment injectLQDmsOrderProductFragment(LQDmsOrderProductFragment instance) {
    // Takes the lqdms presenter.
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
    // Takes the inventory presenter.
    InvMoveFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InventoryReportBalanceFragment injectInventoryReportBalanceFragment(InventoryReportBalanceFragment instance) {
    // Takes the inventory presenter.
    InventoryReportBalanceFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvAuditFragment injectInvAuditFragment(InvAuditFragment instance) {
    InvAuditFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private ActiveMonitorFragment injectActiveMonitorFragment(ActiveMonitorFragment instance) {
    // Takes the monitoring presenter.
    ActiveMonitorFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private MonitorFragment injectMonitorFragment(MonitorFragment instance) {
    MonitorFragment_MembersInjector.injectMonitoringPresenter(instance, getMonitoringPresenter());
    return instance;
  }

  private BookmarkFragment injectBookmarkFragment(BookmarkFragment instance) {
    // Bookmark and instant message fragments take the chat presenter under injectPresenter.
    BookmarkFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  private InstantMessageFragment injectInstantMessageFragment(InstantMessageFragment instance) {
    InstantMessageFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  private TicketCreateFragment injectTicketCreateFragment(TicketCreateFragment instance) {
    // Ticket, org and upload presenters, the same set TicketCreateActivity gets minus visitor and
    // chat.
    TicketCreateFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    TicketCreateFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    TicketCreateFragment_MembersInjector.injectUploadFilePresenter(instance, getUploadFilePresenter());
    return instance;
  }

  /**
   * ContactFragment and ContractInfoFragment receive the same getter, getQContractPresenter,
   * through differently named injector methods: injectPresenter here and injectContractPresenter
   * below.
   */
  private ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragment_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private ContractInfoFragment injectContractInfoFragment(ContractInfoFragment instance) {
    ContractInfoFragment_MembersInjector.injectContractPresenter(instance, getQContractPresenter());
    return instance;
  }

  private DmsPaymentFragment injectDmsPaymentFragment(DmsPaymentFragment instance) {
    // Takes the payment presenter.
    DmsPaymentFragment_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private ReportInventoryFragment injectReportInventoryFragment(ReportInventoryFragment instance) {
    // The WS report presenter is passed first under injectReportPresenter, then an inventory
    // presenter. Both read the default service.
    ReportInventoryFragment_MembersInjector.injectReportPresenter(instance, getWSReportPresenter());
    ReportInventoryFragment_MembersInjector.injectInventoryPresenter(instance, getInventoryPresenter());
    return instance;
  }

  /**
   * MySolutionFragment and SolutionFragment, below, both take getSolutionPresenter.
   */
  private MySolutionFragment injectMySolutionFragment(MySolutionFragment instance) {
    // Takes a new solution presenter.
    MySolutionFragment_MembersInjector.injectPresenter(instance, getSolutionPresenter());
    return instance;
  }

  /**
   * The two ExportInvOut fragments here follow the other etem screens and take
   * getInbrandPresenter. They do not take getInventoryPresenter, even though the inventory
   * module's InvOutInfoFragment does.
   */
  private ExportInvOutProductFragment injectExportInvOutProductFragment(ExportInvOutProductFragment instance) {
    // Takes the inbrand presenter.
    ExportInvOutProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private SolutionFragment injectSolutionFragment(SolutionFragment instance) {
    // A separate instance from the one MySolutionFragment receives.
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

  private SkycicFragment injectSkycicFragment(SkycicFragment instance) {
    // The same six getters, in the same order, as injectSkycicActivity. Hosting this fragment
    // inside that activity means two of every one of these presenters exist.
    SkycicFragment_MembersInjector.injectUserStatusPresenter(instance, getUserStatusPresenter());
    SkycicFragment_MembersInjector.injectNotificationPresenter(instance, getNotificationPresenter());
    SkycicFragment_MembersInjector.injectMessengerPresenter(instance, getMessengerPresenter());
    SkycicFragment_MembersInjector.injectUserInosPresenter(instance, getUserInosPresenter());
    SkycicFragment_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    SkycicFragment_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    return instance;
  }

  private ProFileInosFragment injectProFileInosFragment(ProFileInosFragment instance) {
    // Three presenters over three services: Inos, Skycic and MailGate, in that order.
    ProFileInosFragment_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    ProFileInosFragment_MembersInjector.injectAccountPresenter(instance, getAccountPresenter());
    ProFileInosFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    return instance;
  }

  private LQDmsOrderInfoFragment injectLQDmsOrderInfoFragment(LQDmsOrderInfoFragment instance) {
    LQDmsOrderInfoFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsDebtFragment injectLQDmsDebtFragment(LQDmsDebtFragment instance) {
    LQDmsDebtFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsFragment injectLQDmsFragment(LQDmsFragment instance) {
    LQDmsFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    // The url presenter goes in after the lqdms presenter.
    LQDmsFragment_MembersInjector.injectUrlPresenter(instance, getUrlPresenrter());
    return instance;
  }

  private LQDmsOrderCustomerFragment injectLQDmsOrderCustomerFragment(
      LQDmsOrderCustomerFragment instance) {
    LQDmsOrderCustomerFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPaymentFragment injectLQDmsPaymentFragment(LQDmsPaymentFragment instance) {
    LQDmsPaymentFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerPotentialFragment injectLQDmsCustomerPotentialFragment(
      LQDmsCustomerPotentialFragment instance) {
    // Takes the lqdms presenter.
    LQDmsCustomerPotentialFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsCustomerInfoMoreFragment injectLQDmsCustomerInfoMoreFragment(
      LQDmsCustomerInfoMoreFragment instance) {
    LQDmsCustomerInfoMoreFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private LQDmsPromotionFragment injectLQDmsPromotionFragment(LQDmsPromotionFragment instance) {
    LQDmsPromotionFragment_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private InvoiceOutFragment injectInvoiceOutFragment(InvoiceOutFragment instance) {
    // InvoiceOutFragment takes three presenters. Each is written to its
    // own field, and no shown step reads one field before another is set, so this order is not
    // needed by anything here.
    InvoiceOutFragment_MembersInjector.injectMailGatePresenter(instance, getMailGatePresenter());
    // Takes the invoice presenter.
    InvoiceOutFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    // The PDF presenter goes last. It reads the PDF service and the default service.
    InvoiceOutFragment_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  private QInvoiceFragment injectQInvoiceFragment(QInvoiceFragment instance) {
    QInvoiceFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private InvoiceInFragment injectInvoiceInFragment(InvoiceInFragment instance) {
    // Takes the invoice presenter, and the PDF presenter on the next line. InvoiceInFragment gets
    // no MailGate presenter.
    InvoiceInFragment_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    InvoiceInFragment_MembersInjector.injectGenPDFPresenter(instance, getGenPDFPresenter());
    return instance;
  }

  private EtemFEventFragment injectEtemFEventFragment(EtemFEventFragment instance) {
    // Takes the EtemF presenter.
    EtemFEventFragment_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private ExportInvOutEditInfoFragment injectExportInvOutEditInfoFragment(
      ExportInvOutEditInfoFragment instance) {
    ExportInvOutEditInfoFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private ExportInvOutEditProductFragment injectExportInvOutEditProductFragment(
      ExportInvOutEditProductFragment instance) {
    ExportInvOutEditProductFragment_MembersInjector.injectPresenter(instance, getInbrandPresenter());
    return instance;
  }

  private TraceInfoEtemFEventFragment injectTraceInfoEtemFEventFragment(
      TraceInfoEtemFEventFragment instance) {
    // A trace info fragment that takes the EtemF presenter.
    TraceInfoEtemFEventFragment_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private OrgDialog injectOrgDialog(OrgDialog instance) {
    // Takes the org presenter, which reads the Inos service.
    OrgDialog_MembersInjector.injectOrgPresenter(instance, getOrgPresenter());
    return instance;
  }

  private DepartmentDialog injectDepartmentDialog(DepartmentDialog instance) {
    // The department, website and ticket type dialogs each take a ticket presenter.
    DepartmentDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private WebSiteDialog injectWebSiteDialog(WebSiteDialog instance) {
    WebSiteDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private TypeTicketDialog injectTypeTicketDialog(TypeTicketDialog instance) {
    TypeTicketDialog_MembersInjector.injectTicketPresenter(instance, getTicketPresenter());
    return instance;
  }

  private ChosingInventoryDialog injectChosingInventoryDialog(ChosingInventoryDialog instance) {
    // Takes the inventory presenter under injectPresenter.
    ChosingInventoryDialog_MembersInjector.injectPresenter(instance, getInventoryPresenter());
    return instance;
  }

  private InvProductUnitDialog injectInvProductUnitDialog(InvProductUnitDialog instance) {
    // Takes the inventory presenter under injectInventoryPresenter.
    InvProductUnitDialog_MembersInjector.injectInventoryPresenter(
        instance, getInventoryPresenter());
    return instance;
  }

  private PromotionMainTypeDialog injectPromotionMainTypeDialog(
      PromotionMainTypeDialog instance) {
    // Takes the dms promotion presenter.
    PromotionMainTypeDialog_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private PromotionPrmTypeDialog injectPromotionPrmTypeDialog(PromotionPrmTypeDialog instance) {
    PromotionPrmTypeDialog_MembersInjector.injectPresenter(instance, getDmsPromotionPresenter());
    return instance;
  }

  private ContractTypeDialog injectContractTypeDialog(ContractTypeDialog instance) {
    // Takes the contract presenter.
    ContractTypeDialog_MembersInjector.injectPresenter(instance, getQContractPresenter());
    return instance;
  }

  private SalesmanChosingDialog injectSalesmanChosingDialog(SalesmanChosingDialog instance) {
    // The lqdms dialogs from here on take the lqdms presenter under injectPresenter.
    SalesmanChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ErrorDialog injectErrorDialog(ErrorDialog instance) {
    // Takes the MailGate presenter under the plain name injectPresenter.
    ErrorDialog_MembersInjector.injectPresenter(instance, getMailGatePresenter());
    return instance;
  }

  private AreaChosingDialog injectAreaChosingDialog(AreaChosingDialog instance) {
    AreaChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ProvinceChosingDialog injectProvinceChosingDialog(ProvinceChosingDialog instance) {
    ProvinceChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private WardChosingDialog injectWardChosingDialog(WardChosingDialog instance) {
    WardChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private DistricChosingDialog injectDistricChosingDialog(DistricChosingDialog instance) {
    DistricChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private GovIdTypeChosingDialog injectGovIdTypeChosingDialog(
      GovIdTypeChosingDialog instance) {
    GovIdTypeChosingDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private AddVoucherDialog injectAddVoucherDialog(AddVoucherDialog instance) {
    // Takes the lqdms presenter, unlike AddVoucherDMSDialog, which takes the payment presenter.
    AddVoucherDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private PartnerChosingDailog injectPartnerChosingDailog(PartnerChosingDailog instance) {
    PartnerChosingDailog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private BizFieldChoseDialog injectBizFieldChoseDialog(BizFieldChoseDialog instance) {
    BizFieldChoseDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private GovTaxIdChoseDialog injectGovTaxIdChoseDialog(GovTaxIdChoseDialog instance) {
    GovTaxIdChoseDialog_MembersInjector.injectPresenter(instance, getLQDmsPresenter());
    return instance;
  }

  private ChoseNNTDialog injectChoseNNTDialog(ChoseNNTDialog instance) {
    // The two invoice dialogs take the invoice presenter.
    ChoseNNTDialog_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private ChoseInvoiceTypeDialog injectChoseInvoiceTypeDialog(ChoseInvoiceTypeDialog instance) {
    ChoseInvoiceTypeDialog_MembersInjector.injectPresenter(instance, getQinvoicePresenter());
    return instance;
  }

  private EtemFTraceInfoEventDetailDialog injectEtemFTraceInfoEventDetailDialog(
      EtemFTraceInfoEventDetailDialog instance) {
    // Takes the EtemF presenter.
    EtemFTraceInfoEventDetailDialog_MembersInjector.injectPresenter(
        instance, getEtemFPresenter());
    return instance;
  }

  private EtemFProductDialog injectEtemFProductDialog(EtemFProductDialog instance) {
    EtemFProductDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private EtemFCustomerDialog injectEtemFCustomerDialog(EtemFCustomerDialog instance) {
    EtemFCustomerDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  private AddVoucherDMSDialog injectAddVoucherDMSDialog(AddVoucherDMSDialog instance) {
    // Takes the payment presenter.
    AddVoucherDMSDialog_MembersInjector.injectPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private ChosePrdPriceDialog injectChosePrdPriceDialog(ChosePrdPriceDialog instance) {
    // Takes the dms presenter under injectDmsPresenter.
    ChosePrdPriceDialog_MembersInjector.injectDmsPresenter(instance, getDmsPresenter());
    return instance;
  }

  private EtemFOrgDetailDialog injectEtemFOrgDetailDialog(EtemFOrgDetailDialog instance) {
    // Takes the EtemF presenter.
    EtemFOrgDetailDialog_MembersInjector.injectPresenter(instance, getEtemFPresenter());
    return instance;
  }

  /**
   * Empty, as are the overloads that follow: calling them builds nothing and passes nothing, so
   * these screens get no presenter from this component.
   */
  @Override
  public void injection(ProductInfoFragment productInfoFragment) {
  }

  /**
   * Empty, so nothing is passed to the block activity.
   */
  @Override
  public void injection(BlockActivity blockActivity) {
  }

  @Override
  public void injection(ChoseTypeInvOutDialog choseTypeInvOutDialog) {
  }

  /**
   * Empty, unlike the other inventory search activities, which all receive an inventory presenter.
   */
  @Override
  public void injection(InvSearchActivity invSearchActivity) {
  }

  @Override
  public void injection(InvAuditInfoFragment invAuditInfoFragment) {
  }

  @Override
  public void injection(InvOutProductFragment invOutProductFragment) {
  }

  /**
   * The lqdms commission fragment gets nothing, though most other lqdms fragments get the lqdms
   * presenter.
   */
  @Override
  public void injection(LQDmsCommissionFragment lqDmsCommissionFragment) {
  }

  @Override
  public void injection(LQDmsPromotionDetailFragment lqDmsPromotionDetailFragment) {
  }

  @Override
  public void injection(LQDmsPromotionInfoFragment lqDmsPromotionInfoFragment) {
  }

  @Override
  public void injection(QinvoiceChoseTypeActivity qinvoiceChoseTypeActivity) {
  }

  /**
   * Empty: the setting module's notification activity receives no presenter.
   */
  @Override
  public void injection(NotificationActivity notificationActivity) {
  }

  /**
   * Empty, although the ticket fragments receive ticket presenters through their own overloads.
   */
  @Override
  public void injection(TicketActivity ticketActivity) {
  }

  @Override
  public void injection(AssignDialog assignDialog) {
  }

  @Override
  public void injection(SourceDialog sourceDialog) {
  }

  /**
   * Empty, like the assign and source dialogs above.
   */
  @Override
  public void injection(TicketChatPictureDialog ticketChatPictureDialog) {
  }

  /**
   * Collects the single required module before a component can be built. It is static so builder()
   * can create it without an outer instance.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called. A later call replaces the earlier value.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {
    }

    /**
     * Returns this, so calls can be chained into build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Throws NullPointerException on a null module, so a null never reaches build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Can be called more than once. Each call creates a new component with its own cached
     * services, even when every call uses the same module.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // The module passes to the private constructor, whose initialize builds the cached
      // providers.
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
