/*
 * Declares, as one Retrofit interface, every HTTP call the app makes to its servers: messenger and
 * live chat, tickets, customers, notifications, inventory and QR-based stock movement, contracts,
 * invoices, and two order and payment modules with prices and promotions. Retrofit turns each
 * annotated method into a request. The path comes from @POST or @GET, headers come from @Header
 * parameters, and the payload is built from form fields, a converter-serialized @Body object, or
 * multipart parts. The interface keeps no state of its own, so callers pass the Authorization
 * value, and the network or organisation header values wherever a method declares them, on every
 * call. Every method returns an RxJava Observable except ping, which returns a Completable.
 */
package com.ellalor.ecore.api

import androidx.collection.ArraySet

import com.ellalor.ecore.api.model.body.InosCreateUserModel
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.model.AllSolutionsResponse
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.model.UploadFileRespone
import com.ellalor.ecore.main.mvp.model.UserRespone
import com.ellalor.ecore.main.mvp.model.UserSolutionResponse
import com.ellalor.ecore.main.mvp.model.UserStatusRespone
import com.ellalor.ecore.modules.account.mvp.body.SysUserGetRequestBody
import com.ellalor.ecore.modules.account.mvp.model.AccountActivateResponse
import com.ellalor.ecore.modules.account.mvp.model.GetCurrentUserResponse
import com.ellalor.ecore.modules.account.mvp.model.InosCreateUserResponse
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone
import com.ellalor.ecore.modules.account.mvp.model.OrgRespone
import com.ellalor.ecore.modules.account.mvp.model.SysUserGetRespone
import com.ellalor.ecore.modules.customer.mvp.model.response.Customer
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerSourcesResponse
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerType2Response
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerTypeResponse
import com.ellalor.ecore.modules.customer.mvp.model.response.SearchCustomerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.DmsCustomerGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceDetailGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.PrdPriceGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.ProductDmsGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.GetPrdPriceResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderDealerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderNoResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderRetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSaveResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderSellOutResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductGroupResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body.PaymentGetBody
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.ProcessPaymentResponse
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherDtlResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse
import com.ellalor.ecore.modules.etem.mvp.model.body.InvOutDtlResponse
import com.ellalor.ecore.modules.etem.mvp.model.body.InventoryByUserBody
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.body.ProductInbrandBody
import com.ellalor.ecore.modules.etem.mvp.model.response.BlockResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CheckingDeviceResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.ExportInvOutSearchResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.GetStatusResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.MinVersionResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.OrgInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductInbrandResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFCTESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFEventKDESearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.body.EtemFEventSearchBody
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFCTEResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventKDEResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventResponse
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFKDEResponse
import com.ellalor.ecore.modules.inventory.mvp.model.body.AuditGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceInvBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceLotBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.BalanceSerialBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.CustomerGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDetailGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInSearch
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutSearch
import com.ellalor.ecore.modules.inventory.mvp.model.body.MoveGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ProductGroupGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.body.ROGetBody
import com.ellalor.ecore.modules.inventory.mvp.model.response.CustomerResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.GenNoResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvAuditResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvMoveResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutLotResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InvOutSerialResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryBalanceResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInDetailResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.OrderSummaryResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductComboResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ProductGroupTypeResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ROGetResponse
import com.ellalor.ecore.modules.inventory.mvp.model.response.ReportInventoryBalanceResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.body.AreaSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CommissionPolicyGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerGroupSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerPotentialBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.CustomerTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtPmtBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfLQBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DebtSumOfPartnerBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.DistrictSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GenerateOrderSRBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.GovTaxIdGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsOrderSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPaymentGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsPromotionSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.OrderTypeSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.PartnerGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductBomSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProductServiceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProvinceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.SourceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.body.WardSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.BizFeildGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsCommissionPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CmsDebtPmtSearchResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CommissionPolicyResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.CustomerPotentialResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.DistrictGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovIdTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.GovTaxIdGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerGroupResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsCustomerTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrderTypeResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsPartnerGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptCommissionLQResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsRptDebtPartnerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.PrdPriceResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProductRecommendAndNewResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceGetResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SeqCommonResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SourceCustomerResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserResponse
import com.ellalor.ecore.modules.lqdms.mvp.model.response.WardGetResponse
import com.ellalor.ecore.modules.notification.mvp.model.request.GetNotificationBody
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationResponse
import com.ellalor.ecore.modules.notification.mvp.model.response.SearchNotificationRespone
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationRespone
import com.ellalor.ecore.modules.qcontract.mvp.model.body.QContractGetBody
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.ContractTypeResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.CurrencyExResponse
import com.ellalor.ecore.modules.qcontract.mvp.model.response.UserContractGetResponse
import com.ellalor.ecore.modules.qinvoice.mvp.body.InvoiceOutGetBody
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceGetResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceInGetResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceNNTResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.InvoiceTypeResponse
import com.ellalor.ecore.modules.qinvoice.mvp.model.ReportInvoiceRespone
import com.ellalor.ecore.modules.qinvoice.mvp.model.SysUserInvoiceResponse
import com.ellalor.ecore.modules.setting.mvp.model.AliasModel
import com.ellalor.ecore.modules.setting.mvp.model.AliasResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.AgentAlertResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.AliasRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ChatFilter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ChatHistoryRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ConversationsActiveRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryChatsRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryMessagingRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryListResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.UpdateEnableStatusRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitHistoryRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfoRespone
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.CreateGroupChatResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.DeleteMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.GetUserStatusesResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.GroupChatResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadStickMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContactResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerConversationResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerSearchResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.SendMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.StickMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.UploadCrossResponse
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitorRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.CreateTicketModel
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.CreateTicketRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.DepartmentRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.SaveTicketResponse
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.SiteRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketChatHistoryRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketCreate
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketDetailRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketFilter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketProductResponse
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketTypeRespone
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.UserNetworkResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.CommissionResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentTotalResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.RefCodeListResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.ResultAdviceResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.BalanceSerialResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.ContractSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.InvoiceResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.PDFResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.SerialForSearchResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UpdWarrantyResponse
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSPermissionGetBody
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSPermissionResponse
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSRptInventoryResponse

import io.reactivex.Completable
import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query


/**
 * Retrofit builds a proxy from these annotations, so each method's annotations, parameter
 * annotations and return type are its whole contract, and Retrofit checks them when the method is
 * first used unless eager validation is enabled. A path that starts with a slash is resolved from
 * the host root and drops any path the base URL has. A path without one, such as
 * agent/OrgApi/GetAllNetworkUsers or the Inventory and LQDMS paths, is appended to the base URL's
 * path. Adding or removing a leading slash therefore changes the target URL whenever the base URL
 * carries a path.
 */
interface ApiService {

    /**
     * The Authorization value is written into the header exactly as the caller passes it, so any
     * scheme prefix must already be part of the string. This method has no body parameter, and
     * Retrofit still sends a POST with an empty request body.
     */
    @POST("/api/orgapi/GetMyList")
    fun getMyOrgs(@Header("Authorization") accessToken: String): Observable<OrgRespone>

    /**
     * As a GET request it carries no body, so the Authorization header is its only input.
     */
    @GET("/api/userapi/get")
    fun getUser(@Header("Authorization") accessToken: String): Observable<UserRespone>

    /**
     * The InosCreateUserModel is serialized by whatever converter the Retrofit instance was built
     * with. This method declares no Authorization header parameter, so the request carries only
     * headers added outside this interface.
     */
    @POST("/agent/AccountApi/Register")
    fun accountRegister(@Body model: InosCreateUserModel): Observable<InosCreateUserResponse>

    @FormUrlEncoded
    @POST("/agent/AccountApi/Activate")
    fun accountActivate(@Field("email") email: String, @Field("code") code: String): Observable<AccountActivateResponse>

    /**
     * The form fields follow the OAuth 2.0 token request. Because grant_type is a parameter, the
     * same /oauth/token path serves both this call and getTokenFromRefreshToken, and both parse
     * into LoginRespone. No Authorization header is declared: the client identifier and
     * client_secret travel as ordinary form fields in the body. All values are percent-encoded, so
     * a password containing characters such as & or = cannot split the form into extra fields.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun login(@Field("client_id") client_id: String,
              @Field("grant_type") grant_type: String,
              @Field("client_secret") client_secret: String,
              @Field("scope") scope: String,
              @Field("username") username: String,
              @Field("password") password: String): Observable<LoginRespone>

    /**
     * Only these four fields are sent, so scope, username and password are absent from the request
     * rather than empty. The result uses the same LoginRespone type as login.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    fun getTokenFromRefreshToken(@Field("client_id") client_id: String,
                                 @Field("grant_type") grant_type: String,
                                 @Field("client_secret") client_secret: String,
                                 @Field("refresh_token") refresh_token: String): Observable<LoginRespone>

    /**
     * Long and Int values are written in decimal through toString, and fields appear in parameter
     * order. For example, networkId 5, orgId 12, pageIndex 1 and pageSize 20 produce the body
     * networkId=5&orgId=12&pageIndex=1&pageSize=20.
     */
    @FormUrlEncoded
    @POST("/messengerapi/GetContactList")
    fun loadContact(@Header("Authorization") accessToken: String, @Field("networkId") networkId: Long,
                    @Field("orgId") orgId: Long,
                    @Field("pageIndex") pageIndex: Int, @Field("pageSize") pageSize: Int): Observable<MessengerContactResponse>

    /**
     * Unlike loadContact, this request sends no networkId or orgId. Its only inputs are the token
     * and the two paging fields.
     */
    @FormUrlEncoded
    @POST("/messengerapi/GetSessionList")
    fun loadConversation(@Header("Authorization") accessToken: String, @Field("pageIndex") pageIndex: Int,
                         @Field("pageSize") pageSize: Int): Observable<MessengerConversationResponse>

    /**
     * status is a plain Int whose values the server defines. SuccessRespone is the return type of
     * many unrelated actions in this interface, so the type alone does not show which action a
     * response answers.
     */
    @FormUrlEncoded
    @POST("/messengerapi/SendContactRequest")
    fun sendContactRequest(@Header("Authorization") accessToken: String, @Field("userId") userId: Long, @Field("status") status: Int): Observable<SuccessRespone>

    /**
     * Both cid and sid are non-null Longs and are always sent. A caller that lacks one of them
     * still has to supply some Long value.
     */
    @FormUrlEncoded
    @POST("/messengerapi/LoadSession")
    fun loadSession(@Header("Authorization") accessToken: String, @Field("cid") cid: Long, @Field("sid") sid: Long): Observable<LoadSessionResponse>

    /**
     * Seven form fields go out. quote, idx and activ are Ints, so flags are sent as numeric text
     * rather than true or false. detail is percent-encoded, so message text with line breaks,
     * ampersands or non-ASCII characters survives form encoding intact.
     */
    @FormUrlEncoded
    @POST("/messengerapi/SendMessage")
    fun sendMessengerMessage(@Header("Authorization") accessToken: String, @Field("detail") detail: String, @Field("id") id: Long, @Field("quote") quote: Int,
                             @Field("userId") userId: Long, @Field("idx") idx: Int, @Field("activ") activ: Int): Observable<SendMessageResponse>

    /**
     * The Kotlin parameter is called sessionId, but the form field on the wire is sid, the same
     * name loadSession, deleteMessage and stickMessage use.
     */
    @FormUrlEncoded
    @POST("/messengerapi/loadstickmessage")
    fun loadStickMessage(@Header("Authorization") accessToken: String, @Field("sid") sessionId: Long): Observable<LoadStickMessageResponse>

    /**
     * A message is addressed by two values together: the session in sid and the position idx. Both
     * are always sent.
     */
    @FormUrlEncoded
    @POST("/messengerapi/deletemessage")
    fun deleteMessage(@Header("Authorization") accessToken: String, @Field("sid") sessionId: Long, @Field("idx") idx: Int): Observable<DeleteMessageResponse>

    /**
     * keyword is a non-null String and is always sent. Retrofit percent-encodes it, so spaces and
     * symbols in the search text reach the server intact.
     */
    @FormUrlEncoded
    @POST("/messengerapi/Search")
    fun messagerSearch(@Header("Authorization") accessToken: String,
                       @Field("keyword") keyword: String): Observable<MessengerSearchResponse>

    /**
     * A Completable reports only completion or error, so any response body is discarded. The
     * method has no body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("/messengerapi/Ping")
    fun ping(@Header("Authorization") accessToken: String): Completable

    /**
     * ArraySet is an Iterable, so Retrofit writes one list field per element: a set holding 3 and
     * 7 becomes list=3&list=7, in the set's own iteration order. Being a set, it cannot repeat an
     * id. An empty set adds no list field at all, and the form body is then sent without it.
     */
    @FormUrlEncoded
    @POST("/messengerapi/CreateSession")
    fun createSession(@Header("Authorization") accessToken: String,
                      @Field("list") list: ArraySet<Long>): Observable<CreateGroupChatResponse>

    /**
     * The group is identified only by the sessionId form field. The field name here is sessionId,
     * not the sid used by the message calls above.
     */
    @FormUrlEncoded
    @POST("/messengerapi/Leave")
    fun leaveGroupChat(@Header("Authorization") accessToken: String, @Field("sessionId") sessionId: Long): Observable<GroupChatResponse>

    /**
     * list is encoded as one repeated list field per element, as in createSession, and sessionId
     * follows it. Member ids and the session id travel in the same form body.
     */
    @FormUrlEncoded
    @POST("/messengerapi/AddMember")
    fun addMemberToGroupChat(@Header("Authorization") accessToken: String,
                             @Field("list") list: ArraySet<Long>,
                             @Field("sessionId") sessionId: Long): Observable<GroupChatResponse>

    /**
     * The new name is sent as free text in the name field and percent-encoded. No length or
     * content check happens on the client side in this declaration.
     */
    @FormUrlEncoded
    @POST("/messengerapi/rename")
    fun renameGroupChat(@Header("Authorization") accessToken: String,
                        @Field("sessionId") sessionId: Long,
                        @Field("name") name: String): Observable<GroupChatResponse>

