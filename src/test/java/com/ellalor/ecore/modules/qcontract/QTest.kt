package com.ellalor.ecore.modules.qcontract

import com.ellalor.ecore.TileTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The qcontract and qinvoice modules from the program's start: helpers their tests share. */
abstract class QTest : TileTest() {
    /** The JSON object the form field [field] of the last request to [endpoint] carries. */
    fun json(endpoint: String, field: String): JsonObject = JsonParser.parseString(form(endpoint)[field]).asJsonObject

    /**
     * Null for an absent key or a JSON null; other values as strings, so a number 20 reads as
     * "20".
     */
    fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
