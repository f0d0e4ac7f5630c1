package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;

/**
 * <p>
 * Preparation de la couleur pour les cadres en degradé.<br>
 * Ce degrade de couleur a pour objectif de colorier le cadre sur une seule couleur avec plusieurs tonalités.<br>
 * </p>
 * 
 */
public class GradientFrame extends FrameDecoration {

	/**
	 * Dégradé vertical allant du blanc opaque vers la couleur définie.
	 */
	private GradientDrawable gradient = null;
	private int couleur = 0;
	
	/**
	 * Constructeur avec les couleur du dessin. 
	 * @param _nColor Valeur ARGB de la couleur souhaitée.
	 */
	public GradientFrame(int _nColor) {
		super();
		setColor(_nColor);
	}

	@Override
	public void setColor(int _nColor) {
		couleur = _nColor;
		gradient = new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 0xFFFFFFFF, _nColor } );
	}

	@Override
	public int getColor() {
		return couleur;
	}


	public void setAlpha(int _nAlpha)  {
		// Sans effet pour ce cadre.
	}


	@Override
	public int getBorderWidth() {
		return 0;
	}


	@Override
	public void drawBorder(Canvas _canvas, int _nX, int _nY, int _nDx, int _nDy)  {
		// Sans effet pour ce cadre.
	}

	public int getPadding() {
		return 0;
	}
	

	@Override
	public void drawBackground(Canvas _canvas, int _nX, int _nY, int _nDx, int _nDy, Path _clipPath ) {
		gradient.setBounds(_nX, _nY, _nX+_nDx, _nY+_nDy);
		gradient.draw(_canvas);
		if( _clipPath != null ) {
			_clipPath.addRect(_nX, _nY, _nX + _nDx, _nY + _nDy, Path.Direction.CW);
		}
	}
	
	@Override
	public void release() {
		gradient = null ;
	}


	public FrameBase asFrameBase() {
		return this;
	}
}
