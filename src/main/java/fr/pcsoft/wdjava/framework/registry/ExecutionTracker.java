/*
 * Tracks an enabled or disabled flag and a count for each name, plus one shared execution state
 * that is either running or pending, with an execution counter. Names are added by addEnabled or
 * addDisabled, queried by isEnabled, isDisabled and incrementCount, and dropped by remove.
 * startRunning and startPending both set the counter to 1, nextCount advances it and reset clears
 * everything. release drops the whole name map.
 */
package fr.pcsoft.wdjava.framework.registry;

import java.util.HashMap;

public class ExecutionTracker implements Releasable
{
	/**
	 * Created on first addEnabled or addDisabled and set back to null by release, so every reader
	 * checks for null first.
	 */
	private HashMap<String,FlagEntry> entries = null;

	private boolean running = false; // Execution courante
	private boolean pending = false; // Execution en attente

	// numero d'execution (1 = premiere execution)
	private int counter = 0; // Numero d'execution

	public void reset()
	{
		running = false;
		pending = false;
		counter = 0;
	}

	public boolean isEnabled(final String p_nomServeur)
	{
		if (entries != null)
		{
			final FlagEntry p = entries.get(p_nomServeur);
			// An unknown name yields false from both isEnabled and isDisabled, so a name is at
			// most one of the two.
			return (p != null) && p.enabled;
		}
		return false;
	}

	public int incrementCount(final String p_nomServeur)
	{
		if (entries != null)
		{
			FlagEntry p = entries.get(p_nomServeur);
			if (p != null)
				return ( ++p.count );
		}
		// An unknown name returns 1 without creating an entry; an entry starts at 1, so its first
		// call here returns 2.
		return 1;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void remove(final String p_nomServeur)
	{
		if (entries != null)
			entries.remove(p_nomServeur);
	}

	public boolean isPending()
	{
		return pending;
	}

	public int nextCount()
	{
		return ++counter;
	}

	public void addEnabled(final String p_nomServeur)
	{
		if (entries == null)
			entries = new HashMap();
		// put replaces any earlier entry for the name, which resets its count to 1.
		entries.put(p_nomServeur, new FlagEntry(this, true));
	}

	public void startRunning()
	{
		running = true;
		pending = false;
		// After either start method, running and pending are never both true.
		counter = 1;
	}

	public boolean isDisabled(final String p_nomServeur)
	{
		if (entries != null)
		{
			final FlagEntry p = entries.get(p_nomServeur);
			return (p != null) && !p.enabled;
		}
		return false;
	}

	public int getCounter()
	{
		return counter;
	}

	public void addDisabled(final String p_nomServeur)
	{
		if (entries == null)
			entries = new HashMap();
		entries.put(p_nomServeur, new FlagEntry(this, false));
	}

	public void startPending()
	{
		running = false;
		pending = true;
		counter = 1;
	}

	@Override
	public void release()
	{
		if (entries != null)
		{
			entries.clear();
			entries = null;
		}
	}
}
