// Stand-in for the WebViewExtras library's SslErrorHandler: wraps Android's SslErrorHandler.
package uk.co.martinpearman.b4a.webkit;

public class SslErrorHandler {
	private final android.webkit.SslErrorHandler handler;

	public SslErrorHandler(android.webkit.SslErrorHandler handler) {
		this.handler = handler;
	}

	public void Cancel() {
		handler.cancel();
	}
}
