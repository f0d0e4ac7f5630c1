package fr.pcsoft.wdjava.framework.util;

import android.os.Handler;

public abstract class RepeatingTask extends Handler implements Runnable {

	/** Intervalle d'éxécution, en millisecondes */
	private int interval = 0;
	/** Tâche en cours d'éxécution */
	private boolean running = false;

	/**
	 * Construit une nouvelle tache périodique
	 * @param _interval Intervalle d'éxécution, en millisecondes
	 */
	public RepeatingTask(int _interval) {
		interval = _interval;
	}
	
	/**
	 * Retourne l'intervalle d'éxécution de la tâche
	 * @return L'intervalle, en millisecondes
	 */
	public final int getInterval() {
		return interval;
	}

	/**
	 * Démarre la tâche périodique. La tâche est éxécutée après le délai donné, puis
	 * à nouveau après chaque intervalle
	 * @param delay Délai de départ avant le lancement de la boucle d'éxécution (en millisecondes)
	 */
	public final void start(int delay)
	{
		running = true;
	  postDelayed(this, delay);
	}

	/**
	 * Change l'intervale d'éxécution de la tâche périodique
	 * @param _interval Nouvel intervalle, en millisecondes
	 */
	public final void setInterval(int _interval)
	{
		interval = _interval;
	}
	
	/**
	 * Retourne si la tâche périodique est en cours d'éxécution ou non
	 * @return true si la tâche est en cours d'éxécution
	 */
	public final boolean isRunning()
	{
		return running;
	}
	
	/**
	 * Méthode utilisateur à surcharger
	 */
	abstract public void onTick();
	
	/**
	 * Arrêt de la tache périodique
	 */
	public void stop()
	{
	  running = false;
	  removeCallbacks(this);
	}
	
	/**
	 * Lanceur de la méthode utilisateur
	 */
	@Override
	public void run() {
		if( running )
			onTick();
		if( running )
			postDelayed(this, interval);
	}

}