    /**
     * This request has the same sid and idx shape as deleteMessage but a different path and the
     * StickMessageResponse result type.
     */
    @FormUrlEncoded
    @POST("/messengerapi/stickmessage")
    fun stickMessage(@Header("Authorization") accessToken: String,
                     @Field("sid") sessionId: Long,
                     @Field("idx") idx: Int): Observable<StickMessageResponse>

    /**
     * This status change goes to the messenger API. changeUserStatus further down sends the same
     * status field name to the chat API with an orgId header, so the two are separate endpoints.
     */
    @FormUrlEncoded
    @POST("/messengerapi/ChangeStatus")
    fun changeInosUserStatus(@Header("Authorization") accessToken: String, @Field("status") status: Int): Observable<SuccessRespone>

    /**
     * uidList is a single String, unlike the ArraySet list fields elsewhere, so the caller must
     * join all user ids into one value in whatever form the server parses. The Kotlin name listUid
     * is not the wire name.
     */
    @FormUrlEncoded
    @POST("/messengerapi/GetUserStatuses")
    fun getUserStatuses(@Header("Authorization") accessToken: String,
                        @Field("uidList") listUid: String): Observable<GetUserStatusesResponse>

    /**
     * The organisation travels as the orgId HTTP header, not as a form field. With no body
     * parameter, the POST body is empty.
     */
    @POST("/agent/ChatApi/GetOnlineStatus")
    fun getOnlineStatus(@Header("Authorization") accessToken: String,
                        @Header("orgId") orgHeaderId: Long): Observable<UserStatusRespone>

    /**
     * This has the same header-only shape as getOnlineStatus, with an empty POST body. Only the
     * path and the ConversationsActiveRespone result differ.
     */
    @POST("/agent/ChatApi/GetActiveChats")
    fun getConversationsActive(@Header("Authorization") accessToken: String,
                               @Header("orgId") orgHeaderId: Long): Observable<ConversationsActiveRespone>

    /**
     * orgId is sent twice: once as the orgId header from orgHeaderId and once as the orgId form
     * field. They are separate arguments, so nothing here keeps the two values equal. The same
     * double sending appears in the other lookups in this group, in getKB and getKBCategory, and
     * in the customer type and source lookups.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/GetAllTicketTypes")
    fun getAllTicketTypes(@Header("Authorization") accessToken: String,
                          @Header("orgId") orgHeaderId: Long,
                          @Field("orgId") orgId: Long): Observable<TicketTypeRespone>

    /**
     * This call parses into TicketTypeRespone, the same type as getAllTicketTypes, so both lists
     * share one model and differ only by path.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/GetAllTicketType2s")
    fun getAllTicketType2s(@Header("Authorization") accessToken: String,
                           @Header("orgId") orgHeaderId: Long,
                           @Field("orgId") orgId: Long): Observable<TicketTypeRespone>

    /**
     * This has the same header-plus-field orgId pattern as the ticket type lookups; the result is
     * parsed as SiteRespone.
     */
    @FormUrlEncoded
    @POST("/agent/OrgApi/GetAllSites")
    fun getAllSite(@Header("Authorization") accessToken: String,
                   @Header("orgId") orgHeaderId: Long,
                   @Field("orgId") orgId: Long): Observable<SiteRespone>

    /**
     * The department list is requested with the same header-plus-field orgId pattern and parsed as
     * DepartmentRespone.
     */
    @FormUrlEncoded
    @POST("/agent/OrgApi/GetDepList")
    fun getDeparment(@Header("Authorization") accessToken: String,
                     @Header("orgId") orgHeaderId: Long,
                     @Field("orgId") orgId: Long): Observable<DepartmentRespone>

    /**
     * This path has no leading slash, so it is appended to the base URL's path, while its
     * neighbours starting with /agent are resolved from the host root. The two forms only reach
     * the same place when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("agent/OrgApi/GetAllNetworkUsers")
    fun getAllNetworkUser(@Header("Authorization") accessToken: String,
                          @Header("orgId") orgHeaderId: Long,
                          @Field("orgId") orgId: Long): Observable<UserNetworkResponse>

    @POST("/agent/TicketApi/SearchTicket")
    fun searchTicket(@Header("Authorization") accessToken: String,
                     @Header("orgId") orgHeaderId: Long, @Body model: TicketFilter): Observable<TicketRespone>

    /**
     * The TicketCreate object is the whole request body. Any validation of its contents happens
     * outside this declaration or on the server.
     */
    @POST("/agent/TicketApi/Create")
    fun createTicket(@Header("Authorization") accessToken: String,
                     @Header("orgId") orgHeaderId: Long, @Body model: TicketCreate): Observable<CreateTicketRespone>

    /**
     * ticketId is a Long form field. Related ticket calls below name the same kind of id field id,
     * so the wire name differs between methods.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/GetTicketDetail")
    fun getTicketDetail(@Header("Authorization") accessToken: String,
                        @Header("orgId") orgHeaderId: Long, @Field("ticketId") ticketId: Long): Observable<TicketDetailRespone>

    /**
     * The note text goes in the message field and is percent-encoded. id is the ticket's Long id.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/AddTicketNote")
    fun addTicketNote(@Header("Authorization") accessToken: String,
                      @Header("orgId") orgHeaderId: Long, @Field("id") id: Long, @Field("message") message: String): Observable<SuccessRespone>

    /**
     * This is a generic property update: prop names the property and val carries its new value,
     * both as free strings, so any conversion of a typed value to text happens before the call.
     * The Kotlin parameter value maps to the wire field val.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/UpdateProp")
    fun updateTicketProp(@Header("Authorization") accessToken: String,
                         @Header("orgId") orgHeaderId: Long, @Field("id") id: Long, @Field("prop") prop: String, @Field("val") value: String): Observable<SuccessRespone>

    /**
     * depId and userId are both non-null and always sent. A caller that changes only one of them
     * still has to supply a value for the other.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/UpdateAssignee")
    fun updateAssignee(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                       @Field("id") id: Long, @Field("depId") depId: Long, @Field("userId") userId: Long): Observable<SuccessRespone>

    /**
     * The history is requested by the ticket's id field alone, plus the token and orgId headers.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/GetTicketHistory")
    fun getTicketChatHistory(@Header("Authorization") accessToken: String,
                             @Header("orgId") orgHeaderId: Long, @Field("id") id: Long): Observable<TicketChatHistoryRespone>

    @FormUrlEncoded
    @POST("/agent/TicketApi/SendTicketMessage")
    fun sendTicketMessage(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                          @Field("id") id: Long, @Field("message") message: String?, @Field("attachs") attachsName: String?): Observable<SuccessRespone>

    /**
     * This method reads the same product list that saveTicketProducts writes. Here the ticket is
     * named by the id form field, while the save call takes a JSON-style body model instead.
     */
    @FormUrlEncoded
    @POST("/agent/TicketApi/GetTicketProductList")
    fun getTicketProducts(@Header("Authorization") accessToken: String,
                          @Header("orgId") orgHeaderId: Long, @Field("id") id: Long): Observable<TicketProductResponse>

    /**
     * The whole CreateTicketModel is the request body. Its result is SaveTicketResponse rather
     * than the SuccessRespone used by most write calls.
     */
    @POST("/agent/TicketApi/SaveTicketProductList")
    fun saveTicketProducts(@Header("Authorization") accessToken: String,
                           @Header("orgId") orgHeaderId: Long, @Body model: CreateTicketModel): Observable<SaveTicketResponse>

    /**
     * The chat is selected by the id form field. Live-chat calls elsewhere identify a conversation
     * by visitId, so the field names are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/GetChatHistory")
    fun getChatHistory(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long, @Field("id") id: Long): Observable<ChatHistoryRespone>

    @Multipart
    @POST("/Home/UploadCross")
    fun uploadCross(@Header("Authorization") accessToken: String, @Part file: MultipartBody.Part): Observable<UploadCrossResponse>

    /**
     * This is the same nameless-part upload as uploadCross, but under the ticket API with an orgId
     * header, and it parses into UploadFileRespone.
     */
    @Multipart
    @POST("/agent/TicketApi/UploadFile")
    fun uploadFile(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long, @Part file: MultipartBody.Part): Observable<UploadFileRespone>

    /**
     * The follower is given as a Long user id, and the Kotlin parameter id maps to the ticketId
     * field. This path also lacks a leading slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("agent/TicketApi/AddFollower")
    fun addFollower(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                    @Field("ticketId") id: Long, @Field("followerId") followerId: Long): Observable<SuccessRespone>

    /**
     * This request carries headers only, so it is sent as a POST with an empty body. Its relative
     * path INOS/... is appended to the base URL's path.
     */
    @POST("INOS/GetCurrentUserSolutions")
    fun getUserSolutions(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long): Observable<UserSolutionResponse>

    /**
     * This has the same header-only shape as getUserSolutions; only the path and the
     * AllSolutionsResponse type differ.
     */
    @POST("INOS/GetAllSolutions")
    fun getAllSolutions(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long): Observable<AllSolutionsResponse>

    /**
     * status is an Int code sent as form text. The organisation is carried only in the orgId
     * header here, with no orgId field.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/ChangeOnlineStatus")
    fun changeUserStatus(@Header("Authorization") accessToken: String,
                         @Header("orgId") orgHeaderId: Long, @Field("status") status: Int): Observable<SuccessRespone>

    /**
     * The visit is addressed by visitId, and the text travels percent-encoded in msg.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/Send")
    fun sendMessage(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long, @Field("visitId") visitId: Long,
                    @Field("msg") msg: String): Observable<SuccessRespone>

    /**
     * This request has exactly the same fields as sendMessage and differs only in the SendNote
     * path. Swapping the two methods would change which endpoint receives the text, with no
     * compile error.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/SendNote")
    fun sendMessageWhisper(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                           @Field("visitId") visitId: Long, @Field("msg") msg: String): Observable<SuccessRespone>

    @Multipart
    @POST("/agent/ChatApi/SendFile")
    fun sendFile(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                 @Part("visitId") visitId: Long, @Part file: MultipartBody.Part): Observable<SuccessRespone>

    /**
     * Joining sends both the visit and the chosen alias as Long form fields. There is no way to
     * join without supplying an aliasId.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/Join")
    fun joinedChat(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                   @Field("visitId") visitId: Long, @Field("aliasId") aliasId: Long): Observable<SuccessRespone>

    /**
     * Leaving needs only the visitId field besides the headers.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/Leave")
    fun leaveChat(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                  @Field("visitId") visitId: Long): Observable<SuccessRespone>

    /**
     * cateId, keyword and the paging values are non-null and always sent, so a caller cannot leave
     * any of them out of the form. orgId travels both as a header and as a field.
     */
    @FormUrlEncoded
    @POST("agent/ChatApi/KBSearch")
    fun getKB(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
              @Field("orgId") orgId: Long,
              @Field("cateId") cateId: Long,
              @Field("keyword") keyword: String,
              @Field("pageIndex") pageIndex: Int, @Field("pageSize") pageSize: Int): Observable<KBSearchResponse>

    /**
     * This uses the same header-plus-field orgId pattern as the other org-scoped lookups; the
     * result is KBCategoryListResponse.
     */
    @FormUrlEncoded
    @POST("agent/ChatApi/KBCategoryList")
    fun getKBCategory(@Header("Authorization") accessToken: String,
                      @Header("orgId") orgHeaderId: Long, @Field("orgId") orgId: Long): Observable<KBCategoryListResponse>

    /**
     * Shortcuts are selected by siteId rather than orgId. The organisation still goes in the orgId
     * header.
     */
    @FormUrlEncoded
    @POST("agent/ChatApi/ShortcutList")
    fun getShortcutList(@Header("Authorization") accessToken: String,
                        @Header("orgId") orgHeaderId: Long, @Field("siteId") siteId: Long): Observable<ShortcutResponse>

    /**
     * This is a generic property update like updateTicketProp, but the new value goes in a field
     * named value, not val. Copying one declaration to make the other without changing that name
     * would send the wrong field.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/UpdateVisitProp")
    fun updatePropVisitor(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                          @Field("id") id: Long, @Field("prop") prop: String, @Field("value") value: String): Observable<SuccessRespone>

    /**
     * The visitor id here is a String, while visits and chats elsewhere use Long ids. The Kotlin
     * parameter id maps to the visitorId field.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/GetVisitorInfo")
    fun getVisitorInfo(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                       @Field("visitorId") id: String): Observable<VisitorInfoRespone>

    /**
     * This takes the same String visitorId as getVisitorInfo and returns the visit list as
     * VisitHistoryRespone.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/GetVisitorVisitHistory")
    fun getVisitorVisitHistory(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                               @Field("visitorId") id: String): Observable<VisitHistoryRespone>

    /**
     * from and to are plain Strings, so their date format is whatever the caller produces. All six
     * fields are always sent, including userId.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/SearchChat")
    fun getHistoryChats(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                        @Field("userId") userId: Long,
                        @Field("from") from: String,
                        @Field("to") to: String,
                        @Field("pageIndex") pageIndex: Int, @Field("pageSize") pageSize: Int): Observable<HistoryChatsRespone>

    /**
     * The ChatFilter object is serialized as the body. Like searchTicket, this method has no form
     * fields.
     */
    @POST("/agent/ChatApi/Search")
    fun getHistoryMessaging(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                            @Body model: ChatFilter): Observable<HistoryMessagingRespone>

    /**
     * list is written as repeated list fields, one per element, and the status goes in the short
     * field name st. An empty set sends only st.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/UpdateEnableStatus")
    fun updateMessagingEnableStatus(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                                    @Field("list") list: ArraySet<Long>,
                                    @Field("st") status: Int): Observable<UpdateEnableStatusRespone>

    /**
     * This header-only request is sent as a POST with an empty body.
     */
    @POST("/agent/ChatApi/GetOnlineVisitors")
    fun getOnlineVisitors(@Header("Authorization") accessToken: String,
                          @Header("orgId") orgHeaderId: Long): Observable<OnlineVisitorRespone>

