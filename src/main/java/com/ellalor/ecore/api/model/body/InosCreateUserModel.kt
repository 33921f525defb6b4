/*
 * Holds a user's email, name, password, language and numeric time zone, with capitalized property
 * names.
 */
package com.ellalor.ecore.api.model.body

data class InosCreateUserModel(
    var Email: String,
    var Name: String,
    var Password: String,
    var Language: String,
    var TimeZone: Int
)
