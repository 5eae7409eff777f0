// Working replacement of the app's backend (tests and the start): an HTTP server on loopback that routes by path.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ShopServer {
	/** One endpoint: computes the reply from the request and the shop state. */
	public interface Api {
		JsonObject handle(Req r) throws Exception;
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private final Map<String, Api> routes = new HashMap<>();
	private final HttpServer http;
	public final Shop shop = new Shop();

	private ShopServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		AccountApi.register(this);
		SafeApi.register(this);
		CatalogApi.register(this);
		SearchApi.register(this);
		CartApi.register(this);
		ProductApi.register(this);
		OrderApi.register(this);
		CheckoutApi.register(this);
		MemberApi.register(this);
		CookbookApi.register(this);
		WalletApi.register(this);
		InviteApi.register(this);
		LaunchApi.register(this);
		MessageApi.register(this);
	}

	/** Starts the server on 127.0.0.1; port 0 takes a free one. */
	public static ShopServer start(int port) throws IOException {
		ShopServer s = new ShopServer(port);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	/** Serves {@code path} exactly as the app writes it (case and trailing slash included). */
	public void route(String path, Api api) {
		routes.put(path, api);
	}

	private void serve(HttpExchange ex) throws IOException {
		if (ex.getRequestURI().getPath().matches(".*\\.(jpg|png)")) {
			send(ex, 200, "image/png", picture());
			return;
		}
		JsonObject reply;
		int status = 200;
		try {
			Req r = new Req(ex, shop);
			Api api = find(ex.getRequestURI().getPath(), r);
			if (api == null) {
				status = 404;
				reply = fail("404", "no such api: " + ex.getRequestURI().getPath());
			} else {
				reply = api.handle(r);
			}
		} catch (Exception e) {
			status = 500;
			reply = fail("500", String.valueOf(e));
		}
		send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Any picture the app downloads (share pictures, codes): a plain grey square. */
	private static byte[] picture() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Exact path first; else a shorter route with the rest read as key/value pairs (/x/y/id/12 -> id=12). */
	private Api find(String path, Req r) {
		Api api = routes.get(path);
		String[] seg = path.split("/", -1);
		for (int n = seg.length - 2; api == null && n >= 3; n -= 2) {
			api = routes.get(String.join("/", Arrays.copyOf(seg, n)));
			if (api != null) {
				for (int i = n; i < seg.length; i += 2) {
					r.params.put(seg[i], URLDecoder.decode(seg[i + 1], StandardCharsets.UTF_8));
				}
			}
		}
		return api;
	}

	/** Success in every envelope the app reads: flag "1", result "1", code 10000. */
	static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("flag", "1");
		o.addProperty("result", "1");
		o.addProperty("code", 10000);
		o.addProperty("erron", "");
		o.addProperty("msg", "成功");
		o.addProperty("success_message", "");
		o.addProperty("error_message", "");
		return o;
	}

	/** Failure: flag "2", result "0", code = the numeric error code (never 10000), erron, error_message. */
	static JsonObject fail(String erron, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("flag", "2");
		o.addProperty("result", "0");
		o.addProperty("code", erron.matches("\\d+") ? Integer.parseInt(erron) : 20000);
		o.addProperty("erron", erron);
		o.addProperty("msg", message);
		o.addProperty("success_message", "");
		o.addProperty("error_message", message);
		return o;
	}

	public static void main(String[] args) throws IOException {
		ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("shop server listening on " + s.url());
	}
}
