/*
 * Stopwatch tagged with an integer key, where m_lElapsed holds the accumulated milliseconds while
 * stopped and a shifted start timestamp while running.
 */
package fr.pcsoft.wdjava.framework.util;

public class Chronometer
{
	private int	m_nKey		= 0;

	private long	m_lElapsed	= 0;

	private boolean m_bRunning	= false;

	public Chronometer(int p_nKey)
	{
		super();
		m_nKey = p_nKey;
	}

	public void reset()
	{
		m_bRunning = false;
		m_lElapsed = 0;
	}

	public long getElapsed()
	{
		if (m_bRunning)
		{
			return System.currentTimeMillis() - m_lElapsed;
		}
		else
		{
			return m_lElapsed;
		}
	}

	public void start()
	{
		m_bRunning = true;
		m_lElapsed = System.currentTimeMillis();
	}

	public void resume()
	{
		if (!m_bRunning)
		{
			m_bRunning = true;
			// Moves the start back by the time already counted: stopped at 300 ms and resumed at
			// clock 10000, it stores 9700, so at 10050 getElapsed gives 350.
			m_lElapsed = System.currentTimeMillis() - m_lElapsed;
		}
	}

	public void stop()
	{
		m_lElapsed = getElapsed();
		m_bRunning = false;
	}

	public final int getKey()
	{
		return m_nKey;
	}
}
