/*
 * Two shared static flags: whether the stop event is enabled and whether it has already gone out.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

/**
 * Événement d'arrêt (221) de l'application : envoyé une seule fois, quand il est activé.
 */
final class ActivityLifecycle
{
	static boolean stopEventEnabled = false;
	static boolean stopEventSent = false;
}
