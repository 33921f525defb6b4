/*
 * Sends ticket requests (listing, detail, creation, lookups, updates, chat messages, notes and
 * products) through apiServiceSkycic and hands each result to the attached TicketViewPresenter.
 * Every request runs on executorThread, is observed on uiThread, and goes to a private onReceiver
 * handler that checks the response's success flag before calling the view. Network failures go to
 * onError instead. attachView has to be called before responses arrive, because every view call is
 * a safe call and results that arrive with no view are dropped. All subscriptions share one
 * CompositeDisposable, so dispose cancels every pending request at once.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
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
import com.ellalor.ecore.modules.skycic_ticket.mvp.view.TicketViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The injected ApiService and the two schedulers are passed to BasePresenter, and the request
 * methods below read them back through the inherited apiServiceSkycic, uiThread and executorThread
 * properties.
 */
class TicketPresenter @Inject constructor(@Named("skycic") apiServiceSkycic: ApiService, @Named("ui_thread") uiThread: Scheduler, @Named("executor_thread") executorThread: Scheduler) : BasePresenter(null, apiServiceSkycic = apiServiceSkycic, uiThread = uiThread, executorThread = executorThread), Presenter {
    /**
     * Stays null until attachView runs. Handlers use safe calls on it, so a response that arrives
     * earlier produces no callback.
     */
    private var viewPresenter: TicketViewPresenter? = null

    /**
     * Collects the subscription of every request. With RxJava, once dispose() has been called,
     * anything added later is disposed at once, so the presenter cannot issue requests again after
     * dispose.
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Shared serializer that turns errorData into the text shown by showError. The log lines
     * create their own Gson instances.
     */
    private val gson = Gson()

