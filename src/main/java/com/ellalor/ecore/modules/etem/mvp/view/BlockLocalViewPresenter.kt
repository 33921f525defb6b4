/*
 * Declares a View subtype whose four methods all have empty default bodies, so an implementer
 * overrides only the ones it needs.
 */
package com.ellalor.ecore.modules.etem.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock

interface BlockLocalViewPresenter:View {
    fun addTemLocalSuccess(){

    }
    fun getTemBlockLocalSuccess(tems:List<TemInBlock>){

    }
    fun deleteTemLocalSuccess(){

    }
    fun deleteTemByBlock(){

    }
}
