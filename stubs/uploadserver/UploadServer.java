// Stand-in for the game's picture upload server: on loopback, it stores multipart/form-data uploads
// posted to /pictures/ in a directory and serves them back at /pictures/<name>.
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class UploadServer {
	private static final String CONTEXT = "/pictures/";

	public static HttpServer start(int port, final File dir) throws IOException {
		dir.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(CONTEXT, exchange -> {
			try {
				if ("POST".equals(exchange.getRequestMethod())) {
					store(exchange, dir);
				} else {
					File file = new File(dir, new File(exchange.getRequestURI().getPath().substring(CONTEXT.length())).getName());
					if (file.isFile()) {
						String type = URLConnection.guessContentTypeFromName(file.getName());
						exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
						answer(exchange, 200, Files.readAllBytes(file.toPath()));
					} else {
						answer(exchange, 404, "Not found\n".getBytes(StandardCharsets.UTF_8));
					}
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** Stores the file part of a multipart/form-data body under its file name (no path parts). */
	private static void store(HttpExchange exchange, File dir) throws IOException {
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int boundaryAt = contentType.indexOf("boundary=");
		byte[] body = exchange.getRequestBody().readAllBytes();
		// ISO-8859-1 maps each byte to one char, so indexes in the text are offsets in the body.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int nameAt = text.indexOf("filename=\"");
		if (boundaryAt < 0 || nameAt < 0) {
			answer(exchange, 400, "No file part\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String boundary = contentType.substring(boundaryAt + 9).split(";")[0].replace("\"", "").trim();
		String name = new File(text.substring(nameAt + 10, text.indexOf('"', nameAt + 10))).getName();
		int start = text.indexOf("\r\n\r\n", nameAt) + 4;
		int end = text.indexOf("\r\n--" + boundary, start);
		Files.write(new File(dir, name).toPath(), Arrays.copyOfRange(body, start, end));
		answer(exchange, 200, ("Stored " + name + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File dir = new File(args.length > 1 ? args[1] : "uploads");
		start(port, dir);
		System.out.println("Upload server listening on http://127.0.0.1:" + port + CONTEXT + ", storing in " + dir.getAbsolutePath());
	}
}