    /**
     * The !! throws a NullPointerException synchronously if apiServiceSkycic is null, before
     * anything is added to the composite. The request methods below share this same subscribe
     * pattern. A listing whose success flag is false is only logged and never reaches the view.
     */
    fun getTicket(token: String, orgID: Long, model: TicketFilter){
        compositeDisposable?.add(
            apiServiceSkycic?.searchTicket(accessToken = token, orgHeaderId = orgID, model = model)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverTicket, { e -> onError(e, "Không lấy được danh sách ticket")})
        )
    }

    /**
     * A detail response with success false is dropped without any callback to the view.
     */
    fun getTicketDetail(token: String, orgID: Long, ticketId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getTicketDetail(accessToken = token, orgHeaderId= orgID, ticketId = ticketId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverDetail, { e -> onError(e, "Không lấy được chi tiết TICKET")})
        )
    }

    /**
     * A server-side failure reaches the view as showError with the serialized errorData appended
     * to the message.
     */
    fun createTicket(token: String, orgID: Long, model: TicketCreate){
        compositeDisposable?.add(
            apiServiceSkycic?.createTicket(accessToken = token, orgHeaderId = orgID, model = model)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverCreate, { e -> onError(e, "Không tạo được TICKET")})
        )
    }

    /**
     * Both orgId and orgHeaderId are passed through to the API unchanged. With an empty error
     * message, onError shows nothing, so a network failure here leaves the view without a
     * callback.
     */
    fun getDepartment(token: String, orgId: Long, orgHeaderId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getDeparment(accessToken = token, orgId = orgId, orgHeaderId= orgHeaderId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverDepartment, { e -> onError(e, "")})
        )
    }

    /**
     * Both failure paths are silent here: network errors because of the empty message, and success
     * false because onReceiverType has no else branch.
     */
    fun getTicketType(token: String, orgId: Long, orgHeaderId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getAllTicketTypes(accessToken = token, orgId = orgId, orgHeaderId= orgHeaderId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverType, { e -> onError(e, "")})
        )
    }

    /**
     * Uses a different API method from getTicketType but the same response type. Results are
     * routed to showTicketType2, so the view can keep the two lists apart.
     */
    fun getTicketType2(token: String, orgId: Long, orgHeaderId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getAllTicketType2s(accessToken = token, orgId = orgId, orgHeaderId= orgHeaderId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverType2, { e -> onError(e, "")})
        )
    }

    /**
     * Like the other lookups, network errors and unsuccessful responses both give the view no
     * callback.
     */
    fun getTicketSite(token: String, orgId: Long, orgHeaderId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getAllSite(accessToken = token, orgId = orgId, orgHeaderId= orgHeaderId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSite, { e -> onError(e, "")})
        )
    }

    /**
     * On success the view receives the whole UserNetworkResponse rather than an extracted list.
     */
    fun getAllUserNetwork(token: String, orgId: Long, orgHeaderId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getAllNetworkUser(accessToken = token, orgId = orgId, orgHeaderId= orgHeaderId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUser, { e -> onError(e, "")})
        )
    }

    /**
     * prop names the ticket field to change, and value carries its new value as a string. This
     * method and updateAssignee both finish in onReceiverUpdate, so the view cannot tell which
     * update succeeded.
     */
    fun updateTicketProp(token: String, orgID: Long, ticketId: Long, prop: String, value: String){
        compositeDisposable?.add(
            apiServiceSkycic?.updateTicketProp(accessToken = token, orgHeaderId= orgID, id = ticketId,prop = prop, value = value)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUpdate, { e -> onError(e, "Update không thành công")})
        )
    }

    /**
     * depId and userId are sent together in one request, and success triggers the same
     * updatePropTicketSuccess callback as a property update.
     */
    fun updateAssignee(token: String, orgID: Long, ticketId: Long, depId: Long, userId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.updateAssignee(accessToken = token, orgHeaderId= orgID, id = ticketId,depId = depId, userId = userId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverUpdate, { e -> onError(e, "Update không thành công")})
        )
    }

    /**
     * The orgId parameter is sent as the orgHeaderId header. A response with success false
     * produces no view callback.
     */
    fun addFollower(token: String, orgId: Long, ticketId: Long, followerId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.addFollower(accessToken = token, orgHeaderId = orgId, id= ticketId, followerId = followerId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverAdd, { e -> onError(e, "Add không thành công")})
        )
    }

    fun getTicketChatHistory(token: String, orgID: Long, ticketId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getTicketChatHistory(accessToken = token, orgHeaderId= orgID, id = ticketId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverHistory, { e -> onError(e, "Không lấy được lịch sử chat")})
        )
    }

    /**
     * Both message and attachs may be null and are passed unchanged, attachs as attachsName.
     */
    fun sendTicketMessage(token: String, orgID: Long, ticketId: Long, message: String?, attachs: String?){
        compositeDisposable?.add(
            apiServiceSkycic?.sendTicketMessage(accessToken = token, orgHeaderId= orgID, id = ticketId,
                message = message, attachsName = attachs)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverSend, { e -> onError(e, "Không gửi được tin nhắn")})
        )
    }

    /**
     * Uses the same error text as sendTicketMessage, but success goes to a separate callback,
     * sendNoteTicketSuccess.
     */
    fun sendTicketNote(token: String, orgID: Long, ticketId: Long, message: String){
        compositeDisposable?.add(
            apiServiceSkycic?.addTicketNote(accessToken = token, orgHeaderId= orgID, id = ticketId, message = message)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverNote, { e -> onError(e, "Không gửi được tin nhắn")})
        )
    }

    /**
     * Network failures are silent, while a response with success false still reaches showError
     * through onReceiverAddProducts.
     */
    fun saveTicketProduct(token: String, orgID: Long, model: CreateTicketModel){
        compositeDisposable?.add(
            apiServiceSkycic?.saveTicketProducts(accessToken = token, orgHeaderId= orgID, model = model)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverAddProducts, { e -> onError(e, "")})
        )
    }

    /**
     * The product list is taken from response.data(). Network failures are silent because of the
     * empty message.
     */
    fun getTicketProducts(token: String, orgID: Long, ticketId: Long){
        compositeDisposable?.add(
            apiServiceSkycic?.getTicketProducts(accessToken = token, orgHeaderId= orgID, id = ticketId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(this::onReceiverGetProducts, { e -> onError(e, "")})
        )
    }

    /**
     * Logs the whole response under the TICKETLOG tag before branching, so failures appear in the
     * log as well as in the view.
     */
    private fun onReceiverGetProducts(response: TicketProductResponse){
        Log.d("TICKETLOG", "response: ${Gson().toJson(response)}")
        if (response.success){
            viewPresenter?.showTicketProducts(response.data())
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Không lấy được dữ liệu \n $error")
        }
    }

    private fun onReceiverAddProducts(response: SaveTicketResponse){
        Log.d("TICKETLOG", "response: ${Gson().toJson(response)}")
        if (response.success){
            viewPresenter?.saveTicketProductSuccess()
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Lưu thất bại \n $error")
        }
    }

    /**
     * Notes and messages show the same error text, so only the appended errorData tells the two
     * failures apart.
     */
    private fun onReceiverNote(response: SuccessRespone){
        if (response.success){
            viewPresenter?.sendNoteTicketSuccess()
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Không gửi được tin nhắn \n $error")
        }
    }

    private fun onReceiverSend(response: SuccessRespone){
        if (response.success){
            viewPresenter?.sendMessageTicketSuccess()
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Không gửi được tin nhắn \n $error")
        }
    }

    private fun onReceiverHistory(response: TicketChatHistoryRespone){
        if (response.success){
            viewPresenter?.showTicketChatHistory(response.data())
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Không lấy được lịch sử chat \n $error")
        }
    }

    /**
     * If success is false, the view gets neither a success callback nor an error.
     */
    private fun onReceiverAdd(response: SuccessRespone){
        if (response.success){
            viewPresenter?.addFollowerSuccess()
        }
    }

    private fun onReceiverUpdate(response: SuccessRespone){
        if (response.success){
            viewPresenter?.updatePropTicketSuccess()
        }
    }

    /**
     * Reads the data property directly, unlike most handlers, which call data(). An unsuccessful
     * response is ignored.
     */
    private fun onReceiverDetail(response: TicketDetailRespone){
        if (response.success){
            viewPresenter?.showTicketDetail(response.data)
        }
    }

    private fun onReceiverUser(response: UserNetworkResponse){
        if (response.success){
            viewPresenter?.showUser(response)
        }
    }

    /**
     * Site, type, type2 and user handlers share this shape: they forward on success and do nothing
     * otherwise.
     */
    private fun onReceiverSite(response: SiteRespone){
        if (response.success){
            viewPresenter?.showSite(response.data())
        }
    }

    private fun onReceiverType2(response: TicketTypeRespone){
        if (response.success){
            viewPresenter?.showTicketType2(response.data())
        }
    }

    private fun onReceiverType(response: TicketTypeRespone){
        if (response.success){
            viewPresenter?.showTicketType(response.data())
        }
    }

    private fun onReceiverDepartment(response: DepartmentRespone){
        if (response.success){
            viewPresenter?.showDepartment(response.data())
        } else{
            // Serializes the entire response rather than only errorData, so the error text
            // includes the success flag and all the other fields.
            val error = gson.toJson(response)
            viewPresenter?.showError("Error \n $error")
        }
    }

    private fun onReceiverCreate(response: CreateTicketRespone){
        if (response.success){
            viewPresenter?.createSuccess()
        } else{
            val error = gson.toJson(response.errorData)
            viewPresenter?.showError("Không tạo được TICKET \n $error")
        }
    }

    /**
     * A successful response with null data gives no callback, so the view keeps whatever list it
     * already had. A failed response is only logged.
     */
    private fun onReceiverTicket(response: TicketRespone){
        if (response.success){
            if (response.data != null){
                viewPresenter?.showTickets(response.data)
            }
        } else{
            Log.d("TICKETLOG", Gson().toJson(response))
        }
    }

    override fun attachView(view: View) {
        // The unchecked cast throws ClassCastException if the view does not implement
        // TicketViewPresenter. Calling this again replaces the previous view.
        viewPresenter = view as TicketViewPresenter
    }

    // An empty message means the error is ignored silently.
    private fun onError(throwable: Throwable, message: String){
        // For example, the message "X" and a throwable whose message is "timeout" produce "X \n
        // timeout". A null throwable message appears as the text "null".
        if (message != ""){
            viewPresenter?.showError("$message \n ${throwable.message}")
        }

    }

    /**
     * Cancels all pending requests but leaves viewPresenter set. Handlers receive nothing after
     * this because the subscriptions are disposed.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }

}
