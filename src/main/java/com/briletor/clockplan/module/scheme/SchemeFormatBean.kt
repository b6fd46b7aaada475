/*
 * Copies scheme, host, query and path from an intent's URI. Each stays null when the intent or its
 * data is null.
 */
package com.briletor.clockplan.module.scheme

import android.content.Intent

open class SchemeFormatBean(schemeIntent: Intent?) {

    /**
     * scheme协议
     */
    var scheme = schemeIntent?.data?.scheme

    var host = schemeIntent?.data?.host

    var query = schemeIntent?.data?.query

    var path = schemeIntent?.data?.path

}
