/*
 * Mutable log entry of three strings; the empty constructor leaves each field as an empty string.
 */
package com.ellalor.ecore.main.mvp.model

class LogModel{
    var id = ""
    var logDateTime = ""
    var action = ""

    constructor(id: String,logDateTime: String,action: String){
        this.id = id
        this.logDateTime = logDateTime
        this.action = action
    }

    constructor(){}
}
