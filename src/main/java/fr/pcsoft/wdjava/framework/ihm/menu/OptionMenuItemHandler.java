/*
 * Declares no members beyond those inherited from OptionMenuCallback.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

public interface OptionMenuItemHandler extends OptionMenuCallback {
}
