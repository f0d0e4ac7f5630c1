/*
 * Supplies fixed splash-screen settings through IWDSplashScreen. The text and logo getters return
 * resource IDs from the generated R class, and the remaining getters return constants, with null
 * for the gradient.
 */
package com.minotra.cryptocbot.wdgen;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdandroid.IWDSplashScreen;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
	@Override
	public int getIdImageFond()
	{
		return 0;
	}
	@Override
	public int getIdNomApplication()
	{
		// Renaming or removing these string resources breaks compilation here, because the R
		// fields are generated from them.
		return R.string.splashscreen_title;
	}
	@Override
	public int getIdInfoVersion()
	{
		return R.string.splashscreen_version;
	}
	@Override
	public int getIdLogo()
	{
		return R.drawable.ccbot_preview_18_1;
	}
	@Override
	public boolean isAvecAnimationChargement()
	{
		return true;
	}
	@Override
	public int getIdMessageChargement()
	{
		return R.string.splashscreen_message;
	}
	@Override
	public int getCouleurLibelle()
	{
		return 16777215;
	}
	@Override
	public IWDDegrade getFondDegrade()
	{
		return null;
	}
	@Override
	public int getCouleurFond()
	{
		return 0;
	}

}
