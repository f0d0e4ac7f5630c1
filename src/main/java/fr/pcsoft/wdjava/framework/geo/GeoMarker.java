package fr.pcsoft.wdjava.framework.geo;

/**
 * Interface marqueur des marqueurs pour la gestion de carte géographiques.
 */
public interface GeoMarker {

}
