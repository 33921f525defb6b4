package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Each field must be given because none has a default.
 */
class ButtonLQDms(
    var Name: String,
    var Id: String,
    var Indext: Int
)
