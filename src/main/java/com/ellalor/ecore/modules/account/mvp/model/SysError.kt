/*
 * Pairs a code with a value, both required non-null strings.
 */
package com.ellalor.ecore.modules.account.mvp.model

class SysError(val PCode: String, val PVal: String)
