package fr.pcsoft.wdjava.framework.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.foreground.ForegroundManager;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.notification.NotificationBanner;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe de base sous Android pour la création de service local.
 */
public class WDServiceLocal 
extends Service 
implements ServiceControl	{
	/**
	 * ID de la notification utilisée par le service lors du foreground.
	 */
	public static final int	ID_NOTIF_FOREGROUND	= 525;

	////////////////////////////////////////////////////
	// Les chaines de la classe.
	////////////////////////////////////////////////////
	private static final String[]	strings_type_decrypt	= {
		decode(toChars(""))
		, decode(toChars(""))
	};
	
	private final IBinder binder = new LocalBinder(this);
	private ServiceConnection connection = null;
	private boolean running = false;
	private PowerManager.WakeLock	wakeLock	= null;
	
	public WDServiceLocal() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Méthode permettant de gérer les événements reçues par le service local.
	 * @param pEvent Evénement à traiter.
	 */
	public final void handleEvent(ManagedThread pEvent) {
		pEvent.execute();
	}

	/**
	 * Met en place le service en mode foreground
	 * @param pBanner {@link NotificationBanner} à afficher pour initialiser le mode foreground
	 */
	public void startForeground(NotificationBanner pBanner) {
		int idBanner = pBanner.getId();
		if( idBanner != -1 && idBanner != ID_NOTIF_FOREGROUND )
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(strings_type_decrypt[0])});
		pBanner.setId(ID_NOTIF_FOREGROUND);
		ForegroundManager.getInstance().startForeground(this,pBanner);
		if( wakeLock == null ) {
			wakeLock = ((PowerManager) WDAppManager.getCtxAndroid().getSystemService(strings_type_decrypt[1])).
			newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			wakeLock.setReferenceCounted(false);
		}
		wakeLock.acquire();
		running = true;
	}
	
	/**
	 * Indique si le service tourne ou non.
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Supprime l'état foreground du service.
	 */
	public void stopForeground() {
		ForegroundManager.getInstance().stopForeground(this,WDServiceLocal.ID_NOTIF_FOREGROUND);
		if( wakeLock != null ) {
			wakeLock.release();
			wakeLock = null;
		}
		running = false;
	}

	public final void setConnection(ServiceConnection pConnection) {
		connection = pConnection;
	}
	public void unbind() {
		if( connection != null ) {
			getApplicationContext().unbindService(connection);
			connection = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private static String decode(char[] pChars) {
		for( int i = 0 ; i < pChars.length ; i++ )
			switch(i%5) {
				case 0:	pChars[i] ^=	(char)	109;
					break;
				case 1:	pChars[i] ^=	(char)	30;
					break;
				case 2:	pChars[i] ^=	(char)	65;
					break;
				case 3:	pChars[i] ^=	(char)	56;
					break;
				default:	pChars[i] ^=	(char)	86;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 0x56;
		return chars;
	}
}