    /**
     * This is an empty-body POST under AccountApi. The chat-side alias list below is a separate
     * path with its own response type.
     */
    @POST("/agent/AccountApi/AliasList")
    fun getAlias(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long): Observable<AliasResponse>

    @POST("/agent/ChatApi/GetAliasList")
    fun getAliasList(@Header("Authorization") accessToken: String,
                     @Header("orgId") orgHeaderId: Long?): Observable<AliasRespone>

    /**
     * This header-only request is sent with an empty body and parses into GetCurrentUserResponse.
     * The path is sent with exactly the spelling given here.
     */
    @POST("/agent/AccountApi/GetCurrentUSer")
    fun getCurrentUser(@Header("Authorization") accessToken: String,
                       @Header("orgId") orgHeaderId: Long): Observable<GetCurrentUserResponse>

    /**
     * The alert settings are requested per siteId, sent as a Long form field.
     */
    @FormUrlEncoded
    @POST("/agent/ChatApi/GetAgentAlert")
    fun getAgentAlert(@Header("Authorization") accessToken: String,
                      @Header("orgId") orgHeaderId: Long, @Field("siteId") siteId: Long): Observable<AgentAlertResponse>

    /**
     * The notification is named by its Long id field. The response type is
     * ViewNotificationRespone.
     */
    @FormUrlEncoded
    @POST("/agent/NotificationApi/ViewNotification")
    fun viewNotification(@Header("Authorization") accessToken: String,
                         @Header("orgId") orgHeaderId: Long, @Field("id") id: Long): Observable<ViewNotificationRespone>

    /**
     * pageIndex and pageSize are nullable and are left out of the form when null, while status is
     * always sent. A caller can therefore request notifications without any paging fields.
     */
    @FormUrlEncoded
    @POST("/agent/NotificationApi/SearchNotification")
    fun searchNotification(@Header("Authorization") accessToken: String,
                           @Header("orgId") orgHeaderId: Long,
                           @Field("status") status: Int,
                           @Field("pageIndex") pageIndex: Int?, @Field("pageSize") pageSize: Int?): Observable<SearchNotificationRespone>

    /**
     * All four strings are non-null and always sent, even when changePassword is false, so callers
     * must supply placeholder values for the password fields. The Boolean goes out as the text
     * true or false. The image parameter is sent as the avatar field.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/ProfileEdit")
    fun proFileEdit(@Header("Authorization") accessToken: String,
                    @Header("orgId") orgHeaderId: Long,
                    @Field("name") name: String,
                    @Field("avatar") image: String,
                    @Field("oldPassword") oldPassword: String,
                    @Field("newPassword") newPassword: String,
                    @Field("changePassword") change: Boolean): Observable<SuccessRespone>

    /**
     * The device token is sent in the fbToken field. Registration and removal use the same field
     * and differ only in path.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/RegisterFirebaseAccount")
    fun registerFirebaseAccount(@Header("Authorization") accessToken: String,
                                @Header("orgId") orgHeaderId: Long,
                                @Field("fbToken") token: String): Observable<SuccessRespone>

    /**
     * This sends the same fbToken field as registerFirebaseAccount, to the removal path.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/RemoveFirebaseAccount")
    fun removeFirebaseAccount(@Header("Authorization") accessToken: String,
                              @Header("orgId") orgHeaderId: Long,
                              @Field("fbToken") token: String): Observable<SuccessRespone>

    /**
     * editCustomer and createCustomer send the same Customer body type and differ only in path.
     * Whatever distinguishes an edit from a create must be in the object itself or the path
     * chosen.
     */
    @POST("agent/CustomerApi/Edit")
    fun editCustomer(@Header("Authorization") accessToken: String,
                     @Header("orgId") orgHeaderId: Long,
                     @Body body: Customer): Observable<SuccessRespone>

    /**
     * This request has a body identical in type to editCustomer and is posted to the Create path.
     */
    @POST("agent/CustomerApi/Create")
    fun createCustomer(@Header("Authorization") accessToken: String,
                       @Header("orgId") orgHeaderId: Long,
                       @Body body: Customer): Observable<SuccessRespone>

    /**
     * The Kotlin parameter is named orgId, but its value goes out as the form field id, so this
     * request deletes by whatever id the caller passes there.
     */
    @FormUrlEncoded
    @POST("agent/CustomerApi/Delete")
    fun deleteCustomer(@Header("Authorization") accessToken: String,
                       @Header("orgId") orgHeaderId: Long,
                       @Field("id") orgId: Long): Observable<SuccessRespone>

    /**
     * Eleven form fields are declared, and only fromDate and toDate can be left out, because null
     * values are skipped. Every numeric filter, such as typeId, type2Id or sourceId, is always
     * sent, so a value like 0 reaches the server as 0 rather than being absent.
     */
    @FormUrlEncoded
    @POST("agent/CustomerApi/SearchCustomer")
    fun searchCustomer(@Header("Authorization") accessToken: String,
                       @Header("orgId") orgHeaderId: Long,
                       @Field("customerId") customerId: Long,
                       @Field("orgId") orgId: Long,
                       @Field("refCode") refCode: String,
                       @Field("keyword") keyword: String,
                       @Field("typeId") typeId: Long,
                       @Field("type2Id") type2Id: Long,
                       @Field("sourceId") sourceId: Long,
                       @Field("pageIndex") pageIndex: Int,
                       @Field("pageSize") pageSize: Int,
                       @Field("fromDate") fromDate: String?,
                       @Field("toDate") toDate: String?): Observable<SearchCustomerResponse>

    /**
     * This is an org-scoped lookup with orgId in both the header and the form, parsed as
     * CustomerTypeResponse.
     */
    @FormUrlEncoded
    @POST("agent/CustomerApi/GetAllTypes")
    fun getCustomerTypes(@Header("Authorization") accessToken: String,
                         @Header("orgId") orgHeaderId: Long,
                         @Field("orgId") orgId: Long): Observable<CustomerTypeResponse>

    /**
     * This has the same shape as getCustomerTypes, but a different path and the
     * CustomerType2Response type.
     */
    @FormUrlEncoded
    @POST("agent/CustomerApi/GetAllType2s")
    fun getCustomerType2s(@Header("Authorization") accessToken: String,
                          @Header("orgId") orgHeaderId: Long,
                          @Field("orgId") orgId: Long): Observable<CustomerType2Response>

    /**
     * This has the same org-scoped lookup shape, with the result parsed as
     * CustomerSourcesResponse.
     */
    @FormUrlEncoded
    @POST("agent/CustomerApi/GetAllSources")
    fun getCustomerSources(@Header("Authorization") accessToken: String,
                           @Header("orgId") orgHeaderId: Long,
                           @Field("orgId") orgId: Long): Observable<CustomerSourcesResponse>

    //Statistics
    @POST("agent/PluginQinvoiceApi/GetRefCodeList")
    fun getRefCodeList(@Header("Authorization") accessToken: String,
                       @Header("orgId") orgHeaderId: Long): Observable<RefCodeListResponse>

    /**
     * The commission detail is filtered by refCode and a fromDate to toDate range. All are
     * Strings, so the date format is set by the caller. The path is sent with exactly this
     * spelling.
     */
    @FormUrlEncoded
    @POST("agent/PluginQinvoiceApi/GetRefCodeComissionDetail")
    fun getRefCodeCommissionDetail(@Header("Authorization") accessToken: String,
                                   @Header("orgId") orgHeaderId: Long,
                                   @Field("refCode") refCode: String,
                                   @Field("fromDate") fromDate: String,
                                   @Field("toDate") toDate: String): Observable<CommissionResponse>

    /**
     * This report and the two that follow declare identical parameters, orgId, refCode, fromDate
     * and toDate, and differ only in path and response type. Switching between reports means
     * calling a different method with the same arguments.
     */
    @FormUrlEncoded
    @POST("agent/PluginQinvoiceApi/BcPhoiHopTrienKhai")
    fun getCoordinateDeploymentStatistic(@Header("Authorization") accessToken: String,
                                         @Header("orgId") orgHeaderId: Long,
                                         @Field("orgId") orgId: Long,
                                         @Field("refCode") refCode: String,
                                         @Field("fromDate") fromDate: String,
                                         @Field("toDate") toDate: String): Observable<CooDeploymentResponse>

    /**
     * This takes the same inputs as getCoordinateDeploymentStatistic and parses into
     * CooDeploymentTotalResponse.
     */
    @FormUrlEncoded
    @POST("agent/PluginQinvoiceApi/BcTHPhoiHopTrienKhai")
    fun getCoordinateDeploymentTotalStatistic(@Header("Authorization") accessToken: String,
                                              @Header("orgId") orgHeaderId: Long,
                                              @Field("orgId") orgId: Long,
                                              @Field("refCode") refCode: String,
                                              @Field("fromDate") fromDate: String,
                                              @Field("toDate") toDate: String): Observable<CooDeploymentTotalResponse>

    /**
     * This takes the same four inputs as the two reports above and parses into
     * ResultAdviceResponse.
     */
    @FormUrlEncoded
    @POST("agent/PluginQinvoiceApi/BcKQLienHeTuVan")
    fun getResultAdviceStatistic(@Header("Authorization") accessToken: String,
                                 @Header("orgId") orgHeaderId: Long,
                                 @Field("orgId") orgId: Long,
                                 @Field("refCode") refCode: String,
                                 @Field("fromDate") fromDate: String,
                                 @Field("toDate") toDate: String): Observable<ResultAdviceResponse>

    /**
     * No Authorization header is declared. The only input is the email form field.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/SendForgotPasswordEmail")
    fun sendForgotPasswordEmail(@Field("email") email: String): Observable<SuccessRespone>

    /**
     * No Authorization header is declared. email, code and the new password all travel as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/ResetPassword")
    fun resetPassword(@Field("email") email: String,
                      @Field("code") code: String,
                      @Field("password") password: String): Observable<SuccessRespone>

    /**
     * The AliasModel is the request body. aliasEdit posts the same type to a different path.
     */
    @POST("/agent/AccountApi/AliasAdd")
    fun aliasAdd(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                 @Body model: AliasModel): Observable<SuccessRespone>

    /**
     * This sends the same AliasModel body type as aliasAdd, to the AliasEdit path.
     */
    @POST("/agent/AccountApi/AliasEdit")
    fun aliasEdit(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                  @Body model: AliasModel): Observable<SuccessRespone>

    /**
     * Deletion uses a form field id rather than the AliasModel body used by add and edit.
     */
    @FormUrlEncoded
    @POST("/agent/AccountApi/AliasDelete")
    fun aliasDelete(@Header("Authorization") accessToken: String, @Header("orgId") orgHeaderId: Long,
                    @Field("id") id: Long): Observable<SuccessRespone>

    /**
     * This method shares its name with the contract sendMail further down; Kotlin tells the two
     * overloads apart by their parameter types. This one has a relative path, declares no headers,
     * and sends the MailGateBody through the converter.
     */
    @POST("emailapi/send")
    fun sendMail(@Body body: MailGateBody): Observable<MailGateResponse>

    //SysUser
    @POST("api/SysUser/WA_Sys_User_GetForCurrentUser")
    fun sysUserGet(@Body body: SysUserGetRequestBody): Observable<SysUserGetRespone>

    //Workspace
    @POST("INOS/GetUserPermissions")
    fun getWorkSpacePermission(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Body body: WSPermissionGetBody): Observable<WSPermissionResponse>

    //Notification
    @POST("Inos/GetNotifications")
    fun getNotifications(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body body: GetNotificationBody): Observable<InosNotificationResponse>

    /**
     * From here on, most calls carry the same three headers, Authorization, networkId and orgId,
     * plus a WAUserCode form field. notifications is a single String, so the caller serializes the
     * whole set of status changes into it. The result type is MyResponse.
     */
    @FormUrlEncoded
    @POST("INOS/UpdateNotificationStatus")
    fun updateNotificationStatus(@Header("Authorization") token: String,
                                 @Header("networkId") networkId: Long,
                                 @Header("orgId") orgId: Long,
                                 @Field("WAUserCode") userCode: String,
                                 @Field("notifications") notifications: String): Observable<MyResponse>

    //Customer
    @POST("Inventory/WA_Mst_Customer_Get")
    fun getCustomers(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Body body: CustomerGetBody): Observable<CustomerResponse>

    /**
     * getInvInNo, getInvOutNo and getMoveNo share one shape: WAUserCode only, parsed into
     * GenNoResponse. Only their paths differ.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InventoryInNo_GetSeq")
    fun getInvInNo(@Header("Authorization") token: String,
                   @Header("networkId") networkId: Long,
                   @Header("orgId") orgId: Long,
                   @Field("WAUserCode") userCode: String): Observable<GenNoResponse>

    /**
     * This call has the same shape as getInvInNo but a different path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InventoryOutNo_GetSeq")
    fun getInvOutNo(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String): Observable<GenNoResponse>

    /**
     * This call has the same shape as getInvInNo and is posted to the MoveOrd sequence path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_MoveOrd_GetSeq")
    fun getMoveNo(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String): Observable<GenNoResponse>

    //Inventory
    @FormUrlEncoded
    @POST("Inventory/WA_Rpt_Summary_In_Out_Sup_PivotSpecial")
    fun getRptInventory(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") waUserCode: String,
                        @Field("UserCode") userCode: String,
                        @Field("rptPivotSpecial") json: String,
                        @Field("ApprDTimeUTCFrom") dateFrom: String,
                        @Field("ApprDTimeUTCTo") dateTo: String): Observable<WSRptInventoryResponse>

    /**
     * The four filters and reportDate are non-null Strings that are always sent. An unused filter
     * still has to be passed as some string value.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Rpt_Inv_InventoryBalance")
    fun getReportBalance(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("invCode") invCode: String,
                         @Field("productCode") productCode: String,
                         @Field("productGrpCode") productGrpCode: String,
                         @Field("reportDate") reportDate: String): Observable<ReportInventoryBalanceResponse>

    /**
     * getOrderSummary and getOrderSummaryInBrand send the same two form fields and parse the same
     * OrderSummaryResponse. The InBrand variant uses the InBrand path and adds an AppVer header.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Rpt_OrderSummary_TotalProductForInv")
    fun getOrderSummary(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("orderNo") orderNo: String): Observable<OrderSummaryResponse>

    /**
     * The AppVer header value is sent exactly as the caller passes it; it appears on the InBrand
     * calls throughout this interface.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Rpt_OrderSummary_TotalProductForInv")
    fun getOrderSummaryInBrand(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Header("AppVer") appVer: String,
                               @Field("WAUserCode") userCode: String,
                               @Field("orderNo") orderNo: String): Observable<OrderSummaryResponse>

    @POST("Inventory/WA_Mst_ProductGroup_Get")
    fun getProductGroupType(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: ProductGroupGetBody): Observable<ProductGroupTypeResponse>

    /**
     * The search criteria travel in the InventoryInSearch body.
     */
    @POST("Inventory/WA_InvF_InventoryIn_Get")
    fun getInventoryIn(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Body model: InventoryInSearch): Observable<InventoryInResponse>

