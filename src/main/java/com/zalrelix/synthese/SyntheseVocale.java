package com.zalrelix.synthese;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

/**
 * Wraps Android TextToSpeech. Nothing can be spoken until the engine's init callback has run.
 */
public class SyntheseVocale
{
	
	public Activity m_activity;
	/**
	 * Static, so every instance shares one engine. Calling Init again replaces it for all of them.
	 */
	public static TextToSpeech mTts;
	public boolean bInitDone;

	public SyntheseVocale() 
	{
		super();
	}

	/**
	 * The engine starts asynchronously. bInitDone stays false until onInit fires.
	 */
	public void Init(Activity activity)
		{
		m_activity = activity;
		mTts = new TextToSpeech(m_activity, new TextToSpeech.OnInitListener()
		    {
		    
		    public void onInit(int status)
			{
			// Set whatever the status is, so a failed engine start still counts as done.
			bInitDone = true;
			}

		    });
		
		}

	/**
	 * Does nothing before initialisation. Otherwise the text is queued behind anything already
	 * being spoken.
	 */
	public void LitTexte(String sText)
		{
		if (bInitDone) 
			{
			// French is applied only on an exact LANG_AVAILABLE result. Country- or variant-level
			// matches keep the engine's current language.
			if (mTts.isLanguageAvailable(Locale.FRENCH) == TextToSpeech.LANG_AVAILABLE) 
				mTts.setLanguage(Locale.FRENCH);
			
			// Toasts need the UI thread; alerts are spoken from worker threads too.
			m_activity.runOnUiThread(new Runnable() { public void run() {
			Toast toast = Toast.makeText(m_activity, "D\u00e9but de la lecture", Toast.LENGTH_SHORT);
			toast.show();	
			} });
			mTts.speak(sText, TextToSpeech.QUEUE_ADD, null);
			}
		}

	/**
	 * Releases the shared engine, if Init ever started one. bInitDone is not reset here.
	 */
	public void Stop()
		{
		if (mTts != null)
			mTts.shutdown();
		}

}
