/*
 * Holds an error value and its description, either of which may be null.
 */
package com.ellalor.ecore.api.model.response

class MyError(val error: String?, val error_description: String?)