    /**
     * A single inbound record's detail is requested through InventoryInDetailGetBody.
     */
    @POST("Inventory/WA_InvF_InventoryIn_GetByIF_InvInNo")
    fun getInventoryInDetail(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Body body: InventoryInDetailGetBody): Observable<InventoryInDetailResponse>

    /**
     * The path begins with Mst_InvInType rather than Inventory, so this request goes under a
     * different relative prefix of the base URL.
     */
    @FormUrlEncoded
    @POST("Mst_InvInType/WA_Mst_InvInType_Get")
    fun getInventoryInType(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("WAUserCode") userCode: String,
                           @Field("pageIndex") pageIndex: Int,
                           @Field("pageSize") pageSize: Int): Observable<InventoryInTypeResponse>

    /**
     * This request parses into InventoryOutResponse, the same type getInventoryOuts uses for its
     * search, so detail and list share one model.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryOut_GetDetail")
    fun getInventoryOutDetail(@Header("Authorization") token: String,
                              @Header("networkId") networkId: Long,
                              @Header("orgId") orgId: Long,
                              @Field("WAUserCode") userCode: String,
                              @Field("invOutNo") invOutNo: String): Observable<InventoryOutResponse>

    /**
     * The product list is requested through a ProductGetBody and parsed as ProductComboResponse.
     */
    @POST("Inventory/WA_Mst_Product_Get")
    fun getInvProduct(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Body body: ProductGetBody): Observable<ProductComboResponse>

    /**
     * This has the same WAUserCode and paging shape as getInventoryInType, posted to the outbound
     * type path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Mst_InvOutType_Get")
    fun getInvOutType(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("pageIndex") pageIndex: Int,
                      @Field("pageSize") pageSize: Int): Observable<InventoryOutTypeResponse>

    /**
     * The RO list is fetched through a ROGetBody and parsed as ROGetResponse.
     */
    @POST("Inventory/WA_Ser_RO_Get")
    fun getInvRO(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Body body: ROGetBody): Observable<ROGetResponse>

    /**
     * The outbound search criteria travel in the InventoryOutSearch body.
     */
    @POST("Inventory/WA_InvF_InventoryOut_Search")
    fun getInventoryOuts(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body body: InventoryOutSearch): Observable<InventoryOutResponse>

    /**
     * getInventoryBalanceSerial, getInventoryBalanceLot and getInventoryBalance each take their
     * own body type and return a different response type. A caller has to pick the method that
     * matches the granularity it needs.
     */
    @POST("Inventory/WA_Inv_InventoryBalanceSerial_Get")
    fun getInventoryBalanceSerial(@Header("Authorization") token: String,
                                  @Header("networkId") networkId: Long,
                                  @Header("orgId") orgId: Long,
                                  @Body body: BalanceSerialBody): Observable<InvOutSerialResponse>

    /**
     * This is the lot-level balance request: it takes a BalanceLotBody and returns
     * InvOutLotResponse.
     */
    @POST("Inventory/WA_Inv_InventoryBalanceLot_Get")
    fun getInventoryBalanceLot(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Body body: BalanceLotBody): Observable<InvOutLotResponse>

    /**
     * This is the plain balance request: it takes a BalanceInvBody and returns
     * InventoryBalanceResponse.
     */
    @POST("Inventory/WA_Inv_InventoryBalance_Get")
    fun getInventoryBalance(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: BalanceInvBody): Observable<InventoryBalanceResponse>

    /**
     * The warehouse list is requested through an InventorySearchBody.
     */
    @POST("Inventory/WA_Mst_Inventory_Get")
    fun getInventory(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Body body: InventorySearchBody): Observable<InventoryResponse>

    /**
     * This InBrand request combines the AppVer header with a ProductInbrandBody body.
     */
    @POST("InBrand/WA_Mst_Product_Get")
    fun getProductInbrand(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Header("AppVer") appVer: String,
                          @Body body: ProductInbrandBody): Observable<ProductInbrandResponse>

    /**
     * Only invoiceCode is sent, and no headers are declared. The path prefix Inbrand is sent with
     * exactly this spelling, which differs in case from the InBrand prefix elsewhere.
     */
    @FormUrlEncoded
    @POST("Inbrand/WA_RptSv_Invoice_Invoice_Get")
    fun getInvoice(@Field("invoiceCode") invoiceCode: String): Observable<InvoiceResponse>

    /**
     * This has the same single-field shape as getInvoice, with the result parsed as PDFResponse.
     */
    @FormUrlEncoded
    @POST("Inbrand/WA_GetLinkPDFMobile")
    fun getPDF(@Field("invoiceCode") invoiceCode: String): Observable<PDFResponse>

    /**
     * The current-user lookups that follow have the same shape for each module: only the path
     * prefix changes, and the InBrand one alone adds AppVer. All parse into
     * CurrentUserInfoResponse.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUser(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Header("AppVer") appVer: String,
                          @Field("WAUserCode") user: String): Observable<CurrentUserInfoResponse>

    /**
     * This is the QContract variant of the current-user lookup.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUserContract(@Header("Authorization") token: String,
                                  @Header("networkId") networkId: Long,
                                  @Header("orgId") orgId: Long,
                                  @Field("WAUserCode") user: String): Observable<CurrentUserInfoResponse>

    /**
     * This is the DMS variant of the current-user lookup.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUserDms(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("WAUserCode") user: String): Observable<CurrentUserInfoResponse>

    /**
     * This is the Inventory variant of the current-user lookup.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUserInventory(@Header("Authorization") token: String,
                                   @Header("networkId") networkId: Long,
                                   @Header("orgId") orgId: Long,
                                   @Field("WAUserCode") user: String): Observable<CurrentUserInfoResponse>

    /**
     * This is the Qinvoice variant of the current-user lookup.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUserInvoice(@Header("Authorization") token: String,
                                 @Header("networkId") networkId: Long,
                                 @Header("orgId") orgId: Long,
                                 @Field("WAUserCode") user: String): Observable<CurrentUserInfoResponse>

    /**
     * This is the LQDMS variant of the current-user lookup.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Sys_User_GetForCurrentUser")
    fun getForCurrentUserLQDMS(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Field("WAUserCode") userCode: String): Observable<CurrentUserInfoResponse>

    /**
     * flagInOut is an Int sent as decimal text. invCode and invKeyword are always sent, so a
     * caller wanting no filter still passes string values.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Mst_Inventory_Get")
    fun getInbrandInventory(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Header("AppVer") appVer: String,
                            @Field("WAUserCode") userCode: String,
                            @Field("invCode") invCode: String,
                            @Field("invKeyword") invKeyword: String,
                            @Field("flagInOut") flagInOut: Int,
                            @Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<InventoryResponse>


    /**
     * customerKeyword and customerType are always-sent Strings, alongside the paging fields.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Mst_Customer_Get")
    fun getInbrandCustomers(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Header("AppVer") appVer: String,
                            @Field("WAUserCode") userCode: String,
                            @Field("customerKeyword") customerKeyword: String,
                            @Field("customerType") customerType: String,
                            @Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<CustomerResponse>

    //get Base URL
    @POST("InBrand/WA_MstSv_ProductCenter_ApiUrl_Get")
    fun getBaseUrlProduct(@Header("NetworkID") networkId: Long): Observable<UrlResponse>

    /**
     * This request carries only the NetworkID header, with an empty POST body, and no
     * Authorization. HTTP header names are case-insensitive, so NetworkID and networkId name the
     * same header.
     */
    @POST("QContract/WA_MstSv_QContract_ApiUrl_Get")
    fun getBaseUrlContract(@Header("NetworkID") networkId: Long): Observable<UrlResponse>

    /**
     * This has the same NetworkID-only shape as getBaseUrlProduct, posted to the DMS path.
     */
    @POST("DMS/WA_MstSv_ProductCenter_ApiUrl_Get")
    fun getBaseUrlProductDMS(@Header("NetworkID") networkId: Long): Observable<UrlResponse>

    //qcontract
    @POST("QContract/WA_Contract_Contract_Get")
    fun getContracts(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Body body: QContractGetBody): Observable<ContractResponse>

    /**
     * This request sends only contractCode and declares no headers.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_Contract_GetWithoutLogin")
    fun getQContract(@Field("contractCode") contractCode: String): Observable<ContractSearchResponse>

    /**
     * This has the standard three headers plus WAUserCode and paging, and is parsed as
     * ContractTypeResponse.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Mst_ContractType_Get")
    fun getContractTypes(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("pageIndex") pageIndex: Int,
                         @Field("pageSize") pageSize: Int): Observable<ContractTypeResponse>

    /**
     * This is the contract module's user list, paged like the type lookups.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Sys_User_Get")
    fun getUserContract(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("pageIndex") pageIndex: Int,
                        @Field("pageSize") pageSize: Int): Observable<UserContractGetResponse>

    /**
     * This is the currency list, paged like the other contract lookups.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Mst_CurrencyEx_Get")
    fun getCurrencyEx(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("pageIndex") pageIndex: Int,
                      @Field("pageSize") pageSize: Int): Observable<CurrencyExResponse>

    /**
     * contractPartyCancel and updateAffterApproved declare identical parameters and differ only in
     * path. networkIDCreate is a form field separate from the networkId header, so the two may
     * carry different values.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_ContractParty_Cancel")
    fun contractPartyCancel(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("contractParty") json: String,
                            @Field("networkIDCreate") netWorkID: Long): Observable<SuccessRespone>

    /**
     * This has the same three fields as contractPartyCancel and posts to the UpdAfterApproved
     * path.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_ContractParty_UpdAfterApproved")
    fun updateAffterApproved(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("WAUserCode") userCode: String,
                             @Field("contractParty") json: String,
                             @Field("networkIDCreate") netWorkID: Long): Observable<SuccessRespone>

    /**
     * The checker data is one String in the contractChecker field, serialized by the caller.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_Checker_Accept")
    fun checkerAccept(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("contractChecker") json: String): Observable<SuccessRespone>

    /**
     * This posts to the Contract_Save path; what the server does depends on the FlagIsDelete
     * string the caller passes. Form field names are sent verbatim, and this one is capitalised
     * differently from flagIsDelete in sendMail and the sign calls.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_Contract_Save")
    fun deleteContract(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("FlagIsDelete") flagIsDelete: String,
                       @Field("contract") contract: String): Observable<SuccessRespone>

    /**
     * Two serialized strings, contract and userInContract, are sent together in one form.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_UserInContract_Save")
    fun userInContractSave(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("WAUserCode") userCode: String,
                           @Field("contract") contract: String,
                           @Field("userInContract") userInContract: String): Observable<SuccessRespone>

    /**
     * utcOffset is an Int sent as decimal text: 7 becomes utcOffset=7 and -5 becomes utcOffset=-5.
     * The contract itself travels as one string in strRQT_Contract_Contract.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_SendMail")
    fun sendMail(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Field("WAUserCode") userCode: String,
                 @Field("flagIsDelete") flagIsDelete: String,
                 @Field("utcOffset") utcOffset: Int,
                 @Field("strRT_Contract_Contract") contractContract: String): Observable<SuccessRespone>

    /**
     * signContract and signAndSendMailContract declare identical parameters and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_SaveAndSign")
    fun signContract(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Field("WAUserCode") userCode: String,
                     @Field("flagIsDelete") flagIsDelete: String,
                     @Field("utcOffset") utcOffset: Int,
                     @Field("contractSign") contractSign: String): Observable<SuccessRespone>

    /**
     * This has the same fields as signContract and posts to the SaveAndSignAndSendMail path.
     */
    @FormUrlEncoded
    @POST("QContract/WA_Contract_SaveAndSignAndSendMail")
    fun signAndSendMailContract(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Field("WAUserCode") userCode: String,
                                @Field("flagIsDelete") flagIsDelete: String,
                                @Field("utcOffset") utcOffset: Int,
                                @Field("contractSign") contractSign: String): Observable<SuccessRespone>

