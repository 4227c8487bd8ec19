// Stand-in for the WebViewExtras library's DefaultJavascriptInterface: lets a page's JavaScript raise a sub of the module.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.JavascriptInterface;

import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	// callUIThread: raise the sub later on the main thread, else now (JavaScript calls come on another thread)
	@JavascriptInterface
	public String CallSub(String sub, boolean callUIThread, String arg) {
		String event = sub.toLowerCase(BA.cul);
		if (callUIThread) {
			BA.handler.post(() -> ba.raiseEvent(this, event, arg));
			return null;
		}
		return String.valueOf(ba.raiseEvent(this, event, arg));
	}
}
