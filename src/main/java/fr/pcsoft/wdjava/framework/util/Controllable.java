package fr.pcsoft.wdjava.framework.util;

/**
 * Interface pour des tâches controlables: on peut leur demander de s'arrêter et on peut connaître leur état
 */
public interface Controllable
{
	public void stop();

	public boolean isRunning();

	public boolean isReady();
}
