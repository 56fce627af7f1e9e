// Stand-in for the cloud service, for the tests: a small HTTP server on 127.0.0.1 that answers
// JSON as the library reads it. A request with no key gets retCode 10001. Ucache is kept for real,
// in memory; every other path, which stands for a data or sign-in service that is not rebuilt,
// echoes what it got: {"path": ..., "params": {...}}, a file part's content under its field's
// name. /api/query gives a list holding that echo.
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

	private final HttpServer server;
	private final Map<String, LinkedHashMap<String, String>> tables = new LinkedHashMap<>();

	private CloudServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on a free port. */
	public static CloudServer start() throws Exception {
		return new CloudServer();
	}

	/** Where the server listens, as NetworkHelper's mob.server setting takes it. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) {
		try {
			Map<String, String> params = new LinkedHashMap<>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				parseMultipart(new String(body, "UTF-8"), type.substring(type.indexOf("boundary=") + 9), params);
			} else {
				parseForm(new String(body, "UTF-8"), params);
			}
			String path = exchange.getRequestURI().getPath();
			JSONObject reply;
			if (params.get("key") == null || params.get("key").isEmpty()) {
				reply = new JSONObject().put("retCode", "10001").put("msg", "no key");
			} else if (path.startsWith("/ucache/")) {
				synchronized (tables) {
					reply = ucache(path, params);
				}
			} else {
				Object echo = new JSONObject().put("path", path).put("params", new JSONObject(params));
				reply = new JSONObject().put("retCode", "200")
						.put("result", "/api/query".equals(path) ? new JSONArray().put(echo) : echo);
			}
			byte[] out = reply.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private JSONObject ucache(String path, Map<String, String> params) throws Exception {
		String table = params.get("table");
		String k = params.get("k");
		LinkedHashMap<String, String> entries = tables.getOrDefault(table, new LinkedHashMap<>());
		JSONObject ok = new JSONObject().put("retCode", "200");
		switch (path) {
		case "/ucache/put":
			tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(k, params.get("v"));
			return ok;
		case "/ucache/get":
			if (!entries.containsKey(k)) {
				break;
			}
			return ok.put("result", entry(k, entries.get(k)));
		case "/ucache/del":
			if (!entries.containsKey(k)) {
				break;
			}
			entries.remove(k);
			return ok;
		case "/ucache/count":
			return ok.put("result", entries.size());
		case "/ucache/getall": {
			int size = Integer.parseInt(params.get("size"));
			int from = (Integer.parseInt(params.get("page")) - 1) * size;
			JSONArray list = new JSONArray();
			int i = 0;
			for (Map.Entry<String, String> e : entries.entrySet()) {
				if (i >= from && i < from + size) {
					list.put(entry(e.getKey(), e.getValue()));
				}
				i++;
			}
			return ok.put("result", new JSONObject().put("total", i).put("list", list));
		}
		case "/ucache/table/getall":
			return ok.put("result", new JSONArray(new ArrayList<>(tables.keySet())));
		}
		return new JSONObject().put("retCode", "20404").put("msg", "not found");
	}

	private static JSONObject entry(String k, String v) throws Exception {
		return new JSONObject().put("k", k).put("v", v);
	}

	private static void parseForm(String form, Map<String, String> params) throws Exception {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void parseMultipart(String body, String boundary, Map<String, String> params) {
		Pattern name = Pattern.compile("name=\"([^\"]*)\"");
		for (String part : body.split("--" + Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher m = name.matcher(split < 0 ? "" : part.substring(0, split));
			if (m.find()) {
				params.put(m.group(1), part.substring(split + 4, part.length() - 2));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

}
