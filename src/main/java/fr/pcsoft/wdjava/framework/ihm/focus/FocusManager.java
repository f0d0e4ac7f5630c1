package fr.pcsoft.wdjava.framework.ihm.focus;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.FenetreNavigable;

public class FocusManager extends FocusBase {
  protected static FocusManager instance = null;

  private FocusManager( ) {
    super();
  }

  public static final FocusManager getInstance( ) {
    return ( instance == null ) ? instance = new FocusManager( ) : instance;
  }

  /**
   * Gives the focus to the next navigable champ of the current window.
   *
   * @return true if a champ took the focus
   */
  public boolean focusNext( ) {
    if ( this.enabled ) {
      FenetreNavigable currentFenetre = getFenetre( );
      if ( currentFenetre != null ) {
        BaseChampWidget champNavigableSuivant = currentFenetre.getChampNavigableSuivant( );
        if ( champNavigableSuivant != null ) {
          champNavigableSuivant.prendreFocus( );
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Gives the focus to the previous navigable champ of the current window.
   *
   * @return true if a champ took the focus
   */
  public boolean focusPrevious( ) {
    if ( this.enabled ) {
      FenetreNavigable currentFenetre = getFenetre( );
      if ( currentFenetre != null ) {
        BaseChampWidget champNavigablePrecedent = currentFenetre.getChampNavigablePrecedent( );
        if ( champNavigablePrecedent != null ) {
          champNavigablePrecedent.prendreFocus( );
          return true;
        }
      }
    }
    return false;
  }
}
