// Stand-in for the game's token server, on 127.0.0.1 at a free port. It answers {"code":0} when
// the query's token is the one it was told to accept, and {"code":1} otherwise.
package com.quarovik.iuugame.dl;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

public final class TokenServer {
	private final HttpServer server;

	public TokenServer(String acceptedToken) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			boolean accepted = query != null
					&& Arrays.asList(query.split("&")).contains("token=" + acceptedToken);
			byte[] body = ("{\"code\":" + (accepted ? 0 : 1) + "}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The value for the system property token.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/work/androiddangle/token/?mid=";
	}

	public void stop() {
		server.stop(0);
	}
}
