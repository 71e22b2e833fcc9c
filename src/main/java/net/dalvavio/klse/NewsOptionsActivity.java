/*
 * Lets the user pick the news text size and line spacing with two seek bars, storing the chosen
 * positions as integer indices in the default SharedPreferences under "pref.FontSize" (0–3,
 * default 1) and "pref.LineHeight" (0–2, default 0). Each bar change commits the index at once and
 * refreshes a preview text view. The public static helpers turn a stored index into CSS values, a
 * text size or a line-height label for any Context. A menu item resets both indices to their
 * defaults, and leaving by back or up sets RESULT_OK.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class NewsOptionsActivity extends SherlockTrackedFragmentActivity {
	Context mContext;

	SeekBar seekBarFontSize;
	SeekBar seekBarLineSpacing;


	/**
	 * Maps the stored font index to a CSS font-size keyword, e.g. 2 gives "large"; a missing key
	 * reads as 1, and any index outside 0–3 falls back to "normal".
	 */
	public static String cssFontSize(Context aContext) {
		String css = "";
		switch (PreferenceManager.getDefaultSharedPreferences(aContext).getInt("pref.FontSize", 1)) {
			case 0:
				css = "small";
				break;
			case 1:
				css = "normal";
				break;
			case 2:
				css = "large";
				break;
			case 3:
				css = "x-large";
				break;
			default:
				css = "normal";
				break;
		}
		return css;
	}

	/**
	 * Maps the stored line-height index to a CSS value in em units, e.g. 1 gives "1.5em"; a
	 * missing key or an index outside 0–2 gives "1.2em".
	 */
	public static String cssLineHeight(Context aContext) {
		String css = "";
		switch (PreferenceManager.getDefaultSharedPreferences(aContext).getInt("pref.LineHeight", 0)) {
			case 0:
				css = "1.2em";
				break;
			case 1:
				css = "1.5em";
				break;
			case 2:
				css = "2.0em";
				break;
			default:
				css = "1.2em";
				break;
		}
		return css;
	}

	/**
	 * Commits synchronously so the reads just below see the defaults. setProgress only notifies
	 * the listener when the value changes, so the preview views are refreshed explicitly at the
	 * end.
	 */
	private void resetToDefault() {
		final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		edit.putInt("pref.FontSize", 1); //0-3 = small, normal, large, x-large
		edit.putInt("pref.LineHeight", 0); //0-2 = 1.2em, 1.5em, 2.0em
		edit.commit();

		seekBarFontSize.setProgress(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref.FontSize", 1));
		seekBarLineSpacing.setProgress(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref.LineHeight", 0));

		((TextView) findViewById(R.id.tv_line_height)).setText(textLineHeight(mContext));
		((TextView) findViewById(R.id.tv_font_size)).setTextSize(textFontSizeInPixel(mContext));
	}

	/**
	 * Uses the same font index as cssFontSize but yields a number for TextView.setTextSize: 0, 1,
	 * 2 and 3 give 13, 16, 18 and 24, and anything else gives 16.
	 */
	public static float textFontSizeInPixel(Context aContext) {
		int fontSizeIndex = PreferenceManager.getDefaultSharedPreferences(aContext)
				.getInt("pref.FontSize", 1);
		float retval = 16;
		switch (fontSizeIndex) {
			case 0:
				retval = 13;
				break;
			case 1:
				retval = 16;
				break;
			case 2:
				retval = 18;
				break;
			case 3:
				retval = 24;
				break;
			default:
				retval = 16;
		}
		return retval;
	}

	/**
	 * Unitless label for the preview, with the same numbers as cssLineHeight but without "em";
	 * e.g. index 2 gives "2.0".
	 */
	public static String textLineHeight(Context aContext) {
		int lineHeightIndex = PreferenceManager.getDefaultSharedPreferences(aContext)
				.getInt("pref.LineHeight", 0);
		String retval = "1.2";
		switch (lineHeightIndex) {
			case 0:
				retval = "1.2";
				break;
			case 1:
				retval = "1.5";
				break;
			case 2:
				retval = "2.0";
				break;
			default:
				retval = "1.2";
		}
		return retval;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so it applies to the inflated layout; it has
		// no action bar because the layout's toolbar is installed as one below.
		setTheme(R.style.Theme_Klse_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_options);
		mContext = this;

		setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.news_option_toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Display Options");


		seekBarFontSize = (SeekBar) findViewById(R.id.seekbar_font_size);
		seekBarLineSpacing = (SeekBar) findViewById(R.id.seekbar_line_height);

		// SeekBar for Font Size
		seekBarFontSize.incrementProgressBy(1);
		// Max 3 gives four positions, one per font size case.
		seekBarFontSize.setMax(3);


		// Set before the listener is attached, so this placeholder is not written to preferences;
		// the stored value is applied after both listeners exist.
		seekBarFontSize.setProgress(1);
		seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {


				//Save Setting
				final SharedPreferences.Editor edit = PreferenceManager
						.getDefaultSharedPreferences(mContext).edit();

				// The bar position is the stored index itself, so its range is bounded by setMax.
				edit.putInt("pref.FontSize", progress);
				//0-3 = small, normal, large, x-large
				edit.commit();

				//Update display
				((TextView) findViewById(R.id.tv_font_size))
						.setTextSize(textFontSizeInPixel(mContext));

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

		});

		// SeekBar for line height.
		seekBarLineSpacing.incrementProgressBy(1);
		// Max 2 gives the three line height cases.
		seekBarLineSpacing.setMax(2);


		seekBarLineSpacing.setProgress(0);
		seekBarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


				//Save settings
				final SharedPreferences.Editor edit = PreferenceManager
						.getDefaultSharedPreferences(mContext).edit();

				edit.putInt("pref.LineHeight", progress);
				edit.commit();

				//Update display
				((TextView) findViewById(R.id.tv_line_height)).setText(textLineHeight(mContext));

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

		});

		// If the stored index differs from the placeholder, the listener fires and rewrites the
		// same value; the two explicit refreshes below cover the case where it does not fire.
		seekBarFontSize.setProgress(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref.FontSize", 1));
		seekBarLineSpacing.setProgress(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref.LineHeight", 0));

		((TextView) findViewById(R.id.tv_line_height)).setText(textLineHeight(mContext));
		((TextView) findViewById(R.id.tv_font_size)).setTextSize(textFontSizeInPixel(mContext));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		SubMenu more = menu.addSubMenu("More");
		MenuItem subMenuItem = more.getItem();
		subMenuItem.setIcon(R.drawable.ic_menu_moreoverflow_mtrl_alpha).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		more.add(0, 1, 0, "Reset to Default").setIcon(R.drawable.ic_clear_mtrl_alpha).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on the first press of back: an empty RESULT_OK is set, then default key handling
		// continues.
		if (Integer.parseInt(Build.VERSION.SDK) > 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {


			Intent activityResult = new Intent();
			setResult(RESULT_OK, activityResult);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 1 is the reset item added in onCreateOptionsMenu; the up button reports RESULT_OK and
		// finishes.
		switch (item.getItemId()) {
			case 1:
				resetToDefault();
				break;
			case android.R.id.home:
				Intent activityResult = new Intent();
				setResult(RESULT_OK, activityResult);
				finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
