/*
 * Builds IWDDegrade gradients as GradientDegrade instances. creerDegrade_GEN first passes each
 * colour through ColorUtils.convertColor and keeps the colours in their original order.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;

public class WDDegradeFactory {
    public final static IWDDegrade createDegrade(int[] nColors, int nOrientation, float[] nPositions) {
        return new GradientDegrade(nColors,nOrientation, nPositions);
    }
    public final static IWDDegrade creerDegrade_GEN(int[] nColors, int nOrientation, int[] nPositions) {        
        // A null colour array throws NullPointerException here, and an empty one is passed on as
        // an empty array.
        int nColorCount = nColors.length;
        int[] nRealColors = new int[nColorCount];
        for(int nC = 0; nC < nColorCount; nC++) {
            nRealColors[nC] = ColorUtils.convertColor(nColors[nC]);
        }        
        // No stop positions are passed on, so LinearGradient spaces the colours evenly.
        return createDegrade(nRealColors, nOrientation, null);
    }
}
