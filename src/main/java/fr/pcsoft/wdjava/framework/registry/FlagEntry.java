/*
 * Holds one name's enabled flag and a count, starting at 1, for ExecutionTracker.
 */
package fr.pcsoft.wdjava.framework.registry;

class FlagEntry
{
	final ExecutionTracker tracker;
	
	boolean enabled = true;
	int count = 1;

	public FlagEntry(final ExecutionTracker p_tracker, final boolean p_actif)
	{
		tracker = p_tracker;
		enabled = p_actif;
	}
}
