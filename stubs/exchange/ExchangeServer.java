// Stand-in, not the real thing: a small HTTP/HTTPS server in place of the six exchanges' public ticker APIs (Cryptsy, Poloniex,
// MintPal, BTC-E, Bitstamp, Bittrex) and of pubapi.cryptsy.com, used by the tests and the README's start because the real services
// cannot be had. Every body is built at request time from its PriceBook, in the format the app's parsers read. It speaks HTTPS on
// port 443 and HTTP on port 80 of the address in the system property stub.ip and tells the sites apart by the Host header; a hosts
// file given to the JVM (-Djdk.net.hosts.file) points the app's unchanged addresses at it. GET /stub/book lists the book;
// GET /stub/book?coin=LTC&market=BTC&last=0.0251&ask=0.0252&bid=0.025&change=2.39 sets an entry.
package exchange;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS on port 443 and HTTP on port 80 at the address in stub.ip, with the TLS key taken
 * from a PKCS12 key store, and routes every request to one handler that drops any port from the
 * Host header and decodes the query. The path /stub/book sets an entry when coin is given, then
 * lists the shared PriceBook; any other path is matched by host and rendered from that book at
 * request time. An unknown host or path gives 404. Missing admin parameters or an unparsable
 * number give 400, since NumberFormatException is an IllegalArgumentException. Bodies go out as
 * ISO-8859-1, and stop relies on start having created both servers.
 */
public final class ExchangeServer
{
	private static final Pattern BTCE = Pattern.compile("/api/2/([a-z0-9]+)_([a-z0-9]+)/ticker/?");

	public final PriceBook book = new PriceBook();
	private HttpServer http;
	private HttpsServer https;

