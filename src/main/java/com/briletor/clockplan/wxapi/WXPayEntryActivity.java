/*
 * Receives WeChat payment results, turns each one into a PayResult, posts it on RxBus and then
 * finishes. onCreate and onNewIntent hand the delivering intent to IWXAPI, which calls back into
 * onResp. ERR_OK, user cancel and every other code map to -999, -997 and -998, each with a
 * message. pay_from, and on success the trade number, is read from the JSON that PayExtra parses
 * out of extData.
 */
package com.briletor.clockplan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletor.base.eventbus.RxBus;
import com.briletor.clockplan.App;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.vip.manager.PayResult;
import com.briletor.clockplan.module.vip.manager.wxpay.PayExtra;
import com.briletor.clockplan.repo.http.beans.PayType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	public static final String WX_PAY_RESULT_ACTION = "wx.pay.result";
	public static final String WX_PAY_RESULT_EXTRA_KEY = "wx_result";
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Updates getIntent for the reused activity before the SDK parses the new intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Requests coming from WeChat are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayResult payResult;
		switch (resp.errCode){
		case BaseResp.ErrCode.ERR_OK:
			payResult = new PayResult(-999, App.getInstance().getString(R.string.pay_success), PayType.WECHAT);
			PayResult.WXResponse wxResponse = new PayResult.WXResponse();
			if(resp instanceof PayResp){
				final PayResp payResp = (PayResp) resp;
				wxResponse.setPrepayid(payResp.prepayId);
				wxResponse.setReturnKey(payResp.returnKey);
				PayExtra payExtra = new Gson().fromJson(payResp.extData, new TypeToken<PayExtra>() {
				}.getType());
				wxResponse.setOut_trade_no(payExtra.out_trade_no);
				payResult.setPayFrom(payExtra.pay_from);
			}
			// The WXResponse is attached even when resp is not a PayResp, in which case it stays
			// empty.
			payResult.setWxResponse(wxResponse);
			RxBus.getDefault().post(payResult);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			payResult = new PayResult(-997, App.getInstance().getString(R.string.pay_error_user_cancel), PayType.WECHAT);
			if(resp instanceof PayResp){
				final PayResp payResp = (PayResp) resp;
				// A missing or unparsable extData leaves payFrom unset, and the result is still
				// posted.
				if (payResp.extData != null) {
					try {
						PayExtra payExtra = new Gson().fromJson(payResp.extData, new TypeToken<PayExtra>() {
						}.getType());
						payResult.setPayFrom(payExtra.pay_from);
					} catch (Exception ignore) {
					}
				}
			}
			RxBus.getDefault().post(payResult);
			break;
		default:
			// Other codes carry the SDK text and code. For example, errStr "x" with errCode -1
			// becomes "x(-1)", and a null errStr prints as "null".
			payResult = new PayResult(-998, String.format("%s(%s)",resp.errStr, resp.errCode), PayType.WECHAT);
			if(resp instanceof PayResp){
				final PayResp payResp = (PayResp) resp;
				if (payResp.extData != null) {
					try {

						PayExtra payExtra = new Gson().fromJson(payResp.extData, new TypeToken<PayExtra>() {
						}.getType());
						payResult.setPayFrom(payExtra.pay_from);
					} catch (Exception ignore) {

					}
				}
			}
			RxBus.getDefault().post(payResult);
			break;
		}

		// Runs after every branch, so the activity closes once its result has been posted.
		finish();
	}
}
