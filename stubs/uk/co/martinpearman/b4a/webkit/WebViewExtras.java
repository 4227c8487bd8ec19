// Stand-in for the WebViewExtras library: sets a WebView's client and JavaScript interface, and loads its pages.
package uk.co.martinpearman.b4a.webkit;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewExtras {
	private WebView webView;

	public void Initialize(WebView webView) {
		this.webView = webView;
	}

	public void SetWebViewClient(WebViewClient client) {
		webView.setWebViewClient(client);
	}

	public void AddJavascriptInterface(Object javascriptInterface, String name) {
		webView.addJavascriptInterface(javascriptInterface, name);
	}

	public void LoadUrl(String url) {
		webView.loadUrl(url);
	}

	public void setVisible(boolean visible) {
		webView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
