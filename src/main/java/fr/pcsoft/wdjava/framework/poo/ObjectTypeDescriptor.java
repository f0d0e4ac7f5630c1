package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.ihm.binding.Bindable;

/**
 * <pre>
 * DESC: Interface ObjectTypeDescriptor, description d'un type avec conversion de ses membres en chaîne.
 * </pre>
 * 
 */
public interface ObjectTypeDescriptor extends TypeDescriptor, Bindable
{
	public void chaineVersMembre(String _pstrMembreChaine[]);
	public String membresVersChaine(String _pstrSeparateurType);

	/**
	 * Retourne la taille du type.
	 * 
	 */
	public int getSizeOf();
}
