/*
 * Starts a WeChat login by sending an authorization request through the WeChat SDK; the answer
 * arrives elsewhere, so nothing is returned here.
 */
package unnamed;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvilor.android.vertical_food.R;
import com.belvilor.android.vertical_food.WaquApplication;

/**
 * WeChat login: asks WeChat for an authorization code; WeChat answers in wxapi.WXEntryActivity.
 */
public class WeixinLogin {

	public static void sendAuthRequest() {
		String appId = WaquApplication.getInstance().getString(R.string.weixin_appid);
		IWXAPI api = WXAPIFactory.createWXAPI(WaquApplication.getInstance(), appId, true);
		// The app id is registered on the API object before sendReq, and the state value goes out
		// with the request.
		api.registerApp(appId);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wx_login";
		api.sendReq(req);
	}
}
