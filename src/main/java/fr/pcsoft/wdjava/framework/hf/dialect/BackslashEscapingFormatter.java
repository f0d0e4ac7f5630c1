package fr.pcsoft.wdjava.framework.hf.dialect;

/**
 * Formateur SQL dont la base interprète la barre oblique inverse comme caractère d'échappement dans les chaînes :
 * SqlFormatter.escapeString la double.
 */
public interface BackslashEscapingFormatter
{
}
