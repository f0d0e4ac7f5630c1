/*
 * Maps each DeviceModel ordinal to a case number; models not set here keep 0.
 */
package fr.pcsoft.wdjava.framework.util;

/**
 * Cas de DeviceInfo.matchesDeviceType pour chaque DeviceModel (1 : empreinte de l'appareil, 2 à 4 : nom du modèle).
 */
final class DeviceKindOrdinals
{
	static final int[] switchMap = new int[DeviceModel.values().length];

	static
	{
		switchMap[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
	}
}
