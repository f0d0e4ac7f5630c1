/*
 * Holds the container control for focus handling and a flag that subclasses check before moving
 * focus. The window returned is the container itself if it is a window, otherwise its parent
 * window, or null when no container is set.
 */
package fr.pcsoft.wdjava.framework.ihm.focus;

import fr.pcsoft.wdjava.framework.ihm.FenetreNavigable;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

public abstract class FocusBase
{
  private WDNamedControl container = null;

  /**
   * Subclasses read this flag and do nothing while it is false.
   */
  protected boolean enabled        = true;

  // The container itself when it is a window, otherwise its parent window.
  public FenetreNavigable getFenetre( )
  {
    WDNamedControl container_ = getContainer( );
    return container_!=null?container_.isFenetre()?(FenetreNavigable)container_:(FenetreNavigable)container_.getFenetreMere():null;
  }

  public final void setContainer( WDNamedControl container_ )
  {
    container = container_;
  }

  public void setEnabled( boolean enabled_ )
  {
    enabled = enabled_;
  }

  public final WDNamedControl getContainer( )
  {
    return container;
  }


}
