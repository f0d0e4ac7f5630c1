package fr.pcsoft.wdjava.framework.ihm;

/**
 * Mark a control which can have global declaration.
 */
public interface GlobalDeclarable extends ComponentBase {

	/**
	 * Execution of global declarations.
	 */
	void executerDeclarationGlobales();

}
