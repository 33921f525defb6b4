package com.ellalor.ecore.modules.etem.mvp.model.body

/**
 * indext defaults to 0. id and name are required and non-null.
 */
class Button (var id : String, var name : String, var indext : Int = 0)
