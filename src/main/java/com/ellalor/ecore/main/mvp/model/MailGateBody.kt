/*
 * Mail request body with every field defaulted, so callers set only the fields they need; save
 * defaults to true and orgId to 0.
 */
package com.ellalor.ecore.main.mvp.model

class MailGateBody(
        var apiKey: String = "MAIL_GATE_API_KEY",
        var from: String = "",
        var to: String = "",
        var subject: String = "",
        var text: String = "",
        var html: String = "",
        var solutionCode: String = "",
        var orgId: Long = 0L,
        var save: Boolean = true
)
