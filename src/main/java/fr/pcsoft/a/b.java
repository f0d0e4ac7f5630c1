/*
 * Declares an interface that extends Annotation and has one member, a, which returns
 * AndroidVersion.
 */
package fr.pcsoft.a;

import fr.pcsoft.android.AndroidVersion;
import java.lang.annotation.Annotation;

public interface b extends Annotation
{
	public AndroidVersion a();

}
