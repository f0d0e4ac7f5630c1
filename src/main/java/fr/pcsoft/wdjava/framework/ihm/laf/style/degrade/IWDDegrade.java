/*
 * Gradient fill contract: a Shader for a given size, an equivalent GradientDrawable, its first
 * colour, and release.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

public interface IWDDegrade {
	Shader getShader(int nWidth,int nHeight);
	GradientDrawable toGradientDrawable( );
	int getFirstColor( );
    void release();
}