    /**
     * In this group of approve, cancel and finish calls, the document number arrives in a
     * parameter named invInNo, but the wire field changes per call: invAudNo here, then
     * invfMoveOrd, invInNo, invOutNo or ifMONo.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InvAudit_Appr")
    fun approveInvAudit(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("invAudNo") invInNo: String,
                        @Field("remark") remark: String): Observable<SuccessRespone>

    /**
     * The move order is sent in the invfMoveOrd field. Unlike the audit and inbound approvals, no
     * remark field is declared.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_MoveOrd_Appr")
    fun approveInvMove(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("invfMoveOrd") invInNo: String): Observable<SuccessRespone>

    /**
     * This approval sends the inbound number as invInNo together with a remark.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryIn_Appr")
    fun approveInventory(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("invInNo") invInNo: String,
                         @Field("remark") remark: String): Observable<SuccessRespone>

    /**
     * The outbound number goes out as invOutNo, with a remark.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryOut_Appr")
    fun approveInventoryOut(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("invOutNo") invInNo: String,
                         @Field("remark") remark: String): Observable<SuccessRespone>

    /**
     * Audit cancellation sends invAudNo and remark, like approveInvAudit, but to the Cancel path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InvAudit_Cancel")
    fun cancelInvAudit(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("invAudNo") invInNo: String,
                       @Field("remark") remark: String): Observable<SuccessRespone>

    /**
     * The move order number goes out as ifMONo, a different field name from the invfMoveOrd used
     * by approveInvMove.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_MoveOrd_Cancel")
    fun cancelInvMove(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("ifMONo") invInNo: String): Observable<SuccessRespone>

    /**
     * Inbound cancellation sends only invInNo, with no remark.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryIn_Cancel")
    fun cancelInventory(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("invInNo") invInNo: String): Observable<SuccessRespone>

    /**
     * This has the same fields as cancelInventory and differs only in the Delete path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryIn_Delete")
    fun deleteInventory(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("invInNo") invInNo: String): Observable<SuccessRespone>

    /**
     * Outbound cancellation sends only invOutNo, with no remark.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryOut_Cancel")
    fun cancelInventoryOut(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("invOutNo") invInNo: String): Observable<SuccessRespone>

    /**
     * Finishing an audit sends invAudNo and remark, like approval, and differs only in path.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InvAudit_Finish")
    fun fihishInvAudit(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("invAudNo") invInNo: String,
                       @Field("remark") remark: String): Observable<SuccessRespone>

    /**
     * The audit data travels as one serialized string in the invAudit field.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InvAuditDtl_FlagAuditSpecial")
    fun flagAuditSpecial(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("invAudit") invAudit: String): Observable<SuccessRespone>

    /**
     * The audit search criteria travel in the AuditGetBody body.
     */
    @POST("Inventory/WA_InvF_InvAudit_Get")
    fun getInvAudit(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Body body: AuditGetBody): Observable<InvAuditResponse>

    /**
     * The move search criteria travel in the MoveGetBody body.
     */
    @POST("Inventory/WA_InvF_MoveOrd_Get")
    fun getInvMove(@Header("Authorization") token: String,
                   @Header("networkId") networkId: Long,
                   @Header("orgId") orgId: Long,
                   @Body body: MoveGetBody): Observable<InvMoveResponse>

    /**
     * saveInvMove, saveInventory and saveInventoryOut share one shape: a serialized document
     * string plus FlagIsDelete. The field name for the document differs per call.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_MoveOrd_Save")
    fun saveInvMove(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("invfMoveOrd") invfMoveOrd: String,
                    @Field("FlagIsDelete") deleteFlag: String): Observable<SuccessRespone>

    /**
     * This sends the inbound document in the inventoryIn field, with FlagIsDelete.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryIn_Save")
    fun saveInventory(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("inventoryIn") inventoryIn: String,
                      @Field("FlagIsDelete") deleteFlag: String): Observable<SuccessRespone>

    /**
     * This sends the outbound document in the inventoryOut field, with FlagIsDelete.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_InvF_InventoryOut_Save")
    fun saveInventoryOut(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("inventoryOut") inventoryOut: String,
                      @Field("FlagIsDelete") deleteFlag: String): Observable<SuccessRespone>

    /**
     * saveImportMap, saveMapBoxQr and saveMapCanBox send the same strLstInvInventoryVerifiedID
     * field to three different paths, so the path alone selects the operation.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Inv_InventoryVerifiedID_AddMulti_ForGenInvFIn")
    fun saveImportMap(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Header("AppVer") appVer: String,
                      @Field("WAUserCode") userCode: String,
                      @Field("strLstInvInventoryVerifiedID") json: String): Observable<SuccessRespone>

    /**
     * QRCodeOS is sent as one string, and the result is parsed as InvOutDtlResponse.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Inv_InvVerifiedID_CalcOutGenInAndOut")
    fun calcOutGenInAndOut(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Header("AppVer") appVer: String,
                           @Field("WAUserCode") userCode: String,
                           @Field("QRCodeOS") qrCodeOS: String): Observable<InvOutDtlResponse>

    /**
     * This sends the same field as saveImportMap, to the UpdBox path.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Inv_InventoryVerifiedID_UpdBox")
    fun saveMapBoxQr(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Header("AppVer") appVer: String,
                    @Field("WAUserCode") userCode: String,
                    @Field("strLstInvInventoryVerifiedID") inventoryVerifiedID: String): Observable<SuccessRespone>

    /**
     * This sends the same field as saveImportMap, to the UpdCanFromBox path.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Inv_InventoryVerifiedID_UpdCanFromBox")
    fun saveMapCanBox(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Header("AppVer") appVer: String,
                      @Field("WAUserCode") userCode: String,
                      @Field("strLstInvInventoryVerifiedID") lstInvInventoryVerifiedID: String): Observable<SuccessRespone>

    /**
     * The strRQ_Invoice_Invoice field is shared with the cancel, save and issue invoice calls
     * below. The invoice data is serialized by the caller into that one string.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_AllocatedInv")
    fun allocatedInvInvoiceOut(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Field("WAUserCode") userCode: String,
                               @Field("strRQ_Invoice_Invoice") body: String): Observable<SuccessRespone>

    /**
     * The lookup key goes in the ID_No field, from a parameter named tems.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Map_IDInBox_GetAllByIDNo")
    fun getBlock(@Header("Authorization") token: String,
                   @Header("networkId") networkId: Long,
                   @Header("orgId") orgId: Long,
                   @Header("AppVer") appVer: String,
                   @Field("WAUserCode") userCode: String,
                    @Field("ID_No") tems: String): Observable<BlockResponse>

    /**
     * addBlock and aupdateBlock send the same strRQ_Map_IDInBox field and differ only in the Add
     * and Upd paths.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Map_IDInBox_Add")
    fun addBlock(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Header("AppVer") appVer: String,
                 @Field("WAUserCode") userCode: String,
                 @Field("strRQ_Map_IDInBox") tems: String): Observable<SuccessRespone>

    /**
     * This sends the same field as addBlock, to the Upd path.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Map_IDInBox_Upd")
    fun aupdateBlock(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Header("AppVer") appVer: String,
                 @Field("WAUserCode") userCode: String,
                 @Field("strRQ_Map_IDInBox") tems: String): Observable<SuccessRespone>

    /**
     * Compared with getInvOutType, this InBrand variant adds an invOutType filter and the AppVer
     * header.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Mst_InvOutType_Get")
    fun getInvOutTypeInbrand(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Header("AppVer") appVer: String,
                             @Field("WAUserCode") userCode: String,
                             @Field("invOutType") invOutType: String,
                             @Field("pageIndex") pageIndex: Int,
                             @Field("pageSize") pageSize: Int): Observable<InventoryOutTypeResponse>

    /**
     * getInvoiceOut and getInvoiceIn both parse into InvoiceGetResponse, even though
     * searchInvoiceIn below uses InvoiceInGetResponse.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_Get")
    fun getInvoiceOut(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("invoiceCode") invoiceCode: String): Observable<InvoiceGetResponse>

    /**
     * This has the same fields as getInvoiceOut and posts to the InvoiceInput path.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_InvoiceInput_Get")
    fun getInvoiceIn(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Field("WAUserCode") userCode: String,
                     @Field("invoiceCode") invoiceCode: String): Observable<InvoiceGetResponse>

    /**
     * Both invoice searches take the same InvoiceOutGetBody type, but they return different
     * response types.
     */
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_Search")
    fun searchInvoiceOut(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body bodyOut: InvoiceOutGetBody): Observable<InvoiceGetResponse>

    /**
     * This search takes the same body type as searchInvoiceOut and is parsed as
     * InvoiceInGetResponse.
     */
    @POST("Qinvoice/WA_MobileGate_Invoice_InvoiceInput_Search")
    fun searchInvoiceIn(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body bodyOut: InvoiceOutGetBody): Observable<InvoiceInGetResponse>

    /**
     * This is the invoice type list, with WAUserCode and paging fields.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_Mst_InvoiceType_Get")
    fun getInvoiceType(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("pageIndex") pageIndex: Int,
                       @Field("pageSize") pageSize: Int): Observable<InvoiceTypeResponse>

    /**
     * This request carries only the networkId header and sends an empty POST body, with no
     * Authorization.
     */
    @POST("Qinvoice/WA_MstSv_Sys_User_Login")
    fun getSysUserLogin(@Header("networkId") networkId: Long): Observable<SysUserInvoiceResponse>


    /**
     * The cancel, save and issue invoice calls declare identical parameters and differ only in
     * path. Choosing the method therefore chooses the action.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_Cancel")
    fun cancelInvoiceOut(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("strRQ_Invoice_Invoice") body: String): Observable<SuccessRespone>

    /**
     * This posts to the Invoice_Save path with the same strRQ_Invoice_Invoice field as the cancel
     * and issue calls.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_Save")
    fun deleteInvoiceOut(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("strRQ_Invoice_Invoice") body: String): Observable<SuccessRespone>

    /**
     * This is the issue action, with the same field set as cancelInvoiceOut.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_MobileGate_Invoice_Invoice_Issued")
    fun issuedInvoiceOut(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("strRQ_Invoice_Invoice") body: String): Observable<SuccessRespone>

    /**
     * The tax code is sent in the mST field, along with the paging values.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_Mst_NNT_Get")
    fun getNNTInvoice(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("mST") mST: String,
                      @Field("pageIndex") pageIndex: Int,
                      @Field("pageSize") pageSize: Int): Observable<InvoiceNNTResponse>

    /**
     * The date range travels as two Strings in the ReportDTimeFrom and ReportDTimeTo fields.
     */
    @FormUrlEncoded
    @POST("Qinvoice/WA_Rpt_InvoiceForDashboard")
    fun getReportInvoice(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("ReportDTimeFrom") dateFrom: String,
                         @Field("ReportDTimeTo") dateTo: String): Observable<ReportInvoiceRespone>

//*************************************************
//Etem Phần hồi đi đường
//*************************************************
    @POST("InBrand/WA_MstSv_Mst_Network_GetMinVersion")
    @FormUrlEncoded
    fun getEtemMinVersion(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Header("AppVer") appVer: String,
                          @Field("WAUserCode") userCode: String): Observable<MinVersionResponse>

    @POST("InBrand/WA_Inv_InvVerifiedID_GetStatusQR")
    @FormUrlEncoded
    fun getStatusQr(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Header("AppVer") appVer: String,
                    @Field("WAUserCode") userCode: String,
                    @Field("ObjectQRMix") objectQRMix: String): Observable<GetStatusResponse>

    /**
     * searchExportInvOut and getExportInvOut both parse into ExportInvOutSearchResponse. The get
     * variant swaps the paging fields for IVerifiedIDInOutNo.
     */
    @POST("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Search")
    @FormUrlEncoded
    fun searchExportInvOut(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Header("AppVer") appVer: String,
                           @Field("WAUserCode") userCode: String,
                           @Field("QRCodeOS") qrCode: String,
                           @Field("pageIndex") pageIndex: Int,
                           @Field("pageSize") pageSize: Int): Observable<ExportInvOutSearchResponse>

    /**
     * This fetches one record by QRCodeOS plus IVerifiedIDInOutNo; both fields are always sent.
     */
    @POST("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Get")
    @FormUrlEncoded
    fun getExportInvOut(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Header("AppVer") appVer: String,
                        @Field("WAUserCode") userCode: String,
                        @Field("QRCodeOS") qrCode: String,
                        @Field("IVerifiedIDInOutNo") exportID: String): Observable<ExportInvOutSearchResponse>

    /**
     * This sends 25 positional String form fields, all non-null and always sent. The compiler
     * cannot catch two swapped arguments, since every field has the same type. The last field,
     * IVerifiedIDInOutNo, names the record being updated, which outGenInAndOut does not send.
     */
    @POST("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut_Upd")
    @FormUrlEncoded
    fun updateExportInvOut(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Header("AppVer") appVer: String,
                        @Field("WAUserCode") userCode: String,
                        @Field("FormOutType") formOutType: String,
                        @Field("InvOutCode") invOutCode: String,
                        @Field("ProductionDate") productionDate: String,
                        @Field("ShiftInCode") shiftInCode: String,
                        @Field("ProductionLotNo") productionLotNo: String,
                        @Field("PlateNo") plateNo: String,
                        @Field("MoocNo") moocNo: String,
                        @Field("DriverName") driverName: String,
                        @Field("DriverPhoneNo") driverPhoneNo: String,
                        @Field("CustomerCode") customerCode: String,
                        @Field("CustomerName") customerName: String,
                        @Field("Remark") remark: String,
                        @Field("UserKCS") userKCS: String,
                        @Field("InvOutType") invOutType: String,
                        @Field("RefNoSys") refNoSys: String,
                        @Field("RefNo") refNo: String,
                        @Field("RefType") refType: String,
                        @Field("UserMoveOrder") userMoveOrder: String,
                        @Field("TransportType") transportType: String,
                        @Field("ReceivePlace") receivePlace: String,
                        @Field("QRCodeOS") qrCodeOS: String,
                        @Field("lst_InventoryVerifiedID") lst_InventoryVerifiedID: String,
                        @Field("lst_InvVerifiedIDInOut") lstInv_VerifiedIDInOut: String,
                        @Field("IVerifiedIDInOutNo") inOutNo: String): Observable<SuccessRespone>


    /**
     * This uses the same first 24 fields as updateExportInvOut, but replaces IVerifiedIDInOutNo
     * with CreateTmpDTime and CreateTmpBy, for 26 fields in all.
     */
    @POST("InBrand/WA_Inv_InvVerifiedID_OutGenInAndOut")
    @FormUrlEncoded
    fun outGenInAndOut(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Header("AppVer") appVer: String,
                           @Field("WAUserCode") userCode: String,
                           @Field("FormOutType") formOutType: String,
                           @Field("InvOutCode") invOutCode: String,
                           @Field("ProductionDate") productionDate: String,
                           @Field("ShiftInCode") shiftInCode: String,
                           @Field("ProductionLotNo") productionLotNo: String,
                           @Field("PlateNo") plateNo: String,
                           @Field("MoocNo") moocNo: String,
                           @Field("DriverName") driverName: String,
                           @Field("DriverPhoneNo") driverPhoneNo: String,
                           @Field("CustomerCode") customerCode: String,
                           @Field("CustomerName") customerName: String,
                           @Field("Remark") remark: String,
                           @Field("UserKCS") userKCS: String,
                           @Field("InvOutType") invOutType: String,
                           @Field("RefNoSys") refNoSys: String,
                           @Field("RefNo") refNo: String,
                           @Field("RefType") refType: String,
                           @Field("UserMoveOrder") userMoveOrder: String,
                           @Field("TransportType") transportType: String,
                           @Field("ReceivePlace") receivePlace: String,
                           @Field("QRCodeOS") qrCodeOS: String,
                           @Field("lst_InventoryVerifiedID") lst_InventoryVerifiedID: String,
                           @Field("lst_InvVerifiedIDInOut") lstInv_VerifiedIDInOut: String,
                           @Field("CreateTmpDTime") createTmpDTime: String,
                           @Field("CreateTmpBy") createTmpBy: String): Observable<SuccessRespone>

