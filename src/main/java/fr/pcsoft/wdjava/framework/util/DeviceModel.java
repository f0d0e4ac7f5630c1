/*
 * Lists the device models the framework can test for.
 */
package fr.pcsoft.wdjava.framework.util;

/**
 * Appareils que le framework reconnaît (DeviceInfo.matchesDeviceType).
 */
public enum DeviceModel
{
	KINDLE_FIRE
}
