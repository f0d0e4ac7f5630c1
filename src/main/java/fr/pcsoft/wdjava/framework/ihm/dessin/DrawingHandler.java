/*
 * Routes drawing requests to a ShapeRenderer surface through one shared DrawingContext (the pen),
 * whose colour, line style, fill style, font and rotation carry over from one call to the next.
 * Each shape method normalises its corners and raises flags on the pen. It applies colour and
 * style, asks the surface to render, and if the surface reports a change asks the RenderTarget
 * host to repaint the touched area or the whole host. It then removes the same flags. A colour of
 * -9999 means "keep the pen's current colour". After release() the fields are null, so size
 * queries fall back to 0 or -1.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.DrawingContext;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.DrawingFactory;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.FillStyle;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.LineStyle;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ShapeRenderer;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.DrawingState;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.drawing.FontCache;
import fr.pcsoft.wdjava.framework.ihm.laf.theme.ThemeManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class DrawingHandler implements DrawingOperations
{
	/**
	 * Error message used by drawPolygon when the coordinate array holds fewer values than two per
	 * vertex.
	 */
	private static final String			MSG_POLYGON_COORDINATES = decode( prepare( "" ) );

	private RenderTarget				host;
	private ShapeRenderer			surface;
	private DrawingContext				pen;
	private boolean						alphaEnabled;

	/**
	 * The surface is built from the given state by DrawingFactory, and a fresh pen is created, so
	 * no style is set until a style method runs.
	 */
	public DrawingHandler( RenderTarget hote, DrawingState state )
	{
		host = null;
		surface = null;
		pen = null;
		alphaEnabled = false;

		host = hote;
		surface = new DrawingFactory( state );
		pen = new DrawingContext();
	}

	// XOR-decodes an obfuscated string.
	private static String decode( char[] chars )
	{
		// Keys repeat every five characters by index; the array passed in is overwritten in place
		// and the result is interned.
		int length = chars.length;
		for( int i = 0; length > i; i++ )
		{
			char c = chars[i];
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char)( key ^ c );
		}
		return new String( chars ).intern();
	}

	/**
	 * Only a one-character input gets this extra XOR before decode; longer inputs pass through
	 * unchanged.
	 */
	private static char[] prepare( String s )
	{
		char[] chars = s.toCharArray();
		if( chars.length == 1 )
		{
			chars[0] ^= 0x2a;
		}
		return chars;
	}

	/**
	 * Returns 0 when there is no state, for instance after release().
	 */
	@Override
	public final int getImageWidth()
	{
		final DrawingState state = getCurrentState();
		return ( state != null ) ? state.getWidth() : 0;
	}

	/**
	 * The colour goes into drawRectangle's fifth argument, which applyStyle uses as the fill
	 * colour, while -1 lands in the outline colour slot; the rectangle covers the whole image.
	 */
	public void applyDefaultStyle( int couleur )
	{
		drawRectangle( 0, 0, getImageWidth(), getImageHeight(), couleur, -1 );
	}

	@Override
	public final void setPixelColor( int x, int y, int couleur )
	{
		// With the -9999 sentinel the pen's colour is used, or the theme default if the pen has
		// none; any other value is converted with ColorUtils.toRgb.
		if( couleur == -9999 )
		{
			if( pen.getColor() == null )
				couleur = ThemeManager.getCurrentTheme().getDefaultColor();
			else
				couleur = pen.getColor();
		}
		else
		{
			couleur = ColorUtils.toRgb( couleur );
		}

		if( surface.setPixel( x, y, couleur ) )
			host.majAffichage();
	}

	@Override
	public final void drawDot( int x, int y, int couleur, int alpha )
	{
		if( couleur != -9999 )
			couleur = ColorUtils.toRgb( couleur );

		// Flags 3 stay raised only while this point renders and are removed at the end; the colour
		// is set only when given, so otherwise the previous pen colour is kept.
		pen.addFlags( 3 );

		if( couleur != -9999 )
			pen.setColor( couleur );

		// A new line style is built on each call; alpha is applied only when setAlphaEnabled(true)
		// was called.
		LineStyle trait = surface.createLineStyle( -1 );
		if( alphaEnabled )
			trait.setAlpha( alpha );
		pen.setLineStyle( trait );

		if( surface.renderPoint( x, y, pen ) )
		{
			host.majAffichage( x, y, 1, 1 );
		}

		pen.removeFlags( 3 );
	}

	@Override
	public final void drawRectangle( int x, int y, int x2, int y2, int epaisseur, int couleur )
	{
		// Corners may come in any order; for example (10,20) and (4,5) give left 4, top 5, width
		// 6, height 15.
		final int deltaX = x2 - x;
		final int deltaY = y2 - y;

		final int left = Math.min( x, x2 );
		final int top = Math.min( y, y2 );
		final int width = Math.abs( deltaX );
		final int height = Math.abs( deltaY );

		pen.addFlags( 7 );

		// Argument order is swapped here, so couleur becomes the outline colour and epaisseur
		// becomes the fill colour.
		applyStyle( couleur, epaisseur );


		if( surface.renderRectangle( left, top, width, height, pen ) )
		{
			// The repaint area grows by the line width on each side; with t=2 the 6x15 box at
			// (4,5) repaints (2,3,10,19).
			final int t = (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 );
			host.majAffichage( left - t, top - t, width + ( t * 2 ), height + ( t * 2 ) );
		}

		pen.removeFlags( 7 );
	}

	@Override
	public final void drawRotatedRectangle( int x1, int y1, int x2, int y2, int couleur, int epaisseur, int angle )
	{
		final int deltaX = x2 - x1;
		final int deltaY = y2 - y1;

		final int left = Math.min( x1, x2 );
		final int top = Math.min( y1, y2 );
		final int width = Math.abs( deltaX );
		final int height = Math.abs( deltaY );
		// The absolute angle is rounded up to the next multiple of 90, for example -100 becomes
		// 100 and then 180.
		int absAngle = Math.abs( angle );

		if( absAngle % 90 != 0 )
		{
			absAngle += ( 90 - ( absAngle % 90 ) );
		}

		boolean isReversed = false;
		// 180 folds to 0 with the direction reversed, 270 stays but is reversed, 360 folds to 0,
		// and 90 is kept.
		switch( absAngle )
		{
			case 180:
				absAngle = 0;
				isReversed = true;
				break;
			case 270:
				isReversed = true;
				break;
			case 360:
				absAngle = 0;
				break;
		}

		// These project the rectangle's sides onto the gradient direction: at 0 dx is the full
		// width and dy is 0 (horizontal), and at 90 or 270 dx is near 0 and dy is the full height
		// (vertical).
		final double dx = (double)Math.abs( ( x2 - x1 ) * Math.cos( ( 2 * Math.PI ) * absAngle / 360.0 ) );
		final double dy = (double)Math.abs( ( y2 - y1 ) * Math.sin( ( 2 * Math.PI ) * absAngle / 360.0 ) );

		pen.addFlags( 6 );


		// The gradient runs from couleur to the second colour passed in epaisseur; when reversed,
		// its endpoints swap so couleur sits at the far end.
		final FillStyle pinceaux;
		if( isReversed )
		{
			pinceaux = surface.createGradientFillStyle( (int)dx + x1, (int)dy + y1,
				ColorUtils.toRgb( couleur ), x1, y1, ColorUtils.toRgb( epaisseur ) );
		}
		else
		{
			pinceaux = surface.createGradientFillStyle( x1, y1,
				ColorUtils.toRgb( couleur ), x1 + (int)dx, y1 + (int)dy, ColorUtils.toRgb( epaisseur ) );
		}

		pen.setFillStyle( pinceaux );

		// The outline is cleared so only the gradient fill is drawn; the pen keeps this null line
		// style afterwards.
		pen.setLineStyle( (LineStyle)null );

		if( surface.renderRectangle( left, top, width, height, pen ) )
		{
			host.majAffichage( left, top, width, height );
		}

		pen.removeFlags( 6 );

	}

	@Override
	public final void drawArc( int x1, int y1, int x2, int y2, int startX, int startY, int endX, int endY,
							   int epaisseur, int couleur, int style )
	{
		final int left = Math.min( x1, x2 );
		final int top = Math.min( y1, y2 );
		final int width = Math.abs( x1 - x2 );
		final int height = Math.abs( y1 - y2 );

		// The centre uses integer halves of width and height.
		double x0 = (double)( ( width / 2 ) + left ), y0 = (double)( ( height / 2 ) + top );

		// Offsets are scaled by the other axis so a point on the ellipse maps to a circle angle,
		// and y is negated because screen y grows downward.
		double angle1 = Math.atan2( -(double)( startY - y0 ) * width, (double)( startX - x0 ) * height );
		double angle2 = Math.atan2( -(double)( endY - y0 ) * width, (double)( endX - x0 ) * height );
		double angleDiff = angle2 - angle1;

		// A non-positive sweep gets a full turn added, so equal start and end give a whole
		// ellipse; start at 90° and end at 0° gives -90°, then 270°.
		if( angleDiff <= 0 )
			angleDiff = angleDiff + ( 2 * Math.PI );

		int startAngle = (int)Math.toDegrees( angle1 );
		int arcAngle = (int)Math.toDegrees( angleDiff );

		// Style 1 uses flags 3 and every other style uses 7; the same value is removed after
		// rendering.
		pen.addFlags( style != 1 ? 7 : 3 );

		applyStyle( couleur, epaisseur );


		if( surface.renderArc( left, top, width, height, startAngle, arcAngle, style, pen ) )
		{
			final int t = (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 );
			host.majAffichage( left - t, top - t, width + ( t * 2 ), height + ( t * 2 ) );
		}

		pen.removeFlags( style != 1 ? 7 : 3 );
	}

	@Override
	public final void drawText( int x, int y, String text, int couleur, boolean underline )
	{
		if( couleur != -9999 )
			couleur = ColorUtils.toRgb( couleur );

		pen.addFlags( 3 );

		if( couleur != -9999 )
			pen.setColor( couleur );

		// The surface fills zones with x, y, width and height of the text's area; it is used only
		// for unrotated text, and otherwise the whole host is repainted.
		int[] zones = new int[4];

		if( surface.renderText( x, y, text, couleur, underline, pen, zones ) )
		{
			if( pen.getRotation() == 0 )
			{
				host.majAffichage( zones[0], zones[1], zones[2], zones[3] );
			}
			else
			{
				host.majAffichage();
			}
		}

		pen.removeFlags( 3 );
	}

	@Override
	public void drawPolygon( int nbSommet, int[] tcoord, int epaisseur, int couleur )
	{
		// Fewer than two vertices draws nothing.
		if( nbSommet > 1 )
		{
			if( tcoord.length < nbSommet * 2 )
				WDErreurManager.raiseError( WDMSG.formatParam( MSG_POLYGON_COORDINATES, String.valueOf( nbSommet ) ) );

			int h = 0, k = 0, leftX = Integer.MAX_VALUE, topY = Integer.MAX_VALUE, widthX = Integer.MIN_VALUE,
					heightY = Integer.MIN_VALUE;

			// tcoord holds x,y pairs, and i advances twice per pass to read one pair while
			// tracking the min and max of each axis.
			for( int i = 0; i < nbSommet * 2; ++i )
			{
				h = tcoord[i++];
				leftX = Math.min( leftX, h );
				widthX = Math.max( widthX, h );
				k = tcoord[i];
				topY = Math.min( topY, k );
				heightY = Math.max( heightY, k );
			}

			pen.addFlags( 7 );
			applyStyle( couleur, epaisseur );

			if( surface.renderPolygon( tcoord, pen ) )
			{
				final int t = (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 );
				host.majAffichage( leftX - t, topY - t, widthX + leftX + ( t * 2 ), heightY + topY + ( t * 2 ) );
			}

			pen.removeFlags( 7 );
		}
	}

	/**
	 * Changes the state the surface draws into; it does nothing after release().
	 */
	public void setState( final DrawingState etat )
	{
		if( surface != null )
		{
			surface.setState( etat );
		}
	}

	@Override
	public void drawRotatedText( String texte, int couleur, int style, int rotation )
	{
		// Style bits 8, 4, 2 and 16 each become one boolean font option; the font stays on the pen
		// for later text calls.
		pen.setFont( FontCache.getFontDefault( texte, couleur,
			( style & 8 ) == 8, ( style & 4 ) == 4,
			( style & 2 ) == 2, ( style & 0x10 ) == 16 ) );



		// A negative rotation gets 360 added, and the pen stores 360 minus it in radians: 90 gives
		// 3π/2, and -90 gives π/2.
		int h = rotation;
		if( h != 0 )
		{
			if( h < 0 )
				h += 360;
			pen.setRotation( Math.toRadians( 360 - h ) );
		}
		else
		{
			pen.setRotation( 0.0 );
		}
	}

	/**
	 * This switch decides whether the alpha arguments of drawDot, fillRect and setBrushMode are
	 * applied.
	 */
	@Override
	public final void setAlphaEnabled( final boolean avecTransparence )
	{
		alphaEnabled = avecTransparence;
	}

	@Override
	public boolean drawShape( ImagePainter painter, double angle )
	{
		return getSurface().renderImageRotated( painter, angle );
	}

	@Override
	public boolean drawShapeAt( ImagePainter painter, int x, int y, int w, int h )
	{
		return getSurface().renderImageAt( painter, x, y, w, h );
	}

	/**
	 * Surface and pen are each released once and nulled; isReleased() then reports true.
	 */
	@Override
	public final void release()
	{
		if( surface != null )
		{
			surface.release();
			surface = null;
		}

		if( pen != null )
		{
			pen.release();
			pen = null;
		}

		host = null;
	}

	/**
	 * Only configures the pen's colour and line style and draws nothing; it is skipped once the
	 * pen is gone.
	 */
	@Override
	public final void fillRect( int colorRef, int compositionMode, int sourceColorRef, int alpha )
	{
		if( pen != null )
		{
			pen.setColor( ColorUtils.toRgb( colorRef ) );

			final LineStyle styleSection;
			// A pattern style is chosen in advanced mode, when sourceColorRef is 1 or when
			// compositionMode is 5; otherwise sourceColorRef is passed as the line width.
			if( surface.isAdvancedMode() || sourceColorRef == 1 || compositionMode == 5 )
			{
				styleSection = surface.createPatternLineStyle( sourceColorRef, compositionMode );
			}
			else
			{
				styleSection = surface.createLineStyle( sourceColorRef );
			}

			if( alphaEnabled && ( styleSection != null ) )
			{
				styleSection.setAlpha( alpha );
			}

			pen.setLineStyle( styleSection );
		}

	}

	@Override
	public final void drawFilledShape( int x, int y, int x2, int y2, int couleur, int epaisseur )
	{
		final LineStyle section;
		// The fallback margin is the pen's current line width, or 1 if there is none.
		final int translation = (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 );
		// Given a colour or a positive thickness, a new line style is built with that thickness or
		// the current width; with -9999 and 0 the pen style is kept and the repaint margin is 0; a
		// negative thickness keeps the style and uses the current width as margin.
		if( ( couleur != -9999 ) || ( epaisseur > 0 ) )
		{
			epaisseur = ( epaisseur > 0 ) ? epaisseur : translation;
			section = surface.createLineStyle( epaisseur );
		}
		else if( epaisseur >= 0 )
		{
			section = null;
		}
		else
		{
			section = null;
			epaisseur = translation;
		}
		pen.addFlags( 3 );

		if( couleur != -9999 )
			pen.setColor( ColorUtils.toRgb( couleur ) );

		if( section != null )
			pen.setLineStyle( section );

		if( surface.renderLine( x, y, x2, y2, pen ) )
		{
			host.majAffichage(
				Math.min( x, x2 ) - epaisseur, Math.min( y, y2 ) - epaisseur,
				Math.abs( x - x2 ) + ( epaisseur * 2 ), Math.abs( y - y2 ) + ( epaisseur * 2 ) );
		}

		pen.removeFlags( 3 );
	}

	@Override
	public void setClipping( final boolean clippingAEtat )
	{
		getSurface().setClippingEnabled( clippingAEtat );
	}

	@Override
	public final boolean applyColor( final int x, final int y, final int couleur )
	{
		final boolean wasModified;
		// (0,0) with a non-zero colour applies the colour to the whole surface; anything else
		// applies it at the point.
		if( ( x == 0 ) && ( y == 0 ) && ( couleur != 0 ) )
		{
			wasModified = surface.applyColor( couleur );
		}
		else
		{
			wasModified = surface.applyColorAt( x, y, couleur );
		}

		if( wasModified )
		{
			host.majAffichage();
		}

		return wasModified;
	}

	@Override
	public boolean drawShapeInto( ImagePainter painter, int x, int y, int w, int h )
	{
		return getSurface().renderImageInto( painter, x, y, w, h );
	}

	@Override
	public final void drawFramedRect( int x, int y, int x2, int y2, int epaisseur, int couleur )
	{
		final int left = Math.min( x, x2 );
		final int top = Math.min( y, y2 );
		// Width and height are one less than the span, so x from 0 to 10 gives width 9.
		final int width = Math.abs( x - x2 ) - 1;
		final int height = Math.abs( y - y2 ) - 1;

		pen.addFlags( 7 );

		applyStyle( couleur, epaisseur );

		if( surface.renderInnerRectangle( left, top, width, height, pen ) )
		{
			final int t = (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 );
			host.majAffichage( left - t, top - t, width + ( t * 2 ), height + ( t * 2 ) );
		}

		pen.removeFlags( 7 );

	}

	@Override
	public void setDrawingEnabled( final boolean dessinActive )
	{
		getSurface().setDrawingActive( dessinActive );
	}

	@Override
	public final boolean refreshIfChanged()
	{
		final boolean hasRefreshed;

		// Repaints the whole host only when the surface reports pending changes.
		if( surface.flushChanges() )
		{
			host.majAffichage();
			hasRefreshed = true;
		}
		else
		{
			hasRefreshed = false;
		}

		return hasRefreshed;

	}

	@Override
	public final boolean isReleased()
	{
		return ( surface == null );
	}

	@Override
	public final RenderTarget getHost()
	{
		return host;
	}

	public final ShapeRenderer getSurface()
	{
		return surface;
	}

	/**
	 * Returns -1 when there is no state.
	 */
	public final int getDepth()
	{
		final DrawingState state = getCurrentState();
		return ( state != null ) ? state.getDepth() : -1;
	}

	public final boolean isFilled()
	{
		final DrawingState state = getCurrentState();
		return ( state != null ) && state.isFilled();
	}

	public final DrawingState getCurrentState()
	{
		return ( surface != null ) ? (DrawingState)surface.getState() : null;
	}

	@Override
	public final int getImageHeight()
	{
		final DrawingState state = getCurrentState();
		return ( state != null ) ? state.getHeight() : 0;
	}

	@Override
	public final void setBrushMode( int couleur, int compositionMode, int sourceColorRef, int alpha )
	{
		couleur = ColorUtils.toRgb( couleur );

		final FillStyle pinceaux;
		if( pen != null )
		{
			// Mode 1 removes the fill, 0 sets a solid fill, and 2 sets a hatch using
			// sourceColorRef; any other mode returns without touching the pen.
			switch( compositionMode )
			{
				case 1:
					pinceaux = null;
					break;
				case 0:
					pinceaux = surface.createFillStyle( couleur );
					break;
				case 2:
					pinceaux = surface.createHatchFillStyle( couleur, sourceColorRef );
					break;

				default:
					return;
			}

			if( alphaEnabled && ( pinceaux != null ) )
			{
				pinceaux.setAlpha( alpha );
			}

			pen.setFillStyle( pinceaux );
		}
	}


	/**
	 * Any argument equal to -9999 leaves that part of the pen unchanged; a real colorRef sets the
	 * pen colour and builds a line style at the pen's current width, and thicknessRef serves as
	 * the fill colour.
	 */
	private final void applyStyle( int colorRef, int thicknessRef )
	{
		final LineStyle styleSection;
		if( ( colorRef != -9999 ) )
		{
			styleSection = surface
				.createLineStyle( (int)( ( pen.getLineStyle() != null ) ? pen.getLineStyle().getWidth() : 1 ) );
		}
		else
		{
			styleSection = null;
		}


		final FillStyle pinceaux;
		if( ( thicknessRef != -9999 ) )
		{
			pinceaux = surface.createFillStyle( ColorUtils.toRgb( thicknessRef ) );
		}
		else
		{
			pinceaux = null;
		}

		if( ( colorRef != -9999 ) )
			pen.setColor( ColorUtils.toRgb( colorRef ) );

		if( styleSection != null )
			pen.setLineStyle( styleSection );

		if( pinceaux != null )
			pen.setFillStyle( pinceaux );

	}

}
