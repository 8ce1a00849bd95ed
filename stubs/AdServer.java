// Stand-in for the ad network's server (not the real service): answers the app's status checks on loopback.
// Run with the JDK alone: java stubs/AdServer.java PORT APPID...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class AdServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		List<String> appIds = Arrays.asList(args).subList(1, args.length);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/status", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String appId = query != null && query.startsWith("SMAppID=") ? query.substring(8) : null;
			answer(exchange, appIds.contains(appId) ? "ON" : "OFF");
		});
		server.createContext("/report", exchange -> printAndAnswer(exchange));
		server.createContext("/ad", exchange -> printAndAnswer(exchange));
		server.start();
		System.out.println("AdServer listening on 127.0.0.1:" + port + " for SMAppID " + appIds);
	}

	private static void printAndAnswer(HttpExchange exchange) throws IOException {
		System.out.println(exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getQuery());
		answer(exchange, "OK");
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.US_ASCII);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
