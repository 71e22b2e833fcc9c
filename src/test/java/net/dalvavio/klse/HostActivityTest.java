package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
  @Test
  public void saveStoresTheDeveloperHostAndAnEmptyFieldClearsIt() {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    EditText host = activity.findViewById(R.id.text_host);

    host.setText("http://localhost:8080");
    activity.findViewById(R.id.button_save).performClick();
    assertEquals("http://localhost:8080",
        PreferenceManager.getDefaultSharedPreferences(activity).getString("host_for_dev", null));
    assertEquals("Saved.", ShadowToast.getTextOfLatestToast());

    host.setText("");
    activity.findViewById(R.id.button_save).performClick();
    assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("host_for_dev", null));
  }
}
