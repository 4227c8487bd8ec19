// Stand-in for the WebViewExtras library's DefaultWebViewClient: a WebViewClient that raises the module's
// <name>_overrideurl (its result returned), <name>_pagefinished and <name>_receivedsslerror subs.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DefaultWebViewClient extends AbsObjectWrapper<WebViewClient> {
	public void Initialize(BA ba, String eventName) {
		String event = eventName.toLowerCase(BA.cul);
		setObject(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(ba.raiseEvent(this, event + "_overrideurl", url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(this, event + "_pagefinished", url);
			}

			@Override
			public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
				ba.raiseEvent(this, event + "_receivedsslerror", new SslErrorHandler(handler), new uk.co.martinpearman.b4a.net.http.SslError(error));
			}
		});
	}
}
