/*
 * Orders WDNamedControl objects by ascending _getNumTab, so 3 comes before 5. Other object types
 * fail the casts.
 */
package fr.pcsoft.wdjava.framework.ihm.focus;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

import java.util.Comparator;

public class TabOrderComparator implements Comparator
{
  @Override
  public int compare( Object first, Object second )
  {
    int numOrdreTab1 = ((WDNamedControl)first)._getNumTab();
    int numOrdreTab2 = ((WDNamedControl)second)._getNumTab();
    // Comparing instead of subtracting keeps extreme tab numbers from overflowing.
    return numOrdreTab1==numOrdreTab2?0:numOrdreTab1>numOrdreTab2?1:-1;
  }
}
