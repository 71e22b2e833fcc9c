/*
 * Activity that resolves a file named by the launching intent's "filename" extra inside the app's
 * external cache directory. The screen uses the settings theme and shows an up button in its
 * action bar. The Home item closes the activity. Navigate-up first tries the host fragment's
 * navigation controller and otherwise falls back to the default handling.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import java.io.File;

import net.dalvavio.klse.databinding.ActivityPdfViewerBinding;

public class PdfViewer extends AppCompatActivity {

	private AppBarConfiguration appBarConfiguration;
	private ActivityPdfViewerBinding binding;

	@RequiresApi
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the inflated views pick it up.
		setTheme(R.style.SettingsTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pdf_viewer);


		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The intent must carry extras with "filename". Without extras, bundle is null and
		// getString throws.
		final Bundle bundle = getIntent().getExtras();
		String filename = bundle.getString("filename");

		File file = new File(getExternalCacheDir(), filename);

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem overflowMenuItem) {
		// Every item returns true, but only Home finishes the activity.
		switch (overflowMenuItem.getItemId()) {
			case android.R.id.home:
				finish();
		}
		return true;
	}

	@Override public boolean onSupportNavigateUp() {
		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_pdf_viewer);
		return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
	}
}
