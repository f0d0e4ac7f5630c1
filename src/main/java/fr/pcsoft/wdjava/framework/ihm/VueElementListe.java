/*
 * Contract for a list or combo item view: apply text, colours, font and height, set its index and
 * expose its TextView.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Vue d'un élément de la liste d'un combo ou d'une liste : son texte dans le style des éléments.
 */
interface VueElementListe
{
	void configurer(String texte, int couleur, int couleurFond, Police police, int hauteur);

	void setIndice(int indice);

	TextView getVue();
}
