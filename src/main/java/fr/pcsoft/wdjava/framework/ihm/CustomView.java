package fr.pcsoft.wdjava.framework.ihm;

/**
 * Vue qui se dessine elle-même : on en prend l'image en la dessinant (ListDragController), sans son cache de dessin.
 */
public interface CustomView
{
}
