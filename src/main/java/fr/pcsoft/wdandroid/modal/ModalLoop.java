/*
 * Runs a nested message loop on the calling thread while the caller waits. Ids come from
 * newLoopId. run pumps the thread's MessageQueue through its non-public next method, reached by
 * reflection, and dispatches each message to its target until the id appears in the shared set
 * that terminer fills. HandlerProvider's handler calls terminer when it receives the message with
 * that id as what, so prepare must have created that handler first.
 */
package fr.pcsoft.wdandroid.modal;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.HashSet;

import fr.pcsoft.wdandroid.app.HandlerProvider;

/**
 * Boucle modale : le code appelant attend (par exemple la réponse à une boîte de dialogue) pendant que le thread
 * principal continue de traiter ses messages. La boucle n se termine quand HandlerProvider reçoit le message n.
 */
public class ModalLoop
{
	/**
	 * Ids whose end message has arrived; isTerminee removes an id as it reads it, so each end is
	 * consumed by one check.
	 */
	private static final HashSet<Integer> terminees = new HashSet<Integer>();
	private static int dernierId = 0;
	private static Method next = null;

	/**
	 * Prépare une boucle : le gestionnaire qui recevra son message de fin existe.
	 */
	public static void prepare()
	{
		HandlerProvider.getHandler();
	}

	public static synchronized int newLoopId()
	{
		// The first id is 1, so 0 is never handed out; synchronized so two callers never get the
		// same id.
		return ++dernierId;
	}

	/**
	 * Le message de fin de la boucle id est arrivé.
	 */
	public static synchronized void terminer(int id)
	{
		terminees.add(id);
	}

	private static synchronized boolean isTerminee(int id)
	{
		return terminees.remove(id);
	}

	/**
	 * Traite les messages de la file du thread jusqu'à la fin de la boucle id.
	 */
	public static void run(int options, int id, int mode, Object donnees)
	{
		// run needs a thread with a Looper; the end message only reaches this loop when it is the
		// main thread, because HandlerProvider's handler belongs to the main looper.
		final MessageQueue file = Looper.myQueue();
		try
		{
			if (next == null)
			{
				// The Method is cached in the static field after the first lookup and reused by
				// later runs.
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			// The check comes before each wait, so an id already ended before run is called
			// returns at once without reading any message.
			while (!isTerminee(id))
			{
				final Message message = (Message) next.invoke(file);
				// A null message ends run early and leaves the id in the set.
				if (message == null)
					return;
				// Each message, including the end message for this id, is handled by its own
				// target; the id is checked again after every dispatch.
				message.getTarget().dispatchMessage(message);
			}
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection failures, such as next being absent or not accessible, are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
