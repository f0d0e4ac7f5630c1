/*
 * Binder handed to components bound to the local service; its service field gives them the
 * WDServiceLocal instance directly.
 */
package fr.pcsoft.wdjava.framework.service;

import android.os.Binder;

/**
 * Lien rendu aux composants de l'application qui se lient au service local : il donne accès au service.
 */
final class LocalBinder extends Binder
{
	final WDServiceLocal service;

	LocalBinder(WDServiceLocal service)
	{
		this.service = service;
	}
}
