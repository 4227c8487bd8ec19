// Stand-in for the B4A runtime's SocketWrapper: only the server socket's address calls, through the network interfaces.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		public void Initialize(BA ba, int port, String eventName) {
			// the app only asks for this phone's addresses: nothing listens
		}

		// the first IPv4 address of an interface (any, or the named one) that isn't loopback, else 127.0.0.1
		private static String address(String interfaceName) throws SocketException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (interfaceName != null && !ni.getName().equals(interfaceName))
					continue;
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
				}
			}
			return "127.0.0.1";
		}

		public String GetMyIP() throws SocketException {
			return address(null);
		}

		public String GetMyWifiIP() throws SocketException {
			return address("wlan0");
		}
	}
}
