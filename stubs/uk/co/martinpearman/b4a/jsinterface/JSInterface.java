// Stand-in for the JSInterface library: runs JavaScript in a WebView.
package uk.co.martinpearman.b4a.jsinterface;

import android.webkit.WebView;

public class JSInterface {
	public static void execJS(WebView webView, String javascript) {
		webView.evaluateJavascript(javascript, null);
	}
}
