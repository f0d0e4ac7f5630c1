/*
 * Checks that the checked RadioButton inside a WDBoutonRadio, used outside any selector, really
 * becomes invisible.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoutonRadioTest
{
	@Test
	public void optionCocheeMasqueeHorsDUnSelecteur()
	{
		// The component needs a live activity, so a Robolectric activity is built, set up and
		// registered in ActivityHolder before the button is created.
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		RadioButton bouton = new WDBoutonRadio()
		{
		}.getCompPrincipal();
		bouton.setChecked(true);
		bouton.setVisibility(View.INVISIBLE);
		assertEquals(View.INVISIBLE, bouton.getVisibility());
	}
}
