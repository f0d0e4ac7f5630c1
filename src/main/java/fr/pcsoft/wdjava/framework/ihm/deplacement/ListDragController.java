package fr.pcsoft.wdjava.framework.ihm.deplacement;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ihm.CustomView;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.thread.MainHandler;

import java.lang.reflect.Method;

/**
 * Controleur du déplacement utilisateur des elements d'une liste
 */
public class ListDragController {

	/**
	 *  Indique un déplacement DND (drag-and-drop).
	 */
	public final static byte GESTURE_DND = 1 ;
	
	/**
	 *  Indique un déplacement SWIPE (Balayage horizontal).
	 */
	public final static byte GESTURE_SWIPE = 2 ;
	
	/**
	 * Constante indiquant que la poignée se trouve à gauche.
	 */
	public final static byte DND_GRIP_LEFT = 1 ;
	
	/**
	 * Constante indiquant que la poignée se trouve à droite.
	 */
	public final static byte DND_GRIP_RIGHT = 2 ;
	
	/**
	 * Chaînes encodées utilisées par le contrôleur (décodées au chargement de la classe).
	 */ 
	private final static String lookupNames[] = {
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")) };
	
	/**
	 * Taille en pixel de la zone de déplacement.
	 */
	private static final int gripSize = DisplayUtils.scaleToDpi( 20 );
	
	/**
	 * Pas de déplacement "rapide" en pixels.
	 */
	private static final int scrollFast = DisplayUtils.scaleToDpi( 16 );

	/**
	 * Pas de déplacement "lent" en pixels.
	 */
	private static final int scrollSlow = DisplayUtils.scaleToDpi( 4 );
	

	/**
	 * Gestionnaire des fenêtres du système (utilisée lors du déplacement utilisateur).<br>
	 */
	private WindowManager windowManager;
	
	/**
	 * La liste dont on controle le déplacement.
	 */
	AbsListView listView = null ;
	
	/**
	 * Listener informé du déplacement. 
	 */
	private DragListener dragListener = null ;
	
	/**
	 * Listener informé du déplacement à gauche ou à droite de l'élément {@link #swipePosition}. 
	 */
	SwipeListener swipeListener = null ;

	/**
	 * Hauteur d'un élément dans la liste (en pixels).
	 */
	private int itemHeight = 0 ;
	
	/**
	 * Position de la poignée de déplacement dans un élément.<br>
	 * Cette poignée se trouve à gauche ou à droite de l'élément.<br>
	 */
	private byte gripMode = DND_GRIP_LEFT ;
	
	/**
	 * Indice de l'élément cible du déplacement (celui sur lequel sera posé l'élément déplacé).
	 */
	private int targetPosition = -1 ;

	/**
	 * Indice de la ligne effectivement déplacée.
	 */
	private int sourcePosition = -1 ;
	
	/**
	 * Indice de la ligne à déplacer en cas de gestes SWIPE.
	 */
	int swipePosition = -1 ;
	
	/**
	 * L'offset le plus important lors d'un déplacement SWIPE.<br>
	 */
	private int maxOffset = 0 ;
	
	/**
	 * Si true, le déplacement de liste est possible.
	 */
	boolean dragEnabled = false ;
	
	/**
	 * Position en Y du drag du doigt par rapport à l'élément dans la liste.
	 */
	private int touchOffsetY = 0 ;
	
	/**
	 * Position en X du drag du doigt par rapport à l'élément dans la liste.
	 */
	int touchOffsetX = 0 ;
	
	/**
	 * Position en Y du haut de l'élément déplacé (origine du doigt).
	 */
	private int itemTop = 0 ;
	
	/**
	 * Decalage en X entre les coordonnées de l'écran et celles de la liste. 
	 */
	int windowOffsetX = 0 ;

	/**
	 * Decalage en Y entre les coordonnées de l'écran et celles de la liste.
	 */
	private int windowOffsetY = 0 ;
	
	/**
	 * Bord limite (en Y dans la liste) à partir duquel l'utilisateur souhaite remonter la liste.
	 */
	private int topLimit = 0 ;
	
	/**
	 * Bord limite (en Y dans la liste) à partir duquel l'utilisateur souhaite descendre la liste.
	 */
	private int bottomLimit = 0 ;
	
	/**
	 * Image de l'élément en cours de déplacement.
	 */
	ImageView dragView = null ;
	
	/**
	 * Paramètres de la fenêtre affichant l'élément en cours de déplacement.
	 */
	WindowManager.LayoutParams layoutParams = null;

	/**
	 * Rectangle utilisé à plusieurs reprises par le déplacement.
	 */
	private Rect tempRect = new Rect() ;

	/**
	 * Etat de l'opération de déplacement en cours.<br>
	 * <ul>
	 * <li>0 : Déplacement inactif.</li>
	 * <li>1 : GESTURE_DND</li>
	 * <li>2 : GESTURE_SWIPE</li>
	 * </ul>
	 */
	byte state = 0 ;
	
	/**
	 * Sauvegarde le sélecteur (état de l'élément) courant dans la liste.
	 * Il sera rétabli en fin de déplacement
	 */
	Drawable savedSelector = null ;
	
	/**
	 * Sélecteur (état) invisible utilisé durant le déplacement.<br>
	 * La liste peut redessiner l'élément déplacé, donc cette création a simplement pour objectif
	 * de "rendre invisible" l'élément d'origine, le seul affiché étant celui dessiné dans la fenêtre.
	 */
	private Drawable transparentDrawable = null ;
	
	/**
	 * Méthode interne de la liste invoquée par réflexion (mise en cache).
	 */
	private Method cachedMethod = null ;

	/**
	 * Animateur du swipe.
	 */
	SwipeAnimator swipeAnimator = null ;

	/**
	 * Animateur utilisé lorsque le swipe est abandonné.
	 */
	ShadowAnimator shadow = null ;

	/**
	 * Crayon utilisé pour le dessin des poignées.
	 */
	private Paint dividerPaint = null ;

	/**
	 * Constructeur du controleur de déplacement de liste.
	 * @param _listView La liste dont on contrôle les déplacements utilisateurs.
	 * @param _itemHeight La hauteur d'un item (sans limite basse).
	 */
	public ListDragController(AbsListView _listView, int _itemHeight) {
		super();
		listView = _listView ;
		itemHeight = _itemHeight ;
	}


	private final WindowManager getWindowManager() {
		if( windowManager == null ) {
			windowManager = (WindowManager)ActivityHolder.getCurrentActivity().getSystemService( lookupNames[0] ) ;
		}

		return windowManager;
	}

	/**
	 * Invoque par réflexion une méthode interne de la liste.
	 */
	private final void invokeHiddenListMethod() {
		if( cachedMethod == null ) {
			try {
				cachedMethod = AbsListView.class.getDeclaredMethod(lookupNames[2]);
				cachedMethod.setAccessible( true );
			} catch (Exception e) {
				Logger.logError(lookupNames[3], e);
				return;
			}	 	
		}
		
		if( cachedMethod != null ) {
			try {
				cachedMethod.invoke(listView);
			} catch (Exception e) {
				Logger.logError( lookupNames[4], e);
			}	
		}
	}
	

	/**
	 * Met à jour la position de la fenêtre affichant l'élément en cours de déplacement.
	 * @param _nX La coordonnée X (en pixel) de l'élément dans la liste.
	 * @param _nY La coordonnée Y (en pixel) de l'élément dans la liste.
	 */
	private void updateDragView(int _nX, int _nY) {
		if( state == GESTURE_DND ) {
			layoutParams.y = Math.min(Math.max(0, _nY - touchOffsetY) + windowOffsetY, windowOffsetY+listView.getHeight() - dragView.getHeight() );
		} else if( state == GESTURE_SWIPE ) {
			int offset = _nX - touchOffsetX ;
			layoutParams.x = windowOffsetX + offset ;		
			// Procedure de "disparition" de l'image en cours de swipe...
			int nLargeur = listView.getWidth() * 2 / 3 ; 
			if( nLargeur > 0 && ( shadow == null || !shadow.isRunning()) ) {
				int nVis = (int)Math.max(0, Math.min(255,255 * ( ((double)( nLargeur - Math.abs(offset)) ) / nLargeur) ));
				dragView.setAlpha( nVis );
			}			
		}
		WindowManager wm = getWindowManager() ;
		if( wm != null ) {
			if( dragView.getParent() != null ) {
				wm.updateViewLayout(dragView, layoutParams);
			}
		}
	}


	/**
	 * Création du visuel en cours de déplacement.
	 * @param _view L'élément qui va être déplacé.
	 * @param _bAdd Si true, le visuel est ajouté immédiatement à la fenêtre.
	 */
	private final void createDragView(View _view, boolean _bAdd) {
		int nWidth = 0 ;
		int nHeight = 0 ;
		Bitmap bitmap = null ;
		if( _view instanceof CustomView ) {
			nWidth = _view.getWidth() ;
			nHeight = _view.getHeight() ;
			if( nWidth > 0 && nHeight > 0 ) { 
				bitmap = Bitmap.createBitmap(nWidth,nHeight, Bitmap.Config.ARGB_8888);			
				_view.draw( new Canvas( bitmap ) );
			}
		} else {
			boolean wcache = _view.isDrawingCacheEnabled();
			_view.setDrawingCacheEnabled( true );
			try {
				Bitmap cache = null ;
				_view.destroyDrawingCache();
				cache = _view.getDrawingCache();
				bitmap = Bitmap.createBitmap( cache );
			} finally {
				_view.setDrawingCacheEnabled(wcache);
			}
		}
		
		Logger.assertTrue(bitmap != null,lookupNames[1]);

		listView.getGlobalVisibleRect(tempRect, null);
		dragView = new DragImageView( this, ActivityHolder.getCurrentActivity() );
		if( bitmap != null ) {
			dragView.setImageBitmap(bitmap);			
		}

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT ;
		layoutParams.x = tempRect.left ;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;		
		layoutParams.format = PixelFormat.TRANSLUCENT ;
		layoutParams.windowAnimations = 0;
		
		if( state == GESTURE_SWIPE ) {
			_view.getWindowVisibleDisplayFrame( tempRect );
			// Offset par rapport au top Y du listview (en coordonnée fenêtre) + position top du viewgroupe.
			layoutParams.y = _view.getTop() + windowOffsetY - tempRect.top ; 
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | 				
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
			WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS ;
		} else if( state == GESTURE_DND ) {
			layoutParams.y = _view.getTop() + windowOffsetY ;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
			| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN ;
			dragView.setAlpha( 128 );
		}
		dragView.setLayoutParams(layoutParams);
		if( _bAdd ) {
			WindowManager wm = getWindowManager() ;
			if( wm != null ) {
				wm.addView(dragView, layoutParams);
			}
		}
	}
	
	/**
	 * Trouve l'indice de la ligne de destination en fonction d'une position (x,y) dans la liste.
	 */
	private int findDropPosition( int _nX, int _nY ) {
		int nTopPosition = _nY - touchOffsetY - itemHeight / 2;

		int nPosition = findItemAt(_nX, nTopPosition);
		if (nPosition >= 0) {
			if (nPosition <= sourcePosition) {
				++nPosition ;
			}
		} else if (nTopPosition < 0) {
			nPosition = 0;
		}

		return nPosition ;
	}
	

	/**
	 * Trouve l'indice de la ligne en fonction d'une position (x,y) dans la liste.
	 */
	private int findItemAt(int _nX, int _nY) {
		int nPosition = -1;
		
		for( int idx = listView.getChildCount() - 1; idx >= 0; --idx ) {
			View child = listView.getChildAt(idx);
			child.getHitRect(tempRect);
			if (tempRect.contains(_nX, _nY)) {
				nPosition = listView.getFirstVisiblePosition() + idx;
				break;
			}
		}

		return nPosition;
	}

	/**
	 * Réinitalise l'opération de déplacement actuelle.
	 */
	final void resetDrag() {
		state = 0 ;
		targetPosition = -1;
		sourcePosition = -1 ;
		swipePosition = -1 ;
		
		if( dragView != null ) {
			Drawable dr = dragView.getDrawable();
			if ( dr != null && dr instanceof BitmapDrawable ) {
				dr.setCallback( null );
				dragView.unscheduleDrawable( dr );
				Bitmap b = ((BitmapDrawable) dr).getBitmap();
				if (b != null) {
					b.recycle();
				}
			}
			WindowManager wm = getWindowManager() ;
			if( wm != null ) {
				if( dragView.getParent() != null ) {
					wm.removeView(dragView);
				}
				dragView.setImageDrawable(null);
				dragView = null;
				windowManager = null ;
				layoutParams = null ;
			}			
		}
	}


	/**
	 * Obtient le listener "observateur" d'un déplacement.
	 * @return L'observateur du déplacement.
	 */
	public final DragListener getDragListener() {
		return dragListener ;
	}

	/**
	 * Controlle le déplacement selon le geste de l'utilisateur.
	 * @param _event L'évènement tactile reçu par la liste.
	 * @return True si l'évènement a été consommé par le déplacement.
	 */
	public boolean onTouchEvent( MotionEvent _event ) {
		boolean bRet = true ;

		int nX = (int)_event.getX() ;
		int nY = (int)_event.getY() ;

		switch (_event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN :
			cancelSwipe() ;
			if( state != 0 ) {
				resetDrag();
			}
			if( !( dragListener == null && swipeListener == null ) ) {
				int nItemnumber = listView.pointToPosition(nX, nY);			
				if( nItemnumber == AdapterView.INVALID_POSITION ) {
					return false ;
				}
				View item = listView.getChildAt(nItemnumber - listView.getFirstVisiblePosition());
				touchOffsetY = nY - item.getTop();
				touchOffsetX = nX - item.getLeft();
				windowOffsetX = (int)_event.getRawX() - nX ; 
				windowOffsetY = (int)_event.getRawY() - nY ;
				itemTop = item.getTop() ;
				
				if( dragListener != null && ( ( gripMode == DND_GRIP_LEFT && touchOffsetX <= gripSize )
						|| ( gripMode == DND_GRIP_RIGHT && touchOffsetX >= ( item.getWidth() - gripSize ) ) ) ) {
					state = GESTURE_DND ;					
					sourcePosition = nItemnumber;
					if( dragListener.onDrag( sourcePosition ) ) {						
						createDragView(item, true);
						
						float fThr = DisplayUtils.scaleToDpi(ViewConfiguration.getTouchSlop()) ;
						int nViewHeight = listView.getHeight() ;
						// Bien noter le min et le max ici.
						// Pour des valeurs de position encore proches de la premiere position
						topLimit = (int)Math.min( nY - fThr, nViewHeight / 3 ) ;
						// Pour des valeurs de position déjà retrogradées
						bottomLimit = (int)Math.max( nY + fThr, nViewHeight * 2 / 3) ; 					
					} else {
						bRet = false ;
					}
				} else {
					if( swipeListener != null ) {
						state = GESTURE_SWIPE ;
						swipePosition = nItemnumber ;	
						maxOffset = 0 ;
						createDragView(item, false );					
					}
					bRet = false ;
				}
			} else {
				bRet = false ;
			}		
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL :
			if( state > 0 && dragView != null ) {
				if( state == GESTURE_DND ) {					
					dragView.setVisibility( View.INVISIBLE );						
					if( dragListener != null ) {
						// Lance l'action si les positions source et destination sont valides
						if( sourcePosition >= 0 && sourcePosition < listView.getCount()
								&& targetPosition >= 0 && targetPosition < listView.getCount() ) {
							dragListener.onDrop( sourcePosition, targetPosition );
						}
					}
					resetDrag() ;
					for (int idx = 0; ; idx++) {
						View vchild = listView.getChildAt(idx);
						if (vchild == null) {
							invokeHiddenListMethod();
							vchild = listView.getChildAt(idx);
							if( vchild == null ) {
								break;
							}
						}
						ViewGroup.LayoutParams params = vchild.getLayoutParams();
						params.height = itemHeight;
						vchild.setLayoutParams(params);
						vchild.setVisibility(View.VISIBLE);
					}
					break;
				} else if( state == GESTURE_SWIPE ) {
					if( swipePosition >= 0 && swipePosition < listView.getCount() ) {
						View item = listView.getChildAt(swipePosition - listView.getFirstVisiblePosition());
						if( item != null ) {
							if( dragView != null && getCurrentOffset() > listView.getWidth() / 2 ) {
								int action = layoutParams.x > windowOffsetX ? 1 : 2 ;
								cancelSwipe() ;
								new MainHandler().post( new SwipeTask( this, action,item ) );
							} else {
								if( item != null && item.getParent() != null ) {
									shadow = new ShadowAnimator( this, item );
									shadow.start() ;
								}
							}
						}
					}
				}
			}
			bRet = false ;
			break;
		case MotionEvent.ACTION_MOVE :
			if( dragView != null && state > 0 ) {
				if( state == GESTURE_DND ) {
					updateDragView( nX, nY );
					int nNewPos = findDropPosition(0, nY);
					if (nNewPos >= 0) {
						if (nNewPos != targetPosition) {
							targetPosition = nNewPos;
							if (targetPosition < (listView.getCount() - 1)) {
								int idx = targetPosition - listView.getFirstVisiblePosition();
								if (targetPosition > sourcePosition) {
									++idx;
								}

								View vtmp = listView.getChildAt( sourcePosition - listView.getFirstVisiblePosition() );
								int num = listView.getChildCount();
								for( int i = 0; i < num; ++i ) {
									View vchild = listView.getChildAt(i);
									int nHeight = itemHeight ;
									int nVis = View.VISIBLE ; 
									if( vchild.equals( vtmp ) ) {
										if( targetPosition == sourcePosition ) {
											nVis = View.INVISIBLE ;
										} else {
											nVis = View.VISIBLE ;
											nHeight = 1 ;												
										}											
									} else if ( i == idx && targetPosition < (listView.getCount() - 1) ) {
										nHeight = 2 * itemHeight ;
										nVis = View.VISIBLE ;
									}
									ViewGroup.LayoutParams params = vchild.getLayoutParams();
									params.height = nHeight;
									vchild.setLayoutParams(params);											
									vchild.setVisibility( nVis );
								}
								invokeHiddenListMethod();
							}
						}

						int nHeight = listView.getHeight();
						if( nY >= nHeight / 3 ) {
							topLimit = nHeight / 3;
						}
						if( nY <= nHeight * 2 / 3 ) {
							bottomLimit = nHeight * 2 / 3;
						}

						int nScroll = 0;

						if( nY > bottomLimit ) {
							nScroll = nY > ( bottomLimit + nHeight ) / 2 ? scrollFast : scrollSlow ;								
						} else if( nY < topLimit ) {
							nScroll = nY < topLimit / 2 ? -scrollFast : -scrollSlow ;
						}

						if( nScroll != 0 ) {
							int n = listView.pointToPosition(0, nHeight / 2) ; 
							if( n != -1 ) {
								View v = listView.getChildAt( n - listView.getFirstVisiblePosition() );
								if( v != null && ( nScroll < 0 || listView.getFirstVisiblePosition() + listView.getChildCount() < listView.getCount() ) ) {
									if( listView instanceof ListView ) {
										((ListView)listView).setSelectionFromTop(n, v.getTop() - nScroll);
									} 									
								}
							}
						} 								
					}
					return bRet ;
				} else if( state == GESTURE_SWIPE && swipePosition >= 0 ) {		
					boolean bShown = dragView.getParent() != null ;
					if( !bShown ) {
						View vItem = listView.getChildAt(swipePosition - listView.getFirstVisiblePosition());
						// Seul le move selectionne
						bShown = vItem != null && Math.abs( nX - vItem.getLeft() - touchOffsetX ) > DisplayUtils.ms_nScaledTouchSlop*2
								&& Math.abs( nY - vItem.getTop() - touchOffsetY ) < DisplayUtils.ms_nScaledTouchSlop*2
								&& itemTop == vItem.getTop();
						if( bShown ) {
							if( vItem.getVisibility() == View.VISIBLE ) {
								vItem.setVisibility( View.INVISIBLE );
							}
							WindowManager wm = getWindowManager() ;
							if( wm != null ) {
								wm.addView(dragView, layoutParams);
							}								
							if( transparentDrawable == null ) {
								transparentDrawable = new ColorDrawable(0x00000000) ;
							}
							Drawable dr = listView.getSelector();
							if( dr != transparentDrawable ) {
								savedSelector = dr ;
								listView.setSelector(transparentDrawable);															
							}
						}
					}
					if( bShown ) {
						updateDragView( nX, nY );
						maxOffset = Math.max( maxOffset, getCurrentOffset() );
						return bRet ;
					}
				}
			}
			// Evènement non consommé : poursuit dans le cas par défaut.
		default :
			bRet = false ;
			break;
		}

		return bRet ;
	}

	/**
	 * @param _nMode La position de la poignée ({@link #DND_GRIP_LEFT} ou {@link #DND_GRIP_RIGHT}).
	 */
	public final void setGripMode( int _nMode ) {
		if( _nMode < DND_GRIP_LEFT || _nMode > DND_GRIP_RIGHT ) {
			return ;
		}
		gripMode = (byte)_nMode ;
	}
	
	
	/**
	 * @return La position de l'élément en cours de swipe, ou -1.
	 */
	public final int getSwipePosition() {
		return state == GESTURE_SWIPE ? swipePosition : -1 ;
	}
	
	
	/**
	 * @return L'information si une animation est en cours sur la liste.
	 */
	public final boolean isAnimating() {
		return ( swipeAnimator != null && swipeAnimator.isRunning() )
				|| ( shadow != null && shadow.isRunning() );
	}
	
	/**
	 * @return Le décalage le plus important lors du swipe.
	 */
	public final int getMaxOffset() {
		return maxOffset ;
	}
	

	/**
	 * Indique si le déplacement d'un élément est active dans la liste.
	 * @param _state
	 */
	public final void setDragEnabled( boolean _state ) {
		dragEnabled = _state ;
	}

	/**
	 * @return L'information sur l'activation actuelle du déplacement.
	 */
	public final boolean isDragEnabled() {
		return dragEnabled ;
	}


	/**
	 * @return L'observateur du swipe.
	 */
	public final SwipeListener getSwipeListener() {
		return swipeListener ;
	}


	/**
	 * @param _swipeListener Observateur du swipe.
	 */
	public final void setSwipeListener( SwipeListener _swipeListener ) {
		swipeListener = _swipeListener ;
	}

	
	/**
	 * @param _dragListener Observateur du déplacement.
	 */
	public final void setDragListener( DragListener _dragListener ) {
		dragListener = _dragListener ;
	}


	/**
	 * @return L'état du déplacement en cours.
	 */
	public final int getState() {
		return state ;
	}
	

	/**
	 * Dessin des poignées sur la liste.
	 * @param canvas La zone de dessin.
	 * @param _nWidth La largeur de l'entete (ou du pied).
	 * @param _nHeight La hauteur de l'entete (ou du pied).
	 */
	public final void drawGripMarks( Canvas canvas, int _nWidth, int _nHeight ) {
	    if( _nWidth >= gripSize * 2 ) {
		    if( dividerPaint == null ) {
		       dividerPaint = new Paint() ;
		       dividerPaint.setColor( Color.GRAY );
		       dividerPaint.setAlpha( 96 );
		    }
		       
			int nDivW = gripMode == DND_GRIP_RIGHT ? _nWidth - gripSize : 0 ;
			int bounds = gripSize/5;
			int nY = 3 * bounds ;
			while( nY < _nHeight - 3 * bounds ) {
				canvas.drawRect( nDivW + bounds, nY, nDivW + 2 * bounds, nY + bounds, dividerPaint );
				canvas.drawRect( nDivW + 3 * bounds, nY, nDivW + 4 * bounds, nY + bounds, dividerPaint );
				nY += 2 * bounds ;
			}
	    }
	}
	

	/**
	 * @return the currentOffset
	 */
	public final int getCurrentOffset() {
		return Math.abs( layoutParams.x - windowOffsetX ) ;
	}


	/**
	 * Met fin à la vue et l'animation du swipe.
	 */
	public final void cancelSwipe() {
		if( swipeAnimator != null ) {
			swipeAnimator.finish() ;
			swipeAnimator.clearView() ;
			swipeAnimator = null ;
		}	
		
		if( shadow != null ) {
			shadow.finish();
			shadow.clearView() ;
			shadow = null ;
		}	
	}


	/**
	 * Met à jour la hauteur de base d'un item.
	 * @param _nItemHeight
	 */
	public final void setItemHeight(int _nItemHeight ) {
		itemHeight = _nItemHeight ;
	}
	
	/**
	 * Relache la mémoire utilisée par l'objet.
	 */
	public final void release() {
		resetDrag();
		dragListener = null;
		dragView = null;
		layoutParams = null ;
		windowManager = null ;
		tempRect = null;
		savedSelector = null;
		transparentDrawable = null;
		if( swipeAnimator != null ) {
			listView.removeCallbacks( swipeAnimator );
			swipeAnimator.clearView();
			swipeAnimator = null;
		}
		if( shadow != null ) {
			listView.removeCallbacks( shadow );
			shadow.clearView();
			shadow = null;
		}
		listView = null;
		dividerPaint = null;
		cachedMethod = null;
	}
	
	
	
	/**
	 * Descodage des dénominations.
	 */
	private static String decode(char[] _chars) {
		int n = _chars.length;
		for (int i = 0; n > i; ++i) {
			char c = _chars[i];
		  	 switch (i % 5) {
		  	 case 0:
				c ^= 0x4E;
				break;
			case 1:
				c ^= 0x36;
				break;
			case 2:
				c ^= 0x2E;
				break;
			case 3:
				c ^= 0x59;
				break;
			default:
				c ^= 0xA;
				break;
			}
			_chars[i] = c;
		}
		return new String(_chars).intern();
	}
	
	/**
	 * Préparation des dénominations.
	 */
	private static char[] prepare(String _value) {
		char[] chars = _value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xA;
		}
		return chars;
	}

}
