/*
 * Component type that adds a refresh operation to ComponentBase.
 */
package fr.pcsoft.wdjava.framework.ihm;

public interface Actionable extends ComponentBase {

	void refresh();

}
