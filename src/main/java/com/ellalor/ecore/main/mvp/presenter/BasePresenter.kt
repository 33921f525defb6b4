/*
 * An open base presenter with nothing in its body, so subclasses add all behavior. Constructor
 * injection supplies two named ApiService instances, either of which may be null, plus the named
 * UI and executor schedulers.
 */
package com.ellalor.ecore.main.mvp.presenter

import com.ellalor.ecore.api.ApiService

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

open class BasePresenter @Inject constructor (
    @Named("inos")
    var apiServiceInos: ApiService?,
    @Named("skycic")
    var apiServiceSkycic: ApiService?,
    @Named("ui_thread")
    var uiThread: Scheduler,
    @Named("executor_thread")
    var executorThread: Scheduler
) {

}
