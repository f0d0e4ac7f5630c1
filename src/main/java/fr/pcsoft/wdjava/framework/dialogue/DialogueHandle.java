/*
 * Handle to a built dialog: show, close, read its title and integer result.
 */
package fr.pcsoft.wdjava.framework.dialogue;

public interface DialogueHandle {
	void show();
	void close();
	String getTitle();
	int getResult();
}
