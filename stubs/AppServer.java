// Stand-in for app-server.example, the app's server, which can't be had: it does its work, state in memory.
// Run: java stubs/AppServer.java [port] [articles file]; the app's JVM reaches it as its http proxy.
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

public class AppServer {
	static final String HOST = "http://app-server.example";
	static final Map<String, String> wxids = new HashMap<>();
	static final Map<String, List<String>> ads = new HashMap<>();
	static List<String> articles;

	public static void main(String[] args) throws IOException {
		articles = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/articles.txt"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
		server.createContext("/", AppServer::handle);
		server.start();
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replace("/index.php/Home/Ios/", "/");
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes()).split("&"))
			p.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
		String cid = p.get("cid");
		String data = "{}";
		if (ex.getRequestMethod().equals("GET")) { // images, and pages for the web views
			send(ex, path.startsWith("/img/") ? png(path.substring(5)) : ("<a href='" + HOST + "/que/t1'>" + path + "</a>").getBytes());
			return;
		} else if (path.equals("/doreg")) {
			send(ex, ("{\"code\":1,\"msg\":\"授权服务器拒绝了设备 " + cid + " 的激活码 " + p.get("code").replaceAll("[\"\\\\]", "") + "\"}").getBytes("UTF-8"));
			return;
		} else if (path.equals("/bition")) {
			List<String> page = new ArrayList<>();
			int p0 = Integer.parseInt(p.get("p")) * 10 - 10;
			for (int i = p0; i < p0 + 10 && i < articles.size(); i++)
				page.add("{\"newsid\":\"" + (i + 1) + "\",\"title\":\"" + articles.get(i) + "\",\"img\":\"" + HOST + "/img/" + (i + 1) + "\",\"xgid\":\"" + HOST + "/news/" + (i + 1) + "\"}");
			data = page.toString();
		} else if (path.equals("/tjgg")) {
			ads.computeIfAbsent(cid, k -> new ArrayList<>()).add(p.get("id") + "/" + p.get("newsid") + ": " + p.get("content"));
			data = "{\"url\":\"" + HOST + "/share/" + cid + "/" + ads.get(cid).size() + "\"}";
		} else if (path.startsWith("/query/userid/")) {
			data = "{\"sum\":\"" + ads.getOrDefault(path.substring(14), List.of()).size() + "\"}";
		} else if (path.equals("/Bf/bfsz")) {
			wxids.put(cid, p.get("wxid"));
		} else if (path.equals("/Bf/bfpt") && wxids.containsKey(cid)) {
			data = "{\"qrcode\":\"" + HOST + "/img/" + URLEncoder.encode(wxids.get(cid), "UTF-8") + "\"}";
		}
		send(ex, ("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}").getBytes("UTF-8"));
	}

	static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Dots from the text's hash: a plain stand-in for a QR code, no QR encoding. */
	static byte[] png(String text) throws IOException {
		BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
		Random bits = new Random(text.hashCode());
		for (int dot = 0; dot < 441; dot++)
			img.setRGB(dot % 21, dot / 21, bits.nextBoolean() ? 0 : -1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
