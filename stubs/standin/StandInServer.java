/*
 * Stand-in for the servers the app talks to, which cannot be had here. Loopback only, on a free
 * port; tests and the README's start command run it and point the app's URL fields at it.
 * - the licence/payment server's pro-user query always refuses: it lists no paid order;
 * - the app-config query answers {"open": ...} with the flag the server was started with;
 * - the ad server answers one plain ad of the type it was started with, serves that ad's image,
 *   landing page and app file (with byte ranges, for resumed downloads) and takes install
 *   reports.
 * Every request is recorded as its path and query; any other path answers 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class StandInServer {
	public static final String PRO_USER_PATH = "/wapsPay/queryProUser.do";
	public static final String APP_CONFIG_PATH = "/wapsPay/queryAppConfig.do";
	public static final String AD_PATH = "/ad/request";
	public static final String APP_FILE_PATH = "/ad/app.apk";
	public static final String REPORT_PATH = "/ad/report";
	public static final String AD_PACKAGE = "com.example.adapp";
	public static final String AD_TITLE = "推荐应用";

	private final HttpServer server;
	private final boolean appConfigOpen;
	private final String adType;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final byte[] appFile = new byte[50000];

	public StandInServer(boolean appConfigOpen, String adType) throws IOException {
		this.appConfigOpen = appConfigOpen;
		this.adType = adType;
		for (int i = 0; i < appFile.length; i++) {
			appFile[i] = (byte) (i % 251);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
				answer(exchange);
			}
		});
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals(PRO_USER_PATH)) {
			send(exchange, 200, "application/json", "[]".getBytes("UTF-8"));
		} else if (path.equals(APP_CONFIG_PATH)) {
			send(exchange, 200, "application/json",
					("{\"open\":" + appConfigOpen + "}").getBytes("UTF-8"));
		} else if (path.equals(AD_PATH) && "POST".equals(exchange.getRequestMethod())) {
			String ad = "{\"adtype\":\"" + adType + "\",\"title\":\"" + AD_TITLE + "\""
					+ ",\"image\":\"" + url("/ad/image.png") + "\""
					+ ",\"landing_url\":\"" + url("/ad/landing.html") + "\""
					+ ",\"download_url\":\"" + url(APP_FILE_PATH) + "\""
					+ ",\"package_name\":\"" + AD_PACKAGE + "\""
					+ ",\"install_report_url\":\"" + url(REPORT_PATH + "?event=install&pkg=" + AD_PACKAGE)
					+ "\"}";
			send(exchange, 200, "application/json", ad.getBytes("UTF-8"));
		} else if (path.equals("/ad/image.png")) {
			BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 320; x++) {
				for (int y = 0; y < 160; y++) {
					image.setRGB(x, y, Color.ORANGE.getRGB());
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(exchange, 200, "image/png", png.toByteArray());
		} else if (path.equals("/ad/landing.html")) {
			send(exchange, 200, "text/html; charset=utf-8",
					("<html><body><h1>" + AD_TITLE + "</h1></body></html>").getBytes("UTF-8"));
		} else if (path.equals(APP_FILE_PATH)) {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int start = 0;
			if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
				start = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), appFile.length);
			}
			byte[] body = new byte[appFile.length - start];
			System.arraycopy(appFile, start, body, 0, body.length);
			if (start > 0) {
				exchange.getResponseHeaders().set("Content-Range",
						"bytes " + start + "-" + (appFile.length - 1) + "/" + appFile.length);
			}
			send(exchange, start > 0 ? 206 : 200, "application/vnd.android.package-archive", body);
		} else if (path.equals(REPORT_PATH)) {
			send(exchange, 200, "text/plain", "ok".getBytes("UTF-8"));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public byte[] getAppFile() {
		return appFile;
	}

	/** Each request's path and query, in the order they came. */
	public List<String> getRequests() {
		return requests;
	}
}