    /**
     * This keeps the first 14 fields of outGenInAndOut and lst_InventoryVerifiedID, drops the
     * InvOutType-through-QRCodeOS group and lst_InvVerifiedIDInOut, and adds lst_InventoryGenBox
     * and lst_InventoryGenCarton, for 17 fields.
     */
    @POST("InBrand/WA_Inv_InvVerifiedID_OutGenOut")
    @FormUrlEncoded
    fun outGenOut(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Header("AppVer") appVer: String,
                           @Field("WAUserCode") userCode: String,
                           @Field("FormOutType") formOutType: String,
                           @Field("InvOutCode") invOutCode: String,
                           @Field("ProductionDate") productionDate: String,
                           @Field("ShiftInCode") shiftInCode: String,
                           @Field("ProductionLotNo") productionLotNo: String,
                           @Field("PlateNo") plateNo: String,
                           @Field("MoocNo") moocNo: String,
                           @Field("DriverName") driverName: String,
                           @Field("DriverPhoneNo") driverPhoneNo: String,
                           @Field("CustomerCode") customerCode: String,
                           @Field("CustomerName") customerName: String,
                           @Field("Remark") remark: String,
                           @Field("UserKCS") userKCS: String,
                           @Field("lst_InventoryVerifiedID") lst_InventoryVerifiedID: String,
                           @Field("lst_InventoryGenBox") lst_InventoryGenBox: String,
                           @Field("lst_InventoryGenCarton") lst_InventoryGenCarton: String): Observable<SuccessRespone>

    /**
     * This InBrand body request returns the same InventoryResponse type as getInventory and
     * getInbrandInventory.
     */
    @POST("InBrand/WA_Mst_Inventory_GetByUser")
    fun getInventoryByUser(@Header("Authorization") token: String,
                   @Header("networkId") networkId: Long,
                   @Header("orgId") orgId: Long,
                   @Header("AppVer") appVer: String,
                           @Body body: InventoryByUserBody): Observable<InventoryResponse>

    /**
     * No headers are declared. getProductSeri and getInfoSerial take the same kind of argument but
     * send it under different field names, objectMixCode and ObjectQRMix.
     */
    @POST("InBrand/WA_RptSv_Inv_InventoryVerifiedID_Get")
    @FormUrlEncoded
    fun getProductSeri(@Field("objectMixCode") objectMixCode: String,
                       @Field("pageIndex") pageIndex: Int,
                       @Field("pageSize") pageSize: Int): Observable<BalanceSerialResponse>

    /**
     * This request also declares no headers. Its argument goes out as ObjectQRMix, with paging
     * fields.
     */
    @POST("InBrand/WA_RptSv_Rpt_Inv_InventoryVerifiedIDForSearch")
    @FormUrlEncoded
    fun getInfoSerial(@Field("ObjectQRMix") objectMixCode: String,
                       @Field("pageIndex") pageIndex: Int,
                       @Field("pageSize") pageSize: Int): Observable<SerialForSearchResponse>

    /**
     * The device is looked up by the DeviceID form field, and the result is parsed as
     * CheckingDeviceResponse.
     */
    @POST("InBrand/WA_Mst_Device_GetByDeviceID")
    @FormUrlEncoded
    fun inbandCheckDeviceID(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Header("AppVer") appVer: String,
                            @Field("WAUserCode") userCode: String,
                            @Field("DeviceID") deviceId: String): Observable<CheckingDeviceResponse>

    /**
     * The PIN-based calls that follow declare no Authorization header. The record is selected by
     * idNo together with the pin field.
     */
    @POST("InBrand/WA_RptSv_InvID_UpdDealerNameUserFromPIN")
    @FormUrlEncoded
    fun updDealerNameUserFromPin(@Field("idNo") idNo: String,
                                 @Field("pin") pinCode: String,
                                 @Field("dealerNameUser") dealerNameUser: String): Observable<UpdWarrantyResponse>

    /**
     * UtcOffset is a String here, while the contract calls send utcOffset as an Int, so the caller
     * formats it as text.
     */
    @POST("InBrand/WA_RptSv_InvID_UpdWarrantyDateStartFromPIN")
    @FormUrlEncoded
    fun updWarrantyDateSrartFromPin(@Field("idNo") idNo: String,
                                         @Field("pin") pinCode: String,
                                         @Field("UtcOffset") utcOffset: String,
                                         @Field("dealerNameUser") dealerNameUser: String): Observable<UpdWarrantyResponse>

    /**
     * The path prefix is InBrandApp, not InBrand. The parameter named dealerNameUser is actually
     * sent as phoneNoUser.
     */
    @POST("InBrandApp/WA_RptSv_InvID_UpdPhoneNoUserFromPIN")
    @FormUrlEncoded
    fun updPhoneNoUserFromPin(@Field("idNo") idNo: String,
                                         @Field("pin") pinCode: String,
                                         @Field("phoneNoUser") dealerNameUser: String,
                              @Field("ipAddress") ipAddress: String): Observable<UpdWarrantyResponse>


    /**
     * The coordinates are Strings, so their numeric format is fixed by the caller before the call.
     * The result type here is SuccessRespone, not UpdWarrantyResponse.
     */
    @POST("InBrandApp/WA_RptSv_InvID_UpdGPSLocationFromPIN")
    @FormUrlEncoded
    fun updGPSLocationFromPIN(@Field("idNo") idNo: String,
                                         @Field("pin") pinCode: String,
                                         @Field("MapLongitude") mapLongitude: String,
                              @Field("MapLatitude") lat: String): Observable<SuccessRespone>


//*************************************************
//ETEMF phần hồi kinh doanh
//*************************************************

    @POST("ETemNN/WA_ELTS_Mst_NNT_GetByOrgID")
    fun getOrgInfo(@Header("NetworkID") networkId: Long,
                   @Header("OrgID") orgId: Long): Observable<OrgInfoResponse>

    /**
     * The search criteria travel in the EtemFEventKDESearchBody body.
     */
    @POST("ETemNN/WA_CTE_KDE_Search")
    fun searchEventKDEEtemF(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: EtemFEventKDESearchBody): Observable<EtemFEventKDEResponse>

    /**
     * This fetches by the CTECode field plus WAUserCode.
     */
    @FormUrlEncoded
    @POST("ETemNN/WA_CTE_KDE_Get")
    fun getKDEEtemF(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("CTECode") cteCode: String): Observable<EtemFKDEResponse>

    /**
     * The event is serialized into strRQEvent_Event and sent with a FlagIsDelete string.
     */
    @FormUrlEncoded
    @POST("ETemNN/WA_Event_Event_Save")
    fun saveEventEtemF(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("strRQEvent_Event") json: String,
                       @Field("FlagIsDelete") flagIsDelete: String): Observable<SuccessRespone>

    /**
     * getEventDetailEtemF and searchEventEtemF both parse into EtemFEventResponse, as do the two
     * trace-info event calls below.
     */
    @FormUrlEncoded
    @POST("ETemNN/WA_Event_Event_Get")
    fun getEventDetailEtemF(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("eventNo") eventNo: String): Observable<EtemFEventResponse>

    /**
     * The event search criteria travel in the EtemFEventSearchBody body.
     */
    @POST("ETemNN/WA_Event_Event_Search")
    fun searchEventEtemF(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: EtemFEventSearchBody): Observable<EtemFEventResponse>

    /**
     * The ETemNN product search returns DmsProductResponse, the same type as the DMS and LQDMS
     * product calls.
     */
    @FormUrlEncoded
    @POST("ETemNN/WA_Mst_Product_Search")
    fun searchProductEtemF(@Header("Authorization") token: String,
                                 @Header("networkId") networkId: Long,
                                 @Header("orgId") orgId: Long,
                                 @Field("WAUserCode") userCode: String,
                                 @Field("pageIndex") pageIndex: Int,
                                 @Field("pageSize") pageSize: Int
                            ): Observable<DmsProductResponse>

    /**
     * No headers are declared. QueryString is a form field in the body, not a URL query parameter.
     */
    @POST("ETemNN/WA_ELTS_Event_Event_Search")
    @FormUrlEncoded
    fun searchEventEtemFTraceInfo(@Field("QueryString") query: String,
                                  @Field("pageIndex") pageIndex: Int,
                                  @Field("pageSize") pageSize: Int): Observable<EtemFEventResponse>

    /**
     * Only the NetworkID and OrgID headers are declared, with no Authorization. Header names are
     * case-insensitive, so these match the networkId and orgId headers elsewhere.
     */
    @POST("ETemNN/WA_ELTS_Event_EventSpec_SearchByELTSEventId")
    @FormUrlEncoded
    fun getEventDetailEtemFTraceInfo(@Header("NetworkID") networkId: Long,
                                 @Header("OrgID") orgId: Long,
                                 @Field("CTECode") cteCode: String,
                                 @Field("ELTSEventId") id: String,
                                 @Field("pageIndex") pageIndex: Int,
                                 @Field("pageSize") pageSize: Int): Observable<EtemFEventResponse>

