// Stand-in for an STF (Smartphone Test Farm) server: run as java stubs/StfServer.java PORT TOKEN SERIAL...
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;

public class StfServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		List<String> serials = List.of(args).subList(2, args.length);
		Set<String> reserved = new HashSet<>(), remote = new HashSet<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/api/v1/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(7);
			String serial = path.replaceAll(".*/devices/([^/]*).*", "$1"), body = "";
			int status = 200;
			// The header must equal the bare token here, unlike STF, which expects Bearer followed
			// by the token.
			if (!args[1].equals(exchange.getRequestHeaders().getFirst("Authorization"))) status = 401;
			else if (!serials.contains(serial)) status = 404;
			else switch (exchange.getRequestMethod() + " " + path.replaceFirst("(?<=/devices/)[^/]*", "S")) {
				case "GET /devices/S" -> body = ",\"device\":{\"serial\":\"" + serial + "\",\"using\":" + reserved.contains(serial) + "}";
				case "POST /user/devices/S" -> status = reserved.add(serial) ? 200 : 403;
				case "POST /user/devices/S/remoteConnect" -> {
					if (reserved.contains(serial)) remote.add(serial);
					else status = 403;
					// Only a URL is returned; the stub opens nothing on that port.
					body = ",\"remoteConnectUrl\":\"localhost:" + (port + 1 + serials.indexOf(serial)) + "\"";
				}
				case "DELETE /user/devices/S/remoteConnect" -> status = remote.remove(serial) ? 200 : 403;
				case "DELETE /user/devices/S" -> {
					remote.remove(serial);
					status = reserved.remove(serial) ? 200 : 403;
				}
				default -> status = 404;
			}
			byte[] bytes = ("{\"success\":" + (status == 200 ? "true" + body : "false") + "}").getBytes();
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("Listening on " + port);
	}
}
