// Working replacement of the app's backend (tests and the start): one request, query and body parameters merged.
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	public final Map<String, String> params = new HashMap<>();
	/** Multipart file parts: field name -> bytes. */
	public final Map<String, byte[]> files = new HashMap<>();
	private final HttpExchange ex;
	private final Shop shop;
	private Shop.Session session;

	Req(HttpExchange ex, Shop shop) throws IOException {
		this.ex = ex;
		this.shop = shop;
		form(ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = BOUNDARY.matcher(type);
		if (type.startsWith("multipart/") && b.find()) {
			multipart(new String(body, StandardCharsets.ISO_8859_1), "--" + b.group(1));
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8));
		}
	}

	private void form(String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			if (!pair.isEmpty()) {
				params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private void multipart(String body, String boundary) {
		for (String part : body.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String value = part.substring(split + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			Matcher name = NAME.matcher(head);
			if (!name.find()) {
				continue;
			}
			if (FILENAME.matcher(head).find()) {
				files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A parameter, "" when absent. */
	public String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	public String header(String name) {
		String v = ex.getRequestHeaders().getFirst(name);
		return v == null || v.equals("null") ? "" : v.trim();
	}

	/** Site from the {@code siteid} header, "1" by default. */
	public String site() {
		String s = header("siteid");
		return s.isEmpty() ? "1" : s;
	}

	/** The caller's session: {@code session_id} parameter, else {@code sessionid} header; a new anonymous one when neither names it. */
	public Shop.Session session() {
		if (session == null) {
			String id = p("session_id");
			if (id.isEmpty() || id.equals("null")) {
				id = header("sessionid");
			}
			session = shop.session(id);
		}
		return session;
	}
}
