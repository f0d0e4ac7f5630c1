package fr.pcsoft.a;

import java.lang.annotation.Annotation;

public interface b extends Annotation
{
	public c a();

}
