/*
 * Declares a WeChat Pay entry activity that adds no members, so it inherits everything from
 * BaseWXPayActivity.
 */
package hktd.flowbirdapp.com.newtis.wxapi

import group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity

class WXPayEntryActivity : BaseWXPayActivity() {
}
