/*
 * Carries an activity host to the UI thread and calls its window's resume handler with that host's
 * activity.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

final class ResumeRunnable
  implements
    Runnable
{
  final ActivityHost activity;

  ResumeRunnable(ActivityHost activity_)
  {
    activity = activity_;
  }

  @Override
  public void run()
  {
    activity.getFenetre().activity_onResume(activity.getActivity());
  }


}
