/*
 * Android linear gradient built from a colour array, optional stop positions and an orientation
 * angle snapped to a multiple of 45. getShader turns the angle into start and end points inside a
 * width-by-height box. It caches the resulting LinearGradient until the requested size changes.
 * toGradientDrawable maps the same angle to a GradientDrawable orientation and uses no positions.
 * release drops the arrays and the cached shader.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

public class GradientDegrade implements IWDDegrade {
	private int[] 				colors = null;
	private float[] 			positions = null;
	private int					angle = 0;
	private Shader				cachedShader = null;
	private int					cacheWidth = 0;
	private int					cacheHeight = 0;

	public GradientDegrade(int[] colors, int orientation) {
		this(colors,orientation, null);
	}

	public GradientDegrade(int[] colors, int orientation, float[] positions) {
		this.colors = colors;
		this.positions = positions;
		// The sign is dropped, then the value is capped at 360, so -100 becomes 100 and 400
		// becomes 360.
		angle = Math.min(360,Math.max(Math.abs(orientation), 0));
		// arrondi de l'angle au multiple de 45 voisin
		int ifAngle = angle % 45;
		if (ifAngle>0) {
			if (ifAngle > 23) {
				angle += (45-ifAngle);
			} else {
				angle -= ifAngle;
			}
		}
	}
	@Override
	public int getFirstColor() {
		// Returns 0 when there are no colours.
		return (colors!=null && colors.length>0) ? colors[0] : 0;
	}
	@Override
	public Shader getShader(int width, int height) {
		// The cached shader is kept only for exactly the same width and height.
		if (cachedShader!=null) {
			if (cacheWidth!=width || cacheHeight!=height) {
				cachedShader = null;
			}
		}
		if (cachedShader==null) {
			// calcul des deux points du dégradé
			int x1, x2, y1, y2;		// les points de départ et d'arrivée du dégradé
			switch (angle) {
				case 45:
					// top-left vers bottom-right
					x1 = 0;			y1 = 0;
					x2 = width;		y2 = height;
					break;
				case 90:
					// top vers bottom
					x1 = 0;			y1 = 0;
					x2 = 0;			y2 = height;
					break;
				case 135:
					// top-right vers bottom-left
					x1 = width;		y1 = 0;
					x2 = 0;			y2 = height;
					break;
				case 180:
					// droite vers gauche
					x1 = width;		y1 = 0;
					x2 = 0;			y2 = 0;
					break;
				case 225:
					// bottom-right vers top-left
					x1 = width;		y1 = height;
					x2 = 0;			y2 = 0;
					break;
				case 270:
					// bottom vers top
					x1 = 0;			y1 = height;
					x2 = 0;			y2 = 0;
					break;
				case 315:
					// bottom-left vers top-right
					x1 = 0;			y1 = height;
					x2 = width;		y2 = 0;
					break;
				// Covers 0 and 360, both of which run left to right.
				default:
					// left vers right
					x1 = 0; 		y1 = 0;
					x2 = width;		y2 = 0;
			}
			// Android's LinearGradient needs at least two colours, and a positions array, when
			// given, must have as many entries as colours.
			cachedShader = new LinearGradient(x1,y1,x2,y2,colors,positions,Shader.TileMode.CLAMP);
			cacheWidth = width;
			cacheHeight = height;
		}
		return cachedShader;
	}

	@Override
	public void release() {
		colors = null;
		positions = null;
		cachedShader = null;
	}

	@Override
	public final GradientDrawable toGradientDrawable() {
		GradientDrawable.Orientation ori = GradientDrawable.Orientation.TOP_BOTTOM;
		switch (angle) {
		case 45:
			ori = GradientDrawable.Orientation.TL_BR;
			break;
		case 90:
			ori = GradientDrawable.Orientation.TOP_BOTTOM;
			break;
		case 135:
			ori = GradientDrawable.Orientation.TR_BL;
			break;
		case 180:
			ori = GradientDrawable.Orientation.RIGHT_LEFT;
			break;
		case 225:
			ori = GradientDrawable.Orientation.BR_TL;
			break;
		case 270:
			ori = GradientDrawable.Orientation.BOTTOM_TOP;
			break;
		case 315:
			ori = GradientDrawable.Orientation.BL_TR;
			break;
		default:
			// As in getShader, 0 and 360 end up left to right.
			ori = GradientDrawable.Orientation.LEFT_RIGHT;
		}
		return new GradientDrawable(ori, colors);
	}
}
