// Stand-in for the WebViewExtras library's SslError: wraps Android's SslError.
package uk.co.martinpearman.b4a.net.http;

public class SslError {
	private final android.net.http.SslError error;

	public SslError(android.net.http.SslError error) {
		this.error = error;
	}

	public int GetPrimaryError() {
		return error.getPrimaryError();
	}
}
