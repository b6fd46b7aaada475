package com.briletor.clockplan.module.vip.manager.alipay

/**
 * The map PayTask.payV2 answers: resultStatus ("9000" paid, "6001" cancelled), result (the JSON of a
 * paid order) and memo (the cashier's message).
 */
class AliPayResultV2(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
