package fr.pcsoft.wdjava.framework.poo;

/**
 * <pre>
 * DESC: Interface TypeDescriptor, description du type d'une variable.
 * </pre>
 * 
 */
public interface TypeDescriptor
{
	/**
	 * Retourne le type de la variable.
	 * 
	 * @return le type de la variable
	 */
	public int getTypeVar();
	
	/**
	 * Retourne le nom du type de la variable.
	 * 
	 */
	public String getNomType();
}
