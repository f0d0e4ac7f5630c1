package fr.pcsoft.wdjava.framework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.foreground.ForegroundManager;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.thread.WDThread;
import fr.pcsoft.wdjava.framework.notification.INotification;
import fr.pcsoft.wdjava.framework.notification.WDNotification;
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
	private static WDServiceLocal enCours = null;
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
		pEvent.demarrer();
	}

	/**
	 * Met en place le service en mode foreground
	 * @param pBanner {@link INotification} à afficher pour initialiser le mode foreground
	 */
	public void startForeground(INotification pBanner) {
		int idBanner = pBanner.getId();
		if( idBanner != -1 && idBanner != ID_NOTIF_FOREGROUND )
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(strings_type_decrypt[0])});
		pBanner.show(ID_NOTIF_FOREGROUND);
		ForegroundManager.getInstance().startForeground(this,pBanner);
		if( wakeLock == null ) {
			wakeLock = ((PowerManager) WDAppManager.getCtxAndroid().getSystemService(Context.POWER_SERVICE)).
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
	public void onCreate() {
		super.onCreate();
		enCours = this;
	}

	@Override
	public void onDestroy() {
		enCours = null;
		if( wakeLock != null )
			wakeLock.release();
		super.onDestroy();
	}

	/**
	 * @return Le service local créé par Android, null s'il n'y en a pas (l'application ne le déclare pas).
	 */
	public static WDServiceLocal getServiceEnCours() {
		return enCours;
	}

	/**
	 * Lance un thread du projet dans le service, qui garde l'application en vie pendant son exécution.
	 */
	public void runThread(WDThread thread) {
		handleEvent(thread);
	}

	/**
	 * Met le service au premier plan avec la notification d'un thread persistant.
	 */
	public void setNotification(WDNotification notification) {
		startForeground(notification);
	}

	/**
	 * Arrête le service une fois ses threads terminés.
	 */
	public void terminate() {
		if (running)
			stopForeground();
		stopSelf();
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
