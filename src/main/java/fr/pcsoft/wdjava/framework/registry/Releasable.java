package fr.pcsoft.wdjava.framework.registry;

/**
 * Service gere par un contexte : release() est appelee lors de la liberation
 * du contexte.
 */
public interface Releasable {
	void release();
}
