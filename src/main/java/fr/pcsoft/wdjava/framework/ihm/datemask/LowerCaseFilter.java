/*
 * Lower-cases the input by the default locale's rules, passes null through, and ignores position
 * and field.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class LowerCaseFilter implements TextFilter
{
	final MaskController maskController;

	LowerCaseFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		return p_strTexte != null ? p_strTexte.toLowerCase() : p_strTexte;
	}
}
