/*
 * Data class of mutable user fields, all strings defaulting to empty.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * As a data class, it gets equals, hashCode and copy based on all eight fields.
 */
data class UserInos (
    var Avatar                          : String = "",
    var Email                           : String = "",
    var Id                              : String = "",
    var Language                        : String = "",
    var Name                            : String = "",
    var Password                        : String = "",
    var TimeZone                        : String = "",
    var VerificationCode                : String = "",

)
