package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.dessin.RenderTarget;
import fr.pcsoft.wdjava.framework.registry.Marker;

import java.io.OutputStream;

public abstract interface ImageControl extends ComponentBase, Marker, RenderTarget {
	public abstract boolean isClicable();

	public abstract void libererImageMemoire();

	public abstract void convertirPositionDansImage(int[] paramArrayOfInt);

	public abstract void setDrawable(Drawable paramDrawable);

	public abstract boolean sauverImage(OutputStream paramOutputStream);
}
