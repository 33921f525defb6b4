/*
 * Holds compile-time root URLs for the app's remote services, two hub endpoints and a version tag;
 * these top-level values are separate from the same-named keys inside Constants.
 */
package com.ellalor.ecore.utils

const val URL_GEN_PDF = "https://rptsvc.portal.example/"
const val AppVer = "20210106A"

const val BASE_URL_INOS = "https://account.portal.example/"
const val BASE_URL_MAIL_GATE = "http://mailgate.portal.example/"
const val BASE_URL_MOBILE_GATE = "https://mobilegate.portal.example/MobileGate.V10.WA/"
const val BASE_URL_ICIC = "https://center.example"
const val SERVER_HUB_INOS = "https://account.portal.example/signalr/hubs"
const val SERVER_HUB = "https://center.example/signalr/hubs"
const val BASE_URL_INVOICE = "https://invoice.example/"
