package fr.pcsoft.wdjava.framework.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.PropertyObject;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Gestionnaire de notifications / Objet Notification.<br>
 * <br>
 * SYNTAXE :<Bt>
 * &#091;&lt;NomNotification&gt; = &#093;Nouveau(&lt;IDNotification&gt;)<br>
 * <br>
 * Ex :<br>
 * <br>
 * NoAppli<i></i> est une notification<Bt>
 * NoAppli = Nouveau(10)<br>
 * NoAppli:Son = Ressource(Empty)<br>
 * NoAppli:Vibration = Vrai<br>
 * NoAppli:Affichage LED = Vrai<br>
 * NoAppli:Couleur LED = ROUGE_INTENSE<br>
 * Afficher(NoAppli)<br>
 * 
 */
public class WDNotification extends PropertyObject implements INotification, Parcelable {

	/**
	 * Le flag indiquant que la notification n'est pas supprimable
	 */
	private static final int NO_CLEAR_FLAG     = 0x01;

	/**
	 * Le flag indiquant que le clic sur la notification lance l'application
	 */
	private static final int LAUNCH_ACTIVITY_FLAG = 0x02;

	private static final String[] encodedStrings = {decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars(""))};

	/**
	 * la liste de propriétés du type Notification
	 */
	public final static EWDPropriete[] TAB_PROP_NOTIFICATION = new EWDPropriete[] {
		EWDPropriete.PROP_TITRE,
		EWDPropriete.PROP_MESSAGE,
		EWDPropriete.PROP_ICONE,
		EWDPropriete.PROP_TEXTEDEROULANT,
		EWDPropriete.PROP_SON,
		EWDPropriete.PROP_VIBRATION,
		EWDPropriete.PROP_AFFICHAGELED,
		EWDPropriete.PROP_COULEURLED,
		EWDPropriete.PROP_ACTIONCLIC,
		EWDPropriete.PROP_ACTIVEAPPLICATION,
		EWDPropriete.PROP_SUPPRIMABLE};

	/**
	 * L'id automatique
	 */
	private static int nextId = 1000;

	/**
	 * le constructeur pour le parcelable
	 */
	public static final Parcelable.Creator<WDNotification> CREATOR = new NotificationCreator();


	/**
	 * La notification interne
	 */
	private Notification notification;
	/**
	 * Le titre de la notification
	 */
	private String       title;
	/**
	 * Le message de la notification
	 */
	private String       message;

	/**
	 * L'action de la notification
	 */
	private String       clickAction;

	/**
	 * L'ID de la notification
	 */
	private int          notificationId;

	/**
	 * Le nom de l'icône associée à la notification
	 */
	private String       iconName;

	/**
	 * Les flags de la notification
	 */
	private int flags = 0;

	/**
	 * Construction de l'objet notification
	 */
	public WDNotification() {
		// on crée une notification android
		notification = new Notification();

		// couleur de la led par défaut : vert
		notification.ledARGB = 0xFF00FF00;

		// on commence par fixer l'ID
		notificationId = -1;

		// on commence par fixer le titre et le message
		title     = "";
		message = "";
		clickAction = "";

		// on fixe le nom de l'icône
		iconName = "";
	}

	/**
	 * Construction de l'objet notification depuis un parcelable
	 * @param _pSource
	 *            , le parcelable
	 */
	public WDNotification(Parcel _pSource) {
		// on lit la notifcation interne
		notification = Notification.CREATOR.createFromParcel(_pSource);

		// on lit les propriétés de la notification
		title     = _pSource.readString();
		message = _pSource.readString();
		clickAction = _pSource.readString();

		notificationId = _pSource.readInt();

		// on lit le nom de l'icône
		iconName     = _pSource.readString();

		flags = _pSource.readInt();
	}

	/**
	 * Fixe les propriétés d'une notification par copie
	 * @param _source
	 *            , la notification source
	 */
	private final void copyNotification(Notification _source) {
		notification.audioStreamType = _source.audioStreamType;
		notification.defaults        = _source.defaults;
		notification.flags           = _source.flags;
		notification.icon            = _source.icon;
		notification.ledARGB         = _source.ledARGB;
		notification.ledOffMS        = _source.ledOffMS;
		notification.ledOnMS         = _source.ledOnMS;
		notification.number          = _source.number;
		notification.sound           = _source.sound;
		notification.tickerText      = _source.tickerText;
		notification.vibrate         = _source.vibrate;
		notification.when            = _source.when;
	}

	/**
	 * Fixe le texte du défilant
	 * @param _p
	 *            , le nouveau texte
	 */
	private final void setTickerText(String _p) {
		// on fixe le texte du défilant
		notification.tickerText = _p;
	}

	/**
	 * Fixe la couleur de la petite LED (si cette dernière existe sur l'appareil
	 * à l'exécution)
	 * @param _iCouleur
	 *            , la couleur à appliquer
	 */
	private void setLedColor(int _iCouleur) {
		// on fixe la nouvelle couleur de la LED
		notification.ledARGB = ColorUtils.toAndroidColor(_iCouleur);
	}

	/**
	 * Fixe le son utilisé par la notification
	 * @param _p
	 *            , le nouveau son
	 */
	private final void setSound(String _p) {
		// on fixe le son à utiliser par la notification
		Uri uri = _p.equals("") ? null : RessourceHelper.getResourceUri(_p);
		if (uri == null && !_p.equals("")) // le son par défaut : un nom qui ne désigne aucun son (ressource, URL ou fichier)
		{
			notification.sound = null;
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		else {
			notification.sound = uri;
			// on enlève le chargement par défaut de la ressource
			notification.defaults &= ~Notification.DEFAULT_SOUND;
		}
	}

	/**
	 * Fixe le caractère supprimable de la notification
	 * 
	 * @param _vis
	 *            , vrai ssi la notification peut être supprimée
	 */
	private final void setVisible(boolean _vis) {
		// on change le flag
		if (!_vis) {
			flags |= NO_CLEAR_FLAG;
		} else {
			flags &= ~NO_CLEAR_FLAG;
		}
	}

	/**
	 * Fixe l'action d'un clic sur la notification
	 * 
	 * @param _p
	 *            , la nouvelle action
	 */
	private void setClickAction(String _p) {
		// on fixe la nouvelle action
		clickAction = _p;
	}

	/**
	 * Fixe le lancement ou non d'une activité lors du clic sur la notification
	 * @param _bLaunchActivity
	 *            , vrai ou faux
	 */
	private final void setLaunchActivity(boolean _bLaunchActivity) {
		// on fixe le flag
		if (_bLaunchActivity)
			flags |= LAUNCH_ACTIVITY_FLAG;
		else
			flags &= ~LAUNCH_ACTIVITY_FLAG;
	}

	/**
	 * Permet de savoir si le voyant LED est activé
	 * @return vrai si le voyant LED est activé
	 */
	private final WDBooleen getLightsEnabled() {
		// on regarde si le flag est présent dans les défauts
		return (new WDBooleen((notification.defaults & Notification.DEFAULT_LIGHTS) == Notification.DEFAULT_LIGHTS));
	}

	/**
	 * Fixe le message de la notification
	 * @param _p
	 *            , le nouveau message de la notification
	 */
	private final void setMessage(String _p) {
		// on fixe le message de la notification
		message = _p;
	}

	/**
	 * Fixe la vibration pour la notification si vibration il y a
	 * @param _b
	 *            , vrai si vibration
	 */
	private final void setVibrate(boolean _b) {
		// on change le flag des vibrations
		if (_b)
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		else
			notification.defaults &= ~Notification.DEFAULT_VIBRATE;
	}

	/**
	 * Permet d'obtenir le message associé à la notification
	 * @return une chaine représentant le message associé à la notification
	 */
	private final WDChaine getMessage() {
		// on retourne le message de la notification
		return new WDChaine(message);
	}

	/**
	 * Fixe le nom de l'icône associée à la notification
	 * @param _p
	 *            , le nom de l'image
	 */
	private void setIconName(String _p) {
		// on stocke le nom de l'icône
		iconName = _p;
		// on fixe son icône
		int iIdIcone = RessourceHelper.getResourceId(_p);
		if (iIdIcone != -1) {
			notification.icon = iIdIcone;
		} else {
			notification.icon = WDProjet.getInstance().getIdIconeApplication();
		}
	}

	/**
	 * Fixe l'affichagee du voyant LED
	 * @param _b
	 *            , vrai ssi le voyant doit être actif
	 */
	private final void setLedEnabled(boolean _b) {
		// on change le flag du voyant LED
		if (_b) {
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledOnMS = 300;
			notification.ledOffMS = 300;

		} else {
			// on supprime le flag de lumières
			notification.defaults &= ~Notification.DEFAULT_LIGHTS;
			notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
		}
	}


	/**
	 * Permet de récupérer le nom de l'icône associée à la notification
	 * @return une chaine de caractères représentant le nom de l'icône
	 */
	private WDChaine getIconName() {
		// on retourne son nom
		return new WDChaine(iconName);
	}

	/**
	 * Permet d'obtenir la couleur de la petit LED (si existe)
	 * @return un entier représentant la couleur de LED de la notification
	 *         (défaut : vert)
	 */
	private WDEntier getLedColor() {
		// on retourne la couleur de la LED de la notification
		return (new WDEntier(ColorUtils.fromAndroidColor(notification.ledARGB)));
	}

	/**
	 * Retourne le message du défilant
	 * @return une chaine de caractères représentant le texte du défilant
	 */
	private final WDChaine getTicker() {
		// on retourne le texte du défilant (vide s'il n'a pas été fixé)
		return (new WDChaine(notification.tickerText != null ? notification.tickerText.toString() : ""));
	}

	/**
	 * Permet d'obtenir le chemin d'accès au fichier son utilisé par la
	 * notification
	 * @return . null si aucun n'est associé .un chemin d'accès
	 */
	private final WDChaine getSoundPath() {
		// on regard si un son est associé à la notification
		if (notification.sound != null)
			// on retourne l'URL du son
			return (new WDChaine(notification.sound.getPath()));

		if ((notification.defaults & Notification.DEFAULT_SOUND) == Notification.DEFAULT_SOUND)
			// on retourne le son par défaut
			return (new WDChaine(encodedStrings[1]));

		// on retourne simplement une chaine vide
		return (new WDChaine(""));
	}

	/**
	 * Permet d'obtenir l'action de la notification
	 * @return une chaine représentant l'action associée à la notification
	 */
	private WDChaine getClickActionProp() {
		// on retourne l'action
		return new WDChaine(getClickAction());
	}

	/**
	 * Permet de connaitre l'activation de la vibration
	 * @return un booléen : vrai si l'appareil doit vibrer
	 */
	private final WDBooleen isVibrate() {
		// on regarde si le flag est présent dans les défauts
		return (new WDBooleen((notification.defaults & Notification.DEFAULT_VIBRATE) == Notification.DEFAULT_VIBRATE));
	}


	/**
	 * Décripte une chaine de caractères
	 * @param _tcCrypted
	 *            , la chaine à décrypter (type char[])
	 * @return une chaine décryptée
	 */
	private static String decrypt(char[] _tcCrypted) {
		for (int i=0,f=_tcCrypted.length;f>i;i++) {
			char c = _tcCrypted[i];
			switch(i%5) {
				case 0:
					c=(char)(c ^ 17);
					break;
				case 1:
					c=(char)(c ^ 29);
					break;
				case 2:
					c=(char)(c ^ 68);
					break;
				case 3:
					c=(char)(c ^ 15);
					break;
				default:
					c=(char)(c ^ 127);
					break;
			}
			_tcCrypted[i]=c;
		}
		/* on interne */
		return new String(_tcCrypted).intern();
	}

	/**
	 * Converti une chaine en caractères
	 * @param _sString
	 *            , la chaîne à convertir
	 * @return la chaine sous la forme d'un type char[]
	 */
	private static char[] toChars(String _sString) {
		char[] acString = _sString.toCharArray();
		if (acString.length==1) {
			acString[0]=(char)(acString[0] ^ 127);
		}
		return acString;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.notification.INotification#getNotification
	 * ()
	 */
	@Override
	public final Notification getNotification() {
		// on retourne la notification
		return notification;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.notification.INotification#show(int)
	 */
	@Override
	public final void show(int _id) {
		// on teste l'ID
		boolean bLaunched = false;
		if (notificationId == -1) {
			// on fixe l'ID auto si nécessaire
			if (_id < 0) {
				_id = nextId++;
			}
			notificationId = _id;
			bLaunched = true;
		}

		// on récupère le contexte android
		Context c = WDAppManager.getCtxAndroid();
		WDProjet p = WDProjet.getInstance();

		// on fixe l'heure de la notification
		notification.when = System.currentTimeMillis();

		// on récupère le titre de la notification
		String sTitre = title;

		// on teste les paramètres de la notifications
		if (sTitre.equals("")) {
			// on fixe le tire de l'application si besoin
			sTitre = c.getString(p.getIdNomApplication());
		}
		if (notification.icon == 0) {
			// on fixe son icône
			notification.icon = p.getIdIconeApplication();
		}

		// on regarde si elle est supprimable
		if (!isVisible()) {
			// on fixe le flag "noclear"
			notification.flags = Notification.FLAG_NO_CLEAR;
		}

		// on crée l'intent permettant l'action sur la notification
		// on fixe l'action
		String sAction = new StringBuilder(p.getPackageRacine()).append('.').append(p.getNomApplication()).append('.').append(encodedStrings[6]).append(notificationId).toString();
		Intent intentClic = new Intent(sAction);

		// on fixe l'objet en extra
		intentClic.putExtra(WDNotification.class.getName(), this);
		intentClic.putExtra(encodedStrings[7], 1);

		if ((flags & LAUNCH_ACTIVITY_FLAG) != 0) {
			// le lancement de l'application doit s'exécuter
			// le clic est reçu par l'activité de lancement de l'application
			try {
				intentClic.setComponent(c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()).getComponent());
			} catch (Exception e) {
				Logger.logException(encodedStrings[4], e);
			}

			// on fixe l'intention de clic sur la notification
			notification.contentIntent = PendingIntent.getActivity(c, 0, intentClic, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}
		else {
			// on fixe un simple broadcast
			notification.contentIntent = PendingIntent.getBroadcast(c, 0, intentClic, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}

		if (bLaunched) {
			// on ajoute un broadcast receiver à l'application
			c.registerReceiver(NotificationHelper.getReceiver(), new IntentFilter(sAction), Context.RECEIVER_NOT_EXPORTED);
		}

		// on publie la notification : son, vibration et voyant sont ceux de son canal, figés à sa création (un canal par réglage)
		String sCanal = c.getPackageName() + '.' + notification.defaults + '.' + notification.ledARGB + '.' + notification.sound;
		NotificationChannel canal = new NotificationChannel(sCanal, c.getApplicationInfo().loadLabel(c.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT);
		canal.enableVibration(isVibrate().getBoolean());
		canal.enableLights(getLightsEnabled().getBoolean());
		canal.setLightColor(notification.ledARGB);
		canal.setSound((notification.defaults & Notification.DEFAULT_SOUND) != 0 ? Settings.System.DEFAULT_NOTIFICATION_URI : notification.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(canal);
		Notification n = new Notification.Builder(c, sCanal).setSmallIcon(notification.icon).setContentTitle(sTitre).setContentText(message)
			.setTicker(notification.tickerText).setWhen(notification.when).setContentIntent(notification.contentIntent).build();
		n.flags |= notification.flags;
		nm.notify(notificationId, n);
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.notification.INotification#getId()
	 */
	@Override
	public final int getId() {
		// on retourne l'ID de la notification
		return notificationId;
	}

	/**
	 * Permet de fixer l'id d'une notification à -1
	 * 
	 */
	final void resetId() {
		// on fixe l'ID
		notificationId = -1;
	}

	/***************************************************************************
	 * Functions de Notification liées aux propriétés
	 **************************************************************************/
	@Override
	public final void setTitre(String _p) {
		// on fixe le titre de l'application
		title = _p;
	}

	@Override
	public final WDChaine getTitre() {
		// on retourne une chaine représentant le titre de la notification
		return (new WDChaine(title));
	}

	/**
	 * La permet de connaitre l'activation de l'activity associée au lancement
	 * par défaut sur le clic sur la notification
	 * @return un booléen : vrai si le clic lance l'application
	 */
	public final boolean isLaunchingActivity() {
		// on regarde si le flag est présent
		return (flags & LAUNCH_ACTIVITY_FLAG) != 0;
	}

	/**
	 * Permet de savoir si la notification est supprimable
	 * @return vrai si la notification peut être supprimée
	 */
	public final boolean isVisible() {
		return (flags & NO_CLEAR_FLAG) == 0;
	}

	/**
	 * Permet d'obtenir l'action de la notification
	 * @return une chaine représentant l'action associée à la notification
	 */
	final String getClickAction() {
		// on retourne l'action
		return clickAction;
	}

	/********************************************************************************************
	 * Fonctions de WDObjet
	 *******************************************************************************************/
	@Override
	protected int getTypeId() {
		return 2007;
	}

	@Override
	public void razVariable() {
		// on crée une notification android
		this.notification = new Notification();

	}

	@Override
	public void release() {
		// on annule les intents associés
		if(notification.contentIntent != null) {
			notification.contentIntent.cancel();
			notification.contentIntent = null;
		}
		if(notification.deleteIntent != null) {
			notification.deleteIntent.cancel();
			notification.deleteIntent = null;
		}
		// on annule la notification lié
		notification = null;
		title        = null;
		message      = null;
		clickAction  = null;
		iconName     = null;
	}

	@Override
	public void setValeur(WDObjet _newValeur) {
		WDNotification n = _newValeur.checkType(WDNotification.class);
		if (n != null) {
			// on copie l'objet complètement
			title = n.title;
			message = n.message;
			copyNotification(n.notification);
			clickAction = n.clickAction;
		} else {
			super.setValeur(_newValeur);
		}
	}

	@Override
	public WDObjet getValeur() {
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(encodedStrings[0], getNomType())});
		return null;
	}

	@Override
	public WDObjet getClone() {
		// on crée une copie de l'objet
		WDNotification  copie = (WDNotification)super.getClone();

		// on copie la valeur de la notification courante
		copie.copyNotification(notification);

		return copie;
	}

	@Override
	public String getNomType() {
		return WDMSG.formatMessage3(encodedStrings[2]);
	}

	@Override
	public EWDPropriete[] getTabProprieteDINO() {
		return TAB_PROP_NOTIFICATION;
	}

	@Override
	protected boolean isEvaluable() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.poo.PropertyObject#getProp(fr.pcsoft
	 * .wdjava.framework.EWDPropriete)
	 */
	@Override
	public WDObjet getProp(EWDPropriete _enumPropriete) {
		// on teste la propriété
		switch(_enumPropriete) {
			case PROP_MESSAGE :
				return getMessage();
			case PROP_ICONE :
				return getIconName();
			case PROP_TEXTEDEROULANT :
				return getTicker();
			case PROP_SON :
				return getSoundPath();
			case PROP_VIBRATION :
				return isVibrate();
			case PROP_AFFICHAGELED :
				return getLightsEnabled();
			case PROP_COULEURLED :
				return getLedColor();
			case PROP_ACTIONCLIC :
				return getClickActionProp();
			case PROP_SUPPRIMABLE :
				return (new WDBooleen(isVisible()));
			case PROP_ACTIVEAPPLICATION :
				return (new WDBooleen(isLaunchingActivity()));
		}
		// on transmet la demande au parent de tous les objets
		return super.getProp(_enumPropriete);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.poo.PropertyObject#setProp(fr.pcsoft.
	 * wdjava.framework.EWDPropriete, fr.pcsoft.wdjava.framework.WDObjet)
	 */
	@Override
	public void setProp(EWDPropriete _enumPropriete, WDObjet _value) {
		// on teste la propriété
		switch(_enumPropriete) {
			case PROP_MESSAGE :
				setMessage(_value.getString());
				return;
			case PROP_ICONE :
				setIconName(_value.getString());
				return;
			case PROP_TEXTEDEROULANT :
				setTickerText(_value.getString());
				return;
			case PROP_SON :
				setSound(_value.getString());
				return;
			case PROP_VIBRATION :
				setVibrate(_value.getBoolean());
				return;
			case PROP_AFFICHAGELED :
				setLedEnabled(_value.getBoolean());
				return;
			case PROP_COULEURLED :
				setLedColor(_value.getInt());
				return;
			case PROP_ACTIONCLIC :
				setClickAction(_value.getString());
				return;
			case PROP_SUPPRIMABLE :
				setVisible(_value.getBoolean());
				return;
			case PROP_ACTIVEAPPLICATION :
				setLaunchActivity(_value.getBoolean());
				return;
		}
		// on transmet la demande au parent de tous les objets
		super.setProp(_enumPropriete, _value);
	}


	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.poo.PropertyObject#setPropBooleen(fr
	 * .pcsoft.wdjava.framework.EWDPropriete, boolean)
	 */
	@Override
	public void setPropBooleen(EWDPropriete _enumPropriete, boolean _value) {
		// selon la propriété à modifier
		switch(_enumPropriete) {
			case PROP_VIBRATION :
				setVibrate(_value);
				return;
			case PROP_AFFICHAGELED :
				setLedEnabled(_value);
				return;
			case PROP_SUPPRIMABLE :
				setVisible(_value);
				return;
			case PROP_ACTIVEAPPLICATION :
				setLaunchActivity(_value);
				return;
		}
		// on transmet la demande au parent de tous les objets
		super.setPropBooleen(_enumPropriete, _value);
	}


	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.poo.PropertyObject#setPropInt(fr.pcsoft
	 * .wdjava.framework.EWDPropriete, int)
	 */
	@Override
	public void setPropInt(EWDPropriete _enumPropriete, int _value) {
		// selon la propriété à modifier
		switch(_enumPropriete) {
			case PROP_COULEURLED :
				setLedColor(_value);
				return;
		}
		// on transmet la demande au parent de tous les objets
		super.setPropInt(_enumPropriete, _value);
	}


	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.framework.poo.PropertyObject#setPropString(fr.pcsoft
	 * .wdjava.framework.EWDPropriete, java.lang.String)
	 */
	@Override
	public void setPropString(EWDPropriete _enumPropriete, String _value) {
		// on teste la propriété
		switch(_enumPropriete) {
			case PROP_MESSAGE :
				setMessage(_value);
				return;
			case PROP_ICONE :
				setIconName(_value);
				return;
			case PROP_TEXTEDEROULANT :
				setTickerText(_value);
				return;
			case PROP_SON :
				setSound(_value);
				return;
			case PROP_ACTIONCLIC :
				setClickAction(_value);
				return;
		}
		// on transmet la demande au parent de tous les objets
		super.setPropString(_enumPropriete, _value);
	}

	/*****************************************************************************************************
	 * fonctions liées à l'interface parcelable
	 ****************************************************************************************************/
	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.
	 * Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// on écrit la notification interne
		notification.writeToParcel(dest, flags);

		// on écrit les propriétés de la notification
		dest.writeString(title);
		dest.writeString(message);
		dest.writeString(clickAction);

		dest.writeInt(notificationId);

		// on écrit le nom de l'icône
		dest.writeString(iconName);

		dest.writeInt(this.flags);
	}
}
