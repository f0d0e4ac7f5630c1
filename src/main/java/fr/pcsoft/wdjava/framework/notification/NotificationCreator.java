/*
 * Rebuilds WDNotification objects when Android unparcels them, handing all field reading to
 * WDNotification's Parcel constructor so that the format stays defined in that one class.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recrée une notification depuis un parcelable (extra de l'intention du clic).
 */
final class NotificationCreator implements Parcelable.Creator<WDNotification>
{
	@Override
	public WDNotification createFromParcel(Parcel source)
	{
		return new WDNotification(source);
	}

	@Override
	public WDNotification[] newArray(int size)
	{
		// Android uses this for typed arrays, and every element starts as null.
		return new WDNotification[size];
	}
}
