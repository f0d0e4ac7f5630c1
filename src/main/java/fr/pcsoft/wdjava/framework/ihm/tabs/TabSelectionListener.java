/*
 * Callback run when a tab is selected, receiving that tab's index.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

public interface TabSelectionListener 
{
	void onSelectionVolet(int voletIndex);
}
