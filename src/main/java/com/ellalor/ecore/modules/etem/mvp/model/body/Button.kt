package com.ellalor.ecore.modules.etem.mvp.model.body

/**
 * indext defaults to 0. Id and Name are required and non-null.
 */
class Button (var Id : String, var Name : String, var indext : Int = 0)
