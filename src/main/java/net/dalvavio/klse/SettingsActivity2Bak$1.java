package net.dalvavio.klse;

import android.view.View;

/**
 * Click listener that only finishes the activity it was built with.
 */
class SettingsActivity2Bak$1 implements View.OnClickListener
{
  final SettingsActivity2Bak activity;

  SettingsActivity2Bak$1(SettingsActivity2Bak activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
