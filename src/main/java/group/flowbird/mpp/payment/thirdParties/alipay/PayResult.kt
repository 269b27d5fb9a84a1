package group.flowbird.mpp.payment.thirdParties.alipay

/**
 * The map PayTask.payV2 returns, read into its three fields: resultStatus (e.g. "9000" for a
 * successful payment, "6001" when the user cancelled), result (the signed result the backend
 * verifies) and memo (a message for the user). Absent keys read as null.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get(RESULT_STATUS)
    val result: String? = rawResult?.get(RESULT)
    val memo: String? = rawResult?.get(MEMO)

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"

    companion object {
        private const val RESULT_STATUS = "resultStatus"
        private const val RESULT = "result"
        private const val MEMO = "memo"
    }
}
