/*
 * Declares an empty interface that extends Annotation and has no members.
 */
package fr.pcsoft.a;

import java.lang.annotation.Annotation;

public interface a extends Annotation
{
}
