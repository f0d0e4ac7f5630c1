/*
 * Records widget view settings instead of applying them, so that each update can send only the
 * latest state. Every overridden setter stores a replay action in an ordered map, keyed by view id
 * and by the kind of setting. `creerVues` then builds fresh remote views from the same package and
 * layout and replays each stored action onto them. The `VuesWidget` instance itself never carries
 * any actions, so calls on it can repeat forever without growing what is sent.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

/**
 * Vues distantes d'une fenêtre de widget : elles gardent le dernier réglage de chaque sorte de chaque vue et en font les vues à
 * envoyer. La fenêtre vit autant que le processus : avec des vues distantes simples, les réglages de chaque rafraîchissement
 * s'ajouteraient sans fin à celles envoyées à chaque mise à jour.
 */
public class VuesWidget extends RemoteViews
{
	/**
	 * Keyed by view id followed by the setting's kind, so a later call of the same kind on the
	 * same view replaces the earlier one; insertion order is the order in which the settings are
	 * replayed.
	 */
	private final LinkedHashMap<String, Consumer<RemoteViews>> reglages = new LinkedHashMap<String, Consumer<RemoteViews>>();

	public VuesWidget(String paquet, int idLayout)
	{
		super(paquet, idLayout);
	}

	private void retenir(int idVue, String sorte, Consumer<RemoteViews> reglage)
	{
		// For example, view 12 with "V" gives key "12V". `setInt` uses its method name as the
		// kind, so each method called through it is kept separately.
		final String cle = idVue + sorte;
		// Removing the key first moves a replaced setting to the end of the order, because `put`
		// on an existing key keeps the key's original place; the newest setting is therefore
		// replayed last.
		reglages.remove(cle);
		reglages.put(cle, reglage);
	}

	/**
	 * @return Les vues à envoyer : la mise en page et le dernier état de chacune de ses vues.
	 */
	public RemoteViews creerVues()
	{
		// A new object on every call, so the result holds only the layout plus one replay per
		// stored key, however many times the setters were called.
		final RemoteViews vues = new RemoteViews(getPackage(), getLayoutId());
		for (Consumer<RemoteViews> reglage : reglages.values())
			reglage.accept(vues);
		return vues;
	}

	@Override
	public void setViewVisibility(int idVue, int visibilite)
	{
		retenir(idVue, "V", v -> v.setViewVisibility(idVue, visibilite));
	}

	@Override
	public void setTextViewText(int idVue, CharSequence texte)
	{
		retenir(idVue, "T", v -> v.setTextViewText(idVue, texte));
	}

	@Override
	public void setTextViewTextSize(int idVue, int unite, float taille)
	{
		retenir(idVue, "S", v -> v.setTextViewTextSize(idVue, unite, taille));
	}

	@Override
	public void setTextColor(int idVue, int couleur)
	{
		retenir(idVue, "C", v -> v.setTextColor(idVue, couleur));
	}

	@Override
	public void setInt(int idVue, String methode, int valeur)
	{
		retenir(idVue, methode, v -> v.setInt(idVue, methode, valeur));
	}

	@Override
	public void setImageViewBitmap(int idVue, Bitmap image)
	{
		retenir(idVue, "I", v -> v.setImageViewBitmap(idVue, image));
	}

	@Override
	public void setOnClickPendingIntent(int idVue, PendingIntent clic)
	{
		retenir(idVue, "K", v -> v.setOnClickPendingIntent(idVue, clic));
	}
}
