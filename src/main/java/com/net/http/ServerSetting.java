package com.net.http;

/**
 * The one setting that points every request the app sends at another server: the system property
 * {@code shop.server} (else the environment variable {@code SHOP_SERVER}), such as
 * {@code http://127.0.0.1:8080}. Unset, the URLs stay as written.
 */
public class ServerSetting {

	public static String route(String url) {
		String server = System.getProperty("shop.server", System.getenv("SHOP_SERVER"));
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int scheme = url.indexOf("://");
		if (scheme < 0) {
			return url;
		}
		int path = scheme + 3;
		while (path < url.length() && url.charAt(path) != '/' && url.charAt(path) != '?') {
			path++;
		}
		String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
		return base + (url.startsWith("?", path) ? "/" : "") + url.substring(path);
	}
}
