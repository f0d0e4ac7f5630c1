// Stand-in, not the real thing: the price book behind ExchangeServer, the stand-in for the six exchanges' public ticker APIs
// (and pubapi.cryptsy.com), used by the tests and the README's start because the real services cannot be had.
// One entry per pair: coin ticker, market, Cryptsy market id, last, ask, bid, change in percent. A run may change it while it runs.
package exchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class PriceBook
{
	public record Entry(String coin, String market, int marketId, BigDecimal last, BigDecimal ask, BigDecimal bid, BigDecimal change)
	{
		/** The line form read by {@link PriceBook#set}: coin market marketId last ask bid change. */
		@Override
		public String toString()
		{
			return coin + " " + market + " " + marketId + " " + plain(last, 0) + " " + plain(ask, 0) + " " + plain(bid, 0) + " " + plain(change, 0);
		}
	}

	private static final String DEFAULT = """
		LTC BTC 3 0.0251 0.0252 0.025 2.39
		DOGE BTC 132 0.00000153 0.00000154 0.00000152 -1.29
		BTC USD 2 445.5 445.9 445.2 1.25
		BTC EUR 218 325.4 325.9 325.1 0.98
		LTC USD 1 11.18 11.2 11.15 -0.45
		LTC EUR 219 8.17 8.19 8.15 -0.61
		PPC BTC 28 0.00412 0.00413 0.0041 3.05
		NMC BTC 29 0.00205 0.00206 0.00204 -2.1
		""";

	private final Map<String, Entry> entries = new TreeMap<>();

	public PriceBook()
	{
		set(DEFAULT);
	}

	/** Sets the pair's prices; a new pair gets the next free Cryptsy market id. */
	public synchronized void put(String coin, String market, double last, double ask, double bid, double change)
	{
		Entry old = get(coin, market);
		int id = old != null ? old.marketId() : entries.values().stream().mapToInt(Entry::marketId).max().orElse(0) + 1;
		add(new Entry(coin.toUpperCase(), market.toUpperCase(), id, BigDecimal.valueOf(last), BigDecimal.valueOf(ask), BigDecimal.valueOf(bid), BigDecimal.valueOf(change)));
	}

	/** Replaces the whole book by the given lines, each "coin market marketId last ask bid change". */
	public synchronized void set(String lines)
	{
		entries.clear();
		for (String line : lines.split("\n"))
		{
			String[] f = line.trim().split("\\s+");
			if (f.length == 7)
			{
				add(new Entry(f[0].toUpperCase(), f[1].toUpperCase(), Integer.parseInt(f[2]), new BigDecimal(f[3]), new BigDecimal(f[4]), new BigDecimal(f[5]), new BigDecimal(f[6])));
			}
			else if (!line.isBlank())
			{
				throw new IllegalArgumentException("coin market marketId last ask bid change: " + line);
			}
		}
	}

	public synchronized Entry get(String coin, String market)
	{
		return entries.get(key(coin, market));
	}

	public synchronized Entry byMarketId(int marketId)
	{
		return entries.values().stream().filter(e -> e.marketId() == marketId).findFirst().orElse(null);
	}

	/** The entries in the order of their coin, then market. */
	public synchronized List<Entry> entries()
	{
		return new ArrayList<>(entries.values());
	}

	@Override
	public synchronized String toString()
	{
		StringBuilder s = new StringBuilder();
		entries.values().forEach(e -> s.append(e).append('\n'));
		return s.toString();
	}

	/** The number without exponent, with at least minScale decimals (trailing zeros dropped when minScale is 0). */
	public static String plain(BigDecimal v, int minScale)
	{
		BigDecimal d = minScale == 0 ? v.stripTrailingZeros() : v;
		return d.setScale(Math.max(d.scale(), minScale)).toPlainString();
	}

	private void add(Entry e)
	{
		entries.put(key(e.coin(), e.market()), e);
	}

	private static String key(String coin, String market)
	{
		return coin.toUpperCase() + "/" + market.toUpperCase();
	}
}
