/*
 * Visitor callback with one overload for ComponentBase and one for WDNamedControl.
 */
package fr.pcsoft.wdjava.framework.ihm;

public abstract interface ElementVisitor {
	public abstract void visit(ComponentBase paramUIComponent);

	public abstract void visit(WDNamedControl paramWDChamp);
}
