package com.belvilor.android.vertical_food.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvilor.android.framework.lib.RequestService;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.vertical_food.R;

/**
 * A web page in a WebView; the page's links open inside it too.
 */
public class CommonWebviewActivity extends BaseActivity {

	private static final String EXTRA_URL = "extra_url";

	/**
	 * Opens msg.url.
	 */
	public static void invoke(Activity activity, Message msg) {
		Intent intent = new Intent(activity, CommonWebviewActivity.class);
		intent.putExtra(EXTRA_URL, msg.url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		WebView webView = (WebView) findViewById(R.id.wv_common);
		webView.getSettings().setJavaScriptEnabled(true);
		// Without a client set, a tapped link would open outside the app.
		webView.setWebViewClient(new WebViewClient());
		// The page goes to server_url when that is set, as every other request does.
		webView.loadUrl(RequestService.rewrite(getIntent().getStringExtra(EXTRA_URL)));
	}

	@Override
	public String getRefer() {
		// Page source code of this screen for recorded events.
		return "pweb";
	}
}
