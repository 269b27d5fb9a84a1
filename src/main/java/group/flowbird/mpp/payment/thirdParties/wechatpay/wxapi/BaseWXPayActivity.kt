/*
 * Receives WeChat SDK callbacks in an activity. The SDK client is created on launch and handed
 * every incoming intent, with this activity as the event handler. For payment responses, the error
 * code is sent into the app state repository's channel.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPaymentPlatform
import kotlinx.coroutines.launch

abstract class BaseWXPayActivity : AbstractActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WeChatPaymentPlatform.APP_ID, true)
        wxApi?.handleIntent(intent, this)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls see the newest callback rather
        // than the launching one.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // The channel's send is a suspend call, so it runs in a lifecycle coroutine.
                lifecycleScope.launch {
                    flowbirdRepository.appStateRepository.weChatCallbackObservable.send(resp.errCode)
                }
            }
        }
        // Every response closes the activity, including non-payment types, which are otherwise
        // ignored.
        finish()
    }
}
