/*
 * Contract for a gauge that takes its value and both bounds in a single call.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ de progression (jauge) : suit une valeur entre deux bornes.
 */
public interface ProgressComponent
{
	void setValeurBornee(int valeur, int min, int max);
}