	public void start() throws IOException, GeneralSecurityException
	{
		InetAddress ip = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
		char[] pass = System.getProperty("stub.storepass", "stubpass").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12")))
		{
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
		for (HttpServer s : new HttpServer[] { https, http })
		{
			s.createContext("/", this::handle);
			s.start();
		}
	}

	public void stop()
	{
		https.stop(0);
		http.stop(0);
	}

	private void handle(HttpExchange x) throws IOException
	{
		String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
		String path = x.getRequestURI().getPath();
		Map<String, String> q = query(x.getRequestURI().getRawQuery());
		String body;
		try
		{
			body = path.equals("/stub/book") ? admin(q) : answer(host, path, q);
		}
		catch (IllegalArgumentException e)
		{
			reply(x, 400, "text/plain", e.getMessage() + "\n");
			return;
		}
		if (body == null)
		{
			reply(x, 404, "text/plain", "Not found\n");
		}
		else
		{
			reply(x, 200, path.equals("/stub/book") ? "text/plain" : host.equals("www.cryptsy.com") ? "text/html" : "application/json", body);
		}
	}

	private String admin(Map<String, String> q)
	{
		if (q.containsKey("coin"))
		{
			if (!q.keySet().containsAll(List.of("market", "last", "ask", "bid", "change")))
			{
				throw new IllegalArgumentException("coin, market, last, ask, bid and change are needed");
			}
			book.put(q.get("coin"), q.get("market"), Double.parseDouble(q.get("last")), Double.parseDouble(q.get("ask")), Double.parseDouble(q.get("bid")),
					Double.parseDouble(q.get("change")));
		}
		return book.toString();
	}

	/** The body the site at host answers for path and query, or null for a page it does not have. */
	private String answer(String host, String path, Map<String, String> q)
	{
		switch (host)
		{
			case "www.cryptsy.com":
				return path.equals("/") ? cryptsyHome() : null;
			case "pubapi.cryptsy.com":
				return path.equals("/api.php") ? cryptsyMarket(q) : null;
			case "poloniex.com":
				return !path.equals("/public") ? null : "returnTicker".equals(q.get("command")) ? poloniex() : "{\"error\":\"Invalid command.\"}";
			case "api.mintpal.com":
				return path.matches("/v1/market/summary/?") ? mintpal() : null;
			case "btc-e.com":
				Matcher m = BTCE.matcher(path);
				return m.matches() ? btce(book.get(m.group(1), m.group(2))) : null;
			case "www.bitstamp.net":
				return path.equals("/api/ticker/") ? bitstamp(book.get("BTC", "USD")) : null;
			case "bittrex.com":
				return path.equals("/api/v1/public/getticker") ? bittrex(q.getOrDefault("market", "")) : null;
			default:
				return null;
		}
	}

	private String cryptsyHome()
	{
		return "<html><body><ul>\n" + book.entries().stream().map(e -> "<li><a href=\"/markets/view/" + e.marketId() + "\">" + e.coin() + "/" + e.market()
				+ " <span class=\"pull-right glyphicon glyphicon-arrownone leftmarketinfo_" + e.marketId() + "_arrow\"></span></a></li>\n").collect(Collectors.joining())
				+ "</ul></body></html>\n";
	}

	private String cryptsyMarket(Map<String, String> q)
	{
		if (!"singlemarketdata".equals(q.get("method")))
		{
			return "{\"success\":0,\"error\":\"Method not found\"}";
		}
		PriceBook.Entry e;
		try
		{
			e = book.byMarketId(Integer.parseInt(q.getOrDefault("marketid", "")));
		}
		catch (NumberFormatException ex)
		{
			e = null;
		}
		if (e == null)
		{
			return "{\"success\":0,\"error\":\"Invalid marketid\"}";
		}
		return "{\"success\":1,\"return\":{\"markets\":{\"" + e.coin() + "\":{\"marketid\":\"" + e.marketId() + "\",\"label\":\"" + e.coin() + "\\/" + e.market()
				+ "\",\"lasttradeprice\":\"" + p8(e.last()) + "\",\"primarycode\":\"" + e.coin() + "\",\"secondarycode\":\"" + e.market()
				+ "\",\"recenttrades\":[{\"price\":\"" + p8(e.last()) + "\",\"quantity\":\"1.00000000\"}],\"sellside\":{\"count\":\"1\"},\"sellorders\":[{\"price\":\"" + p8(e.ask())
				+ "\",\"quantity\":\"1.00000000\"}],\"buyside\":{\"count\":\"1\"},\"buyorders\":[{\"price\":\"" + p8(e.bid()) + "\",\"quantity\":\"1.00000000\"}]}}}}";
	}

	private String poloniex()
	{
		return book.entries().stream().map(e -> "\"" + e.market() + "_" + e.coin() + "\":{\"last\":\"" + p8(e.last()) + "\",\"lowestAsk\":\"" + p8(e.ask())
				+ "\",\"highestBid\":\"" + p8(e.bid()) + "\",\"percentChange\":\"" + p8(e.change().movePointLeft(2)) + "\",\"isFrozen\":\"0\"}")
				.collect(Collectors.joining(",", "{", "}"));
	}

	private String mintpal()
	{
		return book.entries().stream().map(e -> "{\"market_id\":\"" + e.marketId() + "\",\"code\":\"" + e.coin() + "\",\"exchange\":\"" + e.market() + "\",\"last_price\":\""
				+ p8(e.last()) + "\",\"change\":\"" + PriceBook.plain(e.change(), 2) + "\",\"top_bid\":\"" + p8(e.bid()) + "\",\"top_ask\":\"" + p8(e.ask()) + "\"}")
				.collect(Collectors.joining(",", "[", "]"));
	}

	private static String btce(PriceBook.Entry e)
	{
		return e == null ? "{\"error\":\"invalid pair\"}" : "{\"ticker\":{\"last\":" + PriceBook.plain(e.last(), 0) + ",\"buy\":" + PriceBook.plain(e.ask(), 0) + ",\"sell\":"
				+ PriceBook.plain(e.bid(), 0) + ",\"updated\":" + System.currentTimeMillis() / 1000 + ",\"server_time\":" + System.currentTimeMillis() / 1000 + "}}";
	}

	private static String bitstamp(PriceBook.Entry e)
	{
		return e == null ? "{}" : "{\"last\": \"" + PriceBook.plain(e.last(), 2) + "\", \"timestamp\": \"" + System.currentTimeMillis() / 1000 + "\", \"bid\": \""
				+ PriceBook.plain(e.bid(), 2) + "\", \"ask\": \"" + PriceBook.plain(e.ask(), 2) + "\"}";
	}

	private String bittrex(String market)
	{
		String[] m = market.split("-", 2);
		PriceBook.Entry e = m.length == 2 ? book.get(m[1], m[0]) : null;
		return e == null ? "{\"success\":false,\"message\":\"INVALID_MARKET\",\"result\":null}"
				: "{\"success\":true,\"message\":\"\",\"result\":{\"Bid\":" + p8(e.bid()) + ",\"Ask\":" + p8(e.ask()) + ",\"Last\":" + p8(e.last()) + "}}";
	}

	private static String p8(BigDecimal v)
	{
		return PriceBook.plain(v, 8);
	}

	private static Map<String, String> query(String raw)
	{
		Map<String, String> q = new HashMap<>();
		if (raw != null)
		{
			for (String pair : raw.split("&"))
			{
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	private static void reply(HttpExchange x, int status, String type, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		x.getResponseHeaders().set("Content-Type", type + "; charset=ISO-8859-1");
		x.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = x.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
