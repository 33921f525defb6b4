/*
 * Runs the log DAO operations from EtemDatabase on the io scheduler with RxJava and forwards each
 * result to the attached LogViewPresenter. Results arriving before attachView are dropped by the
 * null-safe view calls. Every subscription goes into one CompositeDisposable. After dispose(), any
 * newly added subscription is disposed at once.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.content.Context
import android.util.Log

import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.main.mvp.view.LogViewPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LogPresenter(private val context: Context) : Presenter {

    private var viewPresenter: LogViewPresenter? = null
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun attachView(view: View) {
        // Throws ClassCastException if the view does not implement LogViewPresenter.
        viewPresenter = view as LogViewPresenter
    }

    fun addLog(log: LogModel) {
        compositeDisposable?.let {
            // If logDao() is null, the callable returns null, which Single.fromCallable reports as
            // an error, so onError runs instead of onReceiverAdd.
            val o = Single.fromCallable {
                EtemDatabase.getDataBase(context).logDao()?.insertLog(log)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            it.add(
                o.subscribe(
                    { result ->
                        onReceiverAdd(result)
                    }, { error -> onError("addLog", error) }
                )
            )
        }
    }

    fun getAllLogs() {
        compositeDisposable?.let {
            // The !! throws synchronously when logDao() is null, so the caller gets that exception
            // and onError is never reached.
            val o = EtemDatabase.getDataBase(context).logDao()?.getAllLog()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).take(1)
            it.add(
                o.subscribe(
                    { result -> onReceiverAllLogs(result) },
                    { error -> onError("getAllLogs", error) }
                )
            )
        }
    }

    fun deleteAllLog() {
        compositeDisposable?.let {
            val o = Single.fromCallable {
                EtemDatabase.getDataBase(context).logDao()?.deleteAllLog()
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            it.add(
                o.subscribe(
                    { result -> onReceiverDeleteLog(result) },
                    { error -> onError("deleteAllLog", error) }
                )
            )
        }
    }

    /**
     * Shares the delete callback with deleteAllLog, so the view cannot tell which deletion
     * finished.
     */
    fun deleteLogLimit() {
        compositeDisposable?.let {
            val o = Single.fromCallable {
                EtemDatabase.getDataBase(context).logDao()?.deleteLogLimit()
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            it.add(
                o.subscribe(
                    { result -> onReceiverDeleteLog(result) },
                    { error -> onError("deleteLogLimit", error) }
                )
            )
        }
    }

    private fun onReceiverAllLogs(logs: List<LogModel>) {
        viewPresenter?.getAllLogsSuccess(logs)
    }

    /**
     * The returned insert result is ignored; only success is signalled.
     */
    private fun onReceiverAdd(result: Long?) {
        viewPresenter?.addLogSuccess()
    }

    private fun onReceiverDeleteLog(result: Int?) {
        viewPresenter?.deleteLogSuccess()
    }

    private fun onError(message: String, throwable: Throwable) {
        Log.d("ERRORLOG", message + ": " + throwable.message)
        // A throwable without a message reaches the view as an empty string.
        viewPresenter?.showError(throwable.message ?: "")
    }

    override fun dispose() {
        // The field is never replaced, so this presenter cannot start new work after dispose.
        compositeDisposable?.dispose()
    }
}
