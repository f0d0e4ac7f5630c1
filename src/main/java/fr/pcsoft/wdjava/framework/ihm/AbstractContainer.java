/*
 * Abstract base for containers; it adds no members to BaseChampWidget.
 */
package fr.pcsoft.wdjava.framework.ihm;

public abstract class AbstractContainer extends BaseChampWidget {
}
