/*
 * Declares CustomDataDict, an empty class with no members or behaviour.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class CustomDataDict
