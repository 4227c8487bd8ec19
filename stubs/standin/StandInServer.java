// Stand-in for the app's two servers, the news host and the payment host (a billing stand-in that answers unpaid): one small
// HTTP server on loopback. start() points the JVM's proxy settings (http.proxyHost, http.proxyPort) at it, so the app's
// http:// URLs stay as written. It serves by path: find_serial.php, send200.php and get.php itself, any other path from
// the pages that the start or a test gives it (the news list, the price).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
	public static final Map<String, String> pages = new ConcurrentHashMap<>();
	// serials recorded as paid; nothing but code among the tests records one
	public static final Set<String> paidSerials = ConcurrentHashMap.newKeySet();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", StandInServer::serve);
			server.start();
		}
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply;
		if (path.endsWith("/find_serial.php"))
			reply = findSerial(form(body));
		else if (path.endsWith("/send200.php"))
			reply = "<html><body><a href=\"http://www.payment-host.example/DB_APPS/4barg/get.php\">get.php</a></body></html>";
		else if (path.endsWith("/get.php"))
			reply = "<html><body>payid=0|</body></html>";
		else
			reply = pages.get(path);
		byte[] bytes = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return fields;
	}

	// a paid serial: its serial, app and state, "~%" between them; else a reply under 4 characters
	private static String findSerial(Map<String, String> fields) {
		for (String serial : new String[] {fields.get("serialPH"), fields.get("serialPH2")}) {
			if (serial != null && paidSerials.contains(serial))
				return serial + "~%" + fields.get("app") + "~%paid<br>";
		}
		return "0";
	}
}
