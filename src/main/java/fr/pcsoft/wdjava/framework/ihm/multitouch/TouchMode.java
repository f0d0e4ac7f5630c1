/*
 * Lists the touch gesture levels: none, single finger, and multi-finger.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

/**
 * Gestes acceptés par une image zoomable : aucun, un doigt (déplacement, double tape), plusieurs doigts (pincement).
 */
public enum TouchMode
{
	AUCUN, SIMPLE, MULTITOUCH
}