    /**
     * The customer search is paged and returns DmsCustomerResponse.
     */
    @POST("ETemNN/WA_Mst_Customer_Search")
    @FormUrlEncoded
    fun searchCustomerEtemF(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<DmsCustomerResponse>

    /**
     * The CTE search criteria travel in the EtemFCTESearchBody body.
     */
    @POST("ETemNN/WA_Mst_CTE_Search")
    fun searchCTEEtemF(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Body body: EtemFCTESearchBody): Observable<EtemFCTEResponse>

    /**
     * The DMS customer query is a body request using DmsCustomerGetBody.
     */
    @POST("DMS/WA_Mst_Customer_Get")
    fun getDmsCustomer(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Body body: DmsCustomerGetBody): Observable<DmsCustomerResponse>

    /**
     * The DMS product search takes a ProductDmsGetBody body.
     */
    @POST("DMS/WA_Mst_Product_Search")
    fun getDmsProductSearch(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: ProductDmsGetBody): Observable<DmsProductResponse>


//*************************************************
// LQDMS
//*************************************************

    // GET COMBOBOX
    @FormUrlEncoded
    @POST("LQDMS/WA_iNOS_Mst_BizField_Get")
    fun getBizField(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("pageIndex") pageIndex: Int,
                    @Field("pageSize") pageSize: Int): Observable<BizFeildGetResponse>

    /**
     * This is the government ID type list, with WAUserCode and paging fields.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_GovIDType_Get")
    fun getGovIDTypes(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("pageIndex") pageIndex: Int,
                      @Field("pageSize") pageSize: Int): Observable<GovIdTypeResponse>

    /**
     * The LQDMS lookups from here to getLQDmsOrderType are body requests, each with its own search
     * body type.
     */
    @POST("LQDMS/WA_Mst_CustomerType_Get")
    fun getCustomerType(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Body body: CustomerTypeSearchBody): Observable<LQDmsCustomerTypeResponse>

    /**
     * The customer source lookup takes a SourceSearchBody body.
     */
    @POST("LQDMS/WA_Mst_CustomerSource_Get")
    fun getSourceLQDms(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Body body: SourceSearchBody): Observable<SourceCustomerResponse>

    /**
     * The customer group lookup takes a CustomerGroupSearchBody body.
     */
    @POST("LQDMS/WA_Mst_CustomerGroup_Get")
    fun getCustomerGroup(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body body: CustomerGroupSearchBody): Observable<LQDmsCustomerGroupResponse>

    /**
     * The area lookup takes an AreaSearchBody body.
     */
    @POST("LQDMS/WA_Mst_Area_Get")
    fun getAreas(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Body body: AreaSearchBody): Observable<AreaGetResponse>

    /**
     * The province lookup takes a ProvinceSearchBody body.
     */
    @POST("LQDMS/WA_Mst_Province_Get")
    fun getProvinces(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Body body: ProvinceSearchBody): Observable<ProvinceGetResponse>

    /**
     * The district lookup takes a DistrictSearchBody body.
     */
    @POST("LQDMS/WA_Mst_District_Get")
    fun getDistricts(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Body body: DistrictSearchBody): Observable<DistrictGetResponse>

    /**
     * The ward lookup takes a WardSearchBody body.
     */
    @POST("LQDMS/WA_Mst_Ward_Get")
    fun getWards(@Header("Authorization") token: String,
                 @Header("networkId") networkId: Long,
                 @Header("orgId") orgId: Long,
                 @Body body: WardSearchBody): Observable<WardGetResponse>

    /**
     * The order type lookup takes an OrderTypeSearchBody body.
     */
    @POST("LQDMS/WA_Mst_OrderType_Get")
    fun getLQDmsOrderType(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Body body: OrderTypeSearchBody): Observable<LQDmsOrderTypeResponse>

    //Customer
    @POST("LQDMS/WA_Mst_Customer_Search")
    fun searchLQDmsCustomer(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: CustomerSearchBody): Observable<LQDmsCustomerResponse>

    /**
     * This looks up a customer by customerCodeSys and parses into the same LQDmsCustomerResponse
     * type as the search.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Get")
    fun getDetailLQDmsCustomer(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Field("WAUserCode") userCode: String,
                               @Field("customerCodeSys") customerCodeSys: String): Observable<LQDmsCustomerResponse>

    /**
     * The create, update and delete customer calls send the same strRQ_Mst_Customer field and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_LQDMS_Create")
    fun createCustomerLQDms(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("strRQ_Mst_Customer") strRQCustomer: String): Observable<SuccessRespone>

    /**
     * This sends the same field as createCustomerLQDms, to the Update path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_LQDMS_Update")
    fun updateCustomerLQDms(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("strRQ_Mst_Customer") strRQCustomer: String): Observable<SuccessRespone>

    /**
     * This sends the same field as createCustomerLQDms, to the Delete path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_LQDMS_Delete")
    fun deleteCustomerLQDms(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("strRQ_Mst_Customer") strRQCustomer: String): Observable<SuccessRespone>

    //Order
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_Save")
    fun saveOrderLQDms(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("strRQ_Ord_OrderSR") ordOrderSR: String,
                       @Field("strRQ_Mst_Customer") customer: String): Observable<SuccessRespone>


    /**
     * The order search criteria travel in the LQDmsOrderSearchBody body.
     */
    @POST("LQDMS/WA_Ord_OrderSR_Search")
    fun searchLQDmsOrder(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body body: LQDmsOrderSearchBody): Observable<LQDmsOrderGetResponse>

    /**
     * Both OrderNo and orderNoSys are non-null and always sent, so a caller that knows only one of
     * them still supplies a value for the other.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_Get")
    fun getLQDmsOrder(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("OrderNo") orderNo: String,
                      @Field("orderNoSys") orderNoSys: String): Observable<LQDmsOrderGetResponse>

    /**
     * getSeqCommonCustomer and getSeqCommon send the same two fields and both parse into
     * SeqCommonResponse. Only the path differs.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Seq_Common_Customer_Get")
    fun getSeqCommonCustomer(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("WAUserCode") userCode: String,
                             @Field("SequenceType") sequenceType: String): Observable<SeqCommonResponse>

    /**
     * This sends the same fields as getSeqCommonCustomer, to the common sequence path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Seq_Common_Get")
    fun getSeqCommon(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Field("WAUserCode") userCode: String,
                     @Field("SequenceType") sequenceType: String): Observable<SeqCommonResponse>

    /**
     * The approve, payment-approve, cancel and delete order calls send the same strRQ_Ord_OrderSR
     * field. Only the path selects the action.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_Approve")
    fun approveOrderLQDms(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") userCode: String,
                          @Field("strRQ_Ord_OrderSR") ordOrderSR: String): Observable<SuccessRespone>

    /**
     * This is the payment-approval variant, with the same field as approveOrderLQDms.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_ApprPmt")
    fun approvePmtOrderLQDms(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") userCode: String,
                          @Field("strRQ_Ord_OrderSR") ordOrderSR: String): Observable<SuccessRespone>

    /**
     * This is the cancel variant, with the same field as approveOrderLQDms.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_Cancel")
    fun cancelOrderLQDsm(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("strRQ_Ord_OrderSR") ordOrderSR: String): Observable<SuccessRespone>

    /**
     * This is the delete variant, with the same field as approveOrderLQDms.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_OrderSR_Delete")
    fun deleteOrderLQDms(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("strRQ_Ord_OrderSR") ordOrderSR: String): Observable<SuccessRespone>

    /**
     * The order goes in a field named ordOder, with exactly that spelling, which calcOrderPrm also
     * uses.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Ord_Order_CalcPrm")
    fun calcLQDmsOrderPrm(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") userCode: String,
                          @Field("ordOder") ordOder: String): Observable<CalcPromotionResponse>

    /**
     * This fetches a promotion by the PRMCodeSys field.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Prm_Promotion_Get")
    fun getLQDmsPromotion(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") userCode: String,
                          @Field("PRMCodeSys") prmCodeSys: String): Observable<PromotionDmsResponse>

    /**
     * The promotion search criteria travel in the LQDmsPromotionSearchBody body.
     */
    @POST("LQDMS/WA_Prm_Promotion_Search")
    fun getLQDmsPromotionSearch(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Body body: LQDmsPromotionSearchBody): Observable<PromotionDmsResponse>

    /**
     * flagActive is a String, so its values are set by the caller as text. The DMS versions of
     * these type lookups declare no such field.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_PromotionMainType_Get")
    fun getLQDmsPromotionMainType(@Header("Authorization") token: String,
                                  @Header("networkId") networkId: Long,
                                  @Header("orgId") orgId: Long,
                                  @Field("WAUserCode") userCode: String,
                                  @Field("flagActive") flagActive: String,
                                  @Field("pageIndex") pageIndex: Int,
                                  @Field("pageSize") pageSize: Int): Observable<PromotionMainTypeResponse>

    /**
     * This has the same fields as getLQDmsPromotionMainType and posts to the PrmType path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_PromotionPrmType_Get")
    fun getLQDmsPromotionPrmType(@Header("Authorization") token: String,
                                 @Header("networkId") networkId: Long,
                                 @Header("orgId") orgId: Long,
                                 @Field("WAUserCode") userCode: String,
                                 @Field("flagActive") flagActive: String,
                                 @Field("pageIndex") pageIndex: Int,
                                 @Field("pageSize") pageSize: Int): Observable<PromotionPrmTypeResponse>

    // Generate Order
    @POST("LQDMS/WA_Ord_OrderSR_Generate")
    fun generateOrderSR(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Body body: GenerateOrderSRBody): Observable<SuccessRespone>

    //Sale
    @POST("LQDMS/WA_Sys_User_Get")
    fun getSysUserLQDms(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Body body: LQDmsSysUserGetBody): Observable<SysUserResponse>

    //Customer Potential
    @POST("LQDMS/WA_Mst_Customer_Potential_Search")
    fun getCustomerPotential(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Body body: CustomerPotentialBody): Observable<CustomerPotentialResponse>

    /**
     * Unlike most LQDMS writes, this sends no WAUserCode field. It carries two serialized strings,
     * the potential record and the customer.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Save")
    fun saveCustomerPotential(@Header("Authorization") token: String,
                              @Header("networkId") networkId: Long,
                              @Header("orgId") orgId: Long,
                              @Field("strRQ_Mst_Customer_Potential") customerPotential: String,
                              @Field("strRQ_Mst_Customer") customer: String): Observable<SuccessRespone>

    /**
     * The record is sent as one serialized string, again without WAUserCode.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Delete")
    fun deleteCustomerPotential(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Field("strRQ_Mst_Customer_Potential") customerPotential: String
    ): Observable<SuccessRespone>

    /**
     * The confirm, reject and close calls send the same single field and differ only in path.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Confirmed")
    fun approveCustomerPotential(@Header("Authorization") token: String,
                                 @Header("networkId") networkId: Long,
                                 @Header("orgId") orgId: Long,
                                 @Field("strRQ_Mst_Customer_Potential") customerPotential: String): Observable<SuccessRespone>

    /**
     * This is the reject variant, with the same field as approveCustomerPotential.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Rejected")
    fun cancelCustomerPotential(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Field("strRQ_Mst_Customer_Potential") customerPotential: String): Observable<SuccessRespone>

    /**
     * This is the close variant, with the same field as approveCustomerPotential.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Closed")
    fun finishCustomerPotential(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Field("strRQ_Mst_Customer_Potential") customerPotential: String): Observable<SuccessRespone>

    /**
     * The record is looked up by dealCode and parsed into the same CustomerPotentialResponse type
     * as the search.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Customer_Potential_Get")
    fun getCustomerPotentialDtl(@Header("Authorization") token: String,
                                @Header("networkId") networkId: Long,
                                @Header("orgId") orgId: Long,
                                @Field("WAUserCode") waUserCode: String,
                                @Field("dealCode") dealCode: String
    ): Observable<CustomerPotentialResponse>

    //Product
    @POST("LQDMS/WA_Mst_Product_Search")
    fun searchLQDmsProduct(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Body body: ProductSearchBody): Observable<DmsProductResponse>

    /**
     * A product is fetched by ProductCode, and the result uses DmsProductResponse, as the search
     * does.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Product_Get")
    fun getDetailLQDmsProduct(@Header("Authorization") token: String,
                              @Header("networkId") networkId: Long,
                              @Header("orgId") orgId: Long,
                              @Field("WAUserCode") userCode: String,
                              @Field("ProductCode") productCode: String): Observable<DmsProductResponse>

    /**
     * No WAUserCode field is declared, so only ProductCode and the headers identify the request.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_Product_RecommendAndNew_Get")
    fun getDetailProductRecommendAndNew(@Header("Authorization") token: String,
                                        @Header("networkId") networkId: Long,
                                        @Header("orgId") orgId: Long,
                                        @Field("ProductCode") productCode: String): Observable<ProductRecommendAndNewResponse>

    /**
     * This reuses ProductSearchBody from searchLQDmsProduct, but posts it to the RecommendAndNew
     * path and gets a different response type.
     */
    @POST("LQDMS/WA_Mst_Product_RecommendAndNew_Search")
    fun searchProductRecommendAndNew(@Header("Authorization") token: String,
                                     @Header("networkId") networkId: Long,
                                     @Header("orgId") orgId: Long,
                                     @Body body: ProductSearchBody): Observable<ProductRecommendAndNewResponse>

    /**
     * The BOM and service searches each take their own body type and both parse into
     * DmsProductResponse.
     */
    @POST("LQDMS/WA_Mst_PrdPrice_GetProductBOM_Search")
    fun searchLQDmsProductBom(@Header("Authorization") token: String,
                              @Header("networkId") networkId: Long,
                              @Header("orgId") orgId: Long,
                              @Body body: ProductBomSearchBody): Observable<DmsProductResponse>

    /**
     * The service search takes a ProductServiceSearchBody body.
     */
    @POST("LQDMS/WA_Mst_PrdPrice_GetProductService_Search")
    fun searchLQDmsProductService(@Header("Authorization") token: String,
                                  @Header("networkId") networkId: Long,
                                  @Header("orgId") orgId: Long,
                                  @Body body: ProductServiceSearchBody): Observable<DmsProductResponse>

    /**
     * getPrdPriceByListCondition and getProductByPrdPrice send the same strRQ_Mst_PrdPrice field,
     * and neither sends WAUserCode. They return price and product responses respectively.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_PrdPrice_GetByListCondition")
    fun getPrdPriceByListCondition(@Header("Authorization") token: String,
                                   @Header("networkId") networkId: Long,
                                   @Header("orgId") orgId: Long,
                                   @Field("strRQ_Mst_PrdPrice") prdPrice: String): Observable<PrdPriceResponse>

    /**
     * This sends the same field as getPrdPriceByListCondition, to the GetProduct path, and returns
     * DmsProductResponse.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_PrdPrice_GetProduct")
    fun getProductByPrdPrice(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("strRQ_Mst_PrdPrice") prdPrice: String): Observable<DmsProductResponse>

    //Payment
    @FormUrlEncoded
    @POST("LQDMS/WA_Pmt_PaymentOrder_Approve")
    fun getPaymentOrderApprove(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Field("strRQ_Pmt_PaymentOrder") paymentOrder: String): Observable<SuccessRespone>

    /**
     * The payment order travels as one serialized string in strRQ_Pmt_PaymentOrder, with no
     * WAUserCode field.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Pmt_PaymentOrder_Cancel")
    fun cancelPaymentOrder(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("strRQ_Pmt_PaymentOrder") paymentOrder: String): Observable<SuccessRespone>

    /**
     * getPaymentOrderGet and getPaymentOrderSearch take the same body type and return the same
     * type, and differ only in path.
     */
    @POST("LQDMS/WA_Pmt_PaymentOrder_Get")
    fun getPaymentOrderGet(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Body body: LQDmsPaymentGetBody): Observable<PaymentResponse>

    /**
     * This is the search variant of getPaymentOrderGet.
     */
    @POST("LQDMS/WA_Pmt_PaymentOrder_Search")
    fun getPaymentOrderSearch(@Header("Authorization") token: String,
                              @Header("networkId") networkId: Long,
                              @Header("orgId") orgId: Long,
                              @Body body: LQDmsPaymentGetBody): Observable<PaymentResponse>

    /**
     * Saving sends the same strRQ_Pmt_PaymentOrder field as approve and cancel; the path selects
     * the action.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Pmt_PaymentOrder_Save")
    fun getPaymentOrderSave(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("strRQ_Pmt_PaymentOrder") paymentOrder: String): Observable<SuccessRespone>

    /**
     * voucherID and lstVoucherID are both always sent, so a caller using only one of them still
     * supplies the other.
     */
    @FormUrlEncoded
    @POST("LQDMS/WA_Mst_IssueVoucherDtl_Get")
    fun getIssueVoucherDtl(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("WAUserCode") userCode: String,
                           @Field("voucherID") voucherID: String,
                           @Field("lstVoucherID") lstVoucherID: String,
                           @Field("pageIndex") pageIndex: Int,
                           @Field("pageSize") pageSize: Int): Observable<IssueVoucherDtlResponse>

    // Commission payment
    @POST("LQDMS/WA_Cms_CommissionPmt_Search")
    fun getCommissionPmtSearch(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Body body: CommissionPmtBody): Observable<CmsCommissionPmtSearchResponse>

    //Công Nợ Trả Trước
    @POST("LQDMS/WA_Cms_DebtPmt_Search")
    fun getDebtPmtSearch(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Body body: DebtPmtBody): Observable<CmsDebtPmtSearchResponse>

    //Debt summary reports
    @POST("LQDMS/WA_Rpt_DebtSum_OfLQ")
    fun getDebtSumOfLQ(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Body body: DebtSumOfLQBody): Observable<LQDmsRptCommissionLQResponse>

    /**
     * getDebtSumOfLQ and getDebtSumOfLQDtl take the same body type and return the same type, and
     * differ only in path.
     */
    @POST("LQDMS/WA_Rpt_DebtSum_OfLQ_Detail")
    fun getDebtSumOfLQDtl(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Body body: DebtSumOfLQBody): Observable<LQDmsRptCommissionLQResponse>

    /**
     * The partner summary takes a DebtSumOfPartnerBody body.
     */
    @POST("LQDMS/WA_Rpt_DebtSum_OfPartner")
    fun getDebtSumOfPartner(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: DebtSumOfPartnerBody): Observable<LQDmsRptDebtPartnerResponse>

    /**
     * This is the detail variant of getDebtSumOfPartner, with the same body and response types.
     */
    @POST("LQDMS/WA_Rpt_DebtSum_OfPartner_Detail")
    fun getDebtSumOfPartnerDtl(@Header("Authorization") token: String,
                               @Header("networkId") networkId: Long,
                               @Header("orgId") orgId: Long,
                               @Body body: DebtSumOfPartnerBody): Observable<LQDmsRptDebtPartnerResponse>

    //Get InfoBill VAT
    @POST("LQDMS/WA_Mst_GovTaxID_Get")
    fun getGovTax(@Header("Authorization") token: String,
                  @Header("networkId") networkId: Long,
                  @Header("orgId") orgId: Long,
                  @Body body: GovTaxIdGetBody): Observable<GovTaxIdGetResponse>

    //Payment Partner
    @POST("LQDMS/WA_Mst_Partner_Get")
    fun getLQDmsPartner(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Body body: PartnerGetBody): Observable<LQDmsPartnerGetResponse>

    //Commission Policy
    @POST("LQDMS/WA_Mst_CommissionPolicy_GetForOrder")
    fun getCommissionPolicy(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Body body: CommissionPolicyGetBody): Observable<CommissionPolicyResponse>

    //DMS
    @FormUrlEncoded
    @POST("DMS/WA_Seq_Common_Get")
    fun getSeqCommonDms(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("SequenceType") type: String): Observable<OrderNoResponse>

    /**
     * flagOrderType is a String filter sent alongside the paging fields.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_OrderType_Get")
    fun getOrderType(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Field("WAUserCode") user: String,
                     @Field("flagOrderType") flagOrderType: String,
                     @Field("pageIndex") pageIndex: Int,
                     @Field("pageSize") pageSize: Int): Observable<OrderTypeResponse>

    /**
     * This sends eleven form fields, all non-null and always sent. The product name field here is
     * productName, while the Inventory and InBrand variants send prodcutName, so the wire names
     * are not interchangeable between these endpoints.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Ord_OrderDL_Get")
    fun getOrderDealerDms(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") user: String,
                          @Field("productName") prodcutName: String,
                          @Field("productKey") productKey: String,
                          @Field("orderStatus") orderStatus: String,
                          @Field("orderDLNoSys") orderDLNoSys: String,
                          @Field("fromdate") fromdate: String,
                          @Field("todate") todate: String,
                          @Field("apprDTimeFrom") apprDTimeFrom: String,
                          @Field("apprDTimeTo") apprDTimeTo: String,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<OrderDealerResponse>

    /**
     * This variant sends eight fields: it has no productKey or approval-time range, and it spells
     * the name field prodcutName.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Ord_OrderDL_Get")
    fun getOrderDealerInv(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") user: String,
                          @Field("prodcutName") prodcutName: String,
                          @Field("orderStatus") orderStatus: String,
                          @Field("orderDLNoSys") orderDLNoSys: String,
                          @Field("fromdate") fromdate: String,
                          @Field("todate") todate: String,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<OrderDealerResponse>

    /**
     * This has the same eight fields as getOrderDealerInv, plus the AppVer header, under the
     * InBrand path.
     */
    @FormUrlEncoded
    @POST("InBrand/WA_Ord_OrderDL_Get")
    fun getOrderDealerInBrand(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                              @Header("AppVer") appVer: String,
                          @Field("WAUserCode") user: String,
                          @Field("prodcutName") prodcutName: String,
                          @Field("orderStatus") orderStatus: String,
                          @Field("orderDLNoSys") orderDLNoSys: String,
                          @Field("fromdate") fromdate: String,
                          @Field("todate") todate: String,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<OrderDealerResponse>

    /**
     * The number parameter is named orderDLNoSys, but it goes out as orderSRNoSys. The rest of the
     * fields match getOrderDealerDms.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Ord_OrderSR_Get")
    fun getOrderRetailDms(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") user: String,
                          @Field("productName") prodcutName: String,
                          @Field("productKey") productKey: String,
                          @Field("orderStatus") orderStatus: String,
                          @Field("orderSRNoSys") orderDLNoSys: String,
                          @Field("fromdate") fromdate: String,
                          @Field("todate") todate: String,
                          @Field("apprDTimeFrom") apprDTimeFrom: String,
                          @Field("apprDTimeTo") apprDTimeTo: String,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<OrderRetailResponse>

    /**
     * This has the same eight-field Inventory shape as getOrderDealerInv, with orderSRNoSys in
     * place of orderDLNoSys.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Ord_OrderSR_Get")
    fun getOrderRetailInv(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Field("WAUserCode") user: String,
                          @Field("prodcutName") prodcutName: String,
                          @Field("orderStatus") orderStatus: String,
                          @Field("orderSRNoSys") orderDLNoSys: String,
                          @Field("fromdate") fromdate: String,
                          @Field("todate") todate: String,
                          @Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int): Observable<OrderRetailResponse>

    /**
     * The number goes out as orderSONoSys. Otherwise this has the DMS eleven-field shape.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Ord_OrderSO_Get")
    fun getOrderSellOutDms(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("WAUserCode") user: String,
                           @Field("productName") prodcutName: String,
                           @Field("productKey") productKey: String,
                           @Field("orderStatus") orderStatus: String,
                           @Field("orderSONoSys") orderDLNoSys: String,
                           @Field("fromdate") fromdate: String,
                           @Field("todate") todate: String,
                           @Field("apprDTimeFrom") apprDTimeFrom: String,
                           @Field("apprDTimeTo") apprDTimeTo: String,
                           @Field("pageIndex") pageIndex: Int,
                           @Field("pageSize") pageSize: Int): Observable<OrderSellOutResponse>

    /**
     * This has the Inventory eight-field shape, with the orderSONoSys field.
     */
    @FormUrlEncoded
    @POST("Inventory/WA_Ord_OrderSO_Get")
    fun getOrderSellOutInv(@Header("Authorization") token: String,
                           @Header("networkId") networkId: Long,
                           @Header("orgId") orgId: Long,
                           @Field("WAUserCode") user: String,
                           @Field("prodcutName") prodcutName: String,
                           @Field("orderStatus") orderStatus: String,
                           @Field("orderSONoSys") orderDLNoSys: String,
                           @Field("fromdate") fromdate: String,
                           @Field("todate") todate: String,
                           @Field("pageIndex") pageIndex: Int,
                           @Field("pageSize") pageSize: Int): Observable<OrderSellOutResponse>

    /**
     * The product group list is paged by pageIndex and pageSize.
     */
    @POST("DMS/WA_Mst_ProductGroup_Get")
    @FormUrlEncoded
    fun getProductGroup(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("pageIndex") pageIndex: Int,
                        @Field("pageSize") pageSize: Int): Observable<ProductGroupResponse>

    /**
     * The price query takes a PrdPriceGetBody body.
     */
    @POST("DMS/WA_Mst_PrdPrice_Get")
    fun getPrdPrice(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Body body: PrdPriceGetBody): Observable<GetPrdPriceResponse>

    /**
     * Unlike the LQDMS version, this sends WAUserCode along with strRQ_Mst_PrdPrice, and it parses
     * into GetPrdPriceResponse.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_PrdPrice_GetByListCondition")
    fun getPrdPriceCondition(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("WAUserCode") userCode: String,
                             @Field("strRQ_Mst_PrdPrice") prdPrice: String): Observable<GetPrdPriceResponse>

    /**
     * The price detail query takes a PrdPriceDetailGetBody body.
     */
    @POST("DMS/WA_Mst_PrdPriceDtl_Get")
    fun getPrdPriceDetail(@Header("Authorization") token: String,
                          @Header("networkId") networkId: Long,
                          @Header("orgId") orgId: Long,
                          @Body body: PrdPriceDetailGetBody): Observable<PrdPriceDetailResponse>

    /**
     * Fifteen form fields are declared, all non-null Strings or Ints that are always sent. Every
     * unused filter still travels as whatever value the caller passes.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Prm_Promotion_Get")
    fun getPromotionDms(@Header("Authorization") token: String,
                        @Header("networkId") networkId: Long,
                        @Header("orgId") orgId: Long,
                        @Field("WAUserCode") userCode: String,
                        @Field("PRMCode") prmCode: String,
                        @Field("prmKeyword") prmKeyword: String,
                        @Field("EffDTimeStart") effDTimeStart: String,
                        @Field("EffDTimeEnd") effDTimeEnd: String,
                        @Field("PRMMainType") prmMainType: String,
                        @Field("PRMPrdType") prmPrdType: String,
                        @Field("PRMName") prmName: String,
                        @Field("RefCodeMain") refCodeMain: String,
                        @Field("RefCode") refCode: String,
                        @Field("productKeyword") productKeyword: String,
                        @Field("DateFrom") dateFrom: String,
                        @Field("DateTo") dateTo: String,
                        @Field("pageIndex") pageIndex: Int,
                        @Field("pageSize") pageSize: Int): Observable<PromotionDmsResponse>

    /**
     * Unlike the LQDMS versions, this declares no flagActive field.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_PromotionMainType_Get")
    fun getPromotionMainType(@Header("Authorization") token: String,
                             @Header("networkId") networkId: Long,
                             @Header("orgId") orgId: Long,
                             @Field("WAUserCode") userCode: String,
                             @Field("pageIndex") pageIndex: Int,
                             @Field("pageSize") pageSize: Int): Observable<PromotionMainTypeResponse>

    /**
     * This has the same shape as getPromotionMainType and posts to the PrmType path.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_PromotionPrmType_Get")
    fun getPromotionPrmType(@Header("Authorization") token: String,
                            @Header("networkId") networkId: Long,
                            @Header("orgId") orgId: Long,
                            @Field("WAUserCode") userCode: String,
                            @Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<PromotionPrmTypeResponse>

    /**
     * The payment query takes a PaymentGetBody body.
     */
    @POST("DMS/WA_Pmt_PaymentOrder_Get")
    fun getPayment(@Header("Authorization") token: String,
                   @Header("networkId") networkId: Long,
                   @Header("orgId") orgId: Long,
                   @Body body: PaymentGetBody): Observable<PaymentResponse>

    /**
     * The order and its vouchers travel as two separate serialized strings, with a FlagIsDelete
     * string.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Pmt_PaymentOrder_Save")
    fun savePayment(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("paymentOrder") paymentOrder: String,
                    @Field("paymentOrderVoucher") paymentOrderVoucher: String,
                    @Field("FlagIsDelete") deleteFlag: String): Observable<SuccessRespone>

    /**
     * This sends only the serialized paymentOrder and returns ProcessPaymentResponse.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Pmt_PaymentOrder_Process")
    fun processPayment(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("paymentOrder") paymentOrder: String): Observable<ProcessPaymentResponse>

    /**
     * lstVoucherID and Rt_Cols_Mst_IssueVoucherDtl are each one String, so the caller serializes
     * them beforehand.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_IssueVoucherDtl_Get")
    fun getVoucherDtlDms(@Header("Authorization") token: String,
                         @Header("networkId") networkId: Long,
                         @Header("orgId") orgId: Long,
                         @Field("WAUserCode") userCode: String,
                         @Field("pageIndex") pageIndex: Int,
                         @Field("pageSize") pageSize: Int,
                         @Field("lstVoucherID") lstVoucherID: String,
                         @Field("Rt_Cols_Mst_IssueVoucherDtl") rtCols: String): Observable<VoucherDtlResponse>

    @GET("rp/preview")
    fun genPDF(@Query("key") token: String,
               @Query("outputFormat") template: String): Observable<String>

    /**
     * The three order saves send the order in fields named ordOrderSR, ordOrderDL and ordOrderSO
     * respectively, and all return OrderSaveResponse.
     */
    @POST("DMS/WA_Ord_OrderSR_Save")
    @FormUrlEncoded
    fun saveOrderSR(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("ordOrderSR") order: String): Observable<OrderSaveResponse>

    /**
     * This saves a DL order, sent in the ordOrderDL field.
     */
    @POST("DMS/WA_Ord_OrderDL_Save")
    @FormUrlEncoded
    fun saveOrderDL(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("ordOrderDL") order: String): Observable<OrderSaveResponse>

    /**
     * This saves an SO order, sent in the ordOrderSO field.
     */
    @POST("DMS/WA_Ord_OrderSO_Save")
    @FormUrlEncoded
    fun saveOrderSO(@Header("Authorization") token: String,
                    @Header("networkId") networkId: Long,
                    @Header("orgId") orgId: Long,
                    @Field("WAUserCode") userCode: String,
                    @Field("ordOrderSO") order: String): Observable<OrderSaveResponse>

    /**
     * The approval resends the serialized order in the same ordOrderSR field used when saving.
     */
    @POST("DMS/WA_Ord_OrderSR_Approve")
    @FormUrlEncoded
    fun approveOrderSR(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("ordOrderSR") ordOderSR: String): Observable<SuccessRespone>

    /**
     * The approval sends the order in ordOrderSO, as saveOrderSO does.
     */
    @POST("DMS/WA_Ord_OrderSO_Approve")
    @FormUrlEncoded
    fun approveOrderSO(@Header("Authorization") token: String,
                       @Header("networkId") networkId: Long,
                       @Header("orgId") orgId: Long,
                       @Field("WAUserCode") userCode: String,
                       @Field("ordOrderSO") ordOderSO: String): Observable<SuccessRespone>

    /**
     * This sends the same ordOder field as calcLQDmsOrderPrm, to the DMS path.
     */
    @POST("DMS/WA_Ord_Order_CalcPrm")
    @FormUrlEncoded
    fun calcOrderPrm(@Header("Authorization") token: String,
                     @Header("networkId") networkId: Long,
                     @Header("orgId") orgId: Long,
                     @Field("WAUserCode") userCode: String,
                     @Field("ordOder") ordOder: String): Observable<CalcPromotionResponse>

    /**
     * The product is fetched by productCode; the LQDMS equivalent spells the field ProductCode.
     */
    @FormUrlEncoded
    @POST("DMS/WA_Mst_Product_Get")
    fun getDmsProduct(@Header("Authorization") token: String,
                      @Header("networkId") networkId: Long,
                      @Header("orgId") orgId: Long,
                      @Field("WAUserCode") userCode: String,
                      @Field("productCode") productCode: String): Observable<DmsProductResponse>
}
