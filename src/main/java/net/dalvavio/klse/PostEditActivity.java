/*
 * Sets up a multi-word autocomplete field that suggests from a fixed word list. Only the text
 * after the last '@' before the cursor is completed. ProfileTagTokenizer scans back to '@' for the
 * token start, ends the token at the cursor, and adds one trailing space to each accepted
 * suggestion. At startup the field gets bold text parsed from HTML, and both its plain text and
 * its HTML re-serialization are logged.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class PostEditActivity extends Activity {

	private String[] fruits = { "Apple", "Appy", "Banana", "Cherry", "Date",
			"Grape", "Kiwi", "Mango", "Pear" };
	private AppCompatMultiAutoCompleteTextView autoTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_edit);

		autoTextView = findViewById(R.id.editText1);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, fruits);

		// With threshold 1, suggestions appear once one character follows the token start.
		autoTextView.setThreshold(1);// will start working from first character
		autoTextView.setAdapter(adapter);// setting the adapter data into the
		// AutoCompleteTextView
		ProfileTagTokenizer t = new ProfileTagTokenizer();
		autoTextView.setTokenizer(t);

		CharSequence spanned = Html.fromHtml("<b data-text='hey'>hey there</b>");
		autoTextView.setText(spanned);
		Log.i("PostEdit", autoTextView.getEditableText().toString());
		Log.i("PostEdit", Html.toHtml(autoTextView.getEditableText()));

	}

	public class ProfileTagTokenizer implements MultiAutoCompleteTextView.Tokenizer {

		@Override
		public int findTokenStart(CharSequence text, int cursor) {
			int i = cursor;

			// For example, with "hi @ap" and cursor 6, i stops at 4 because char 3 is '@', so the
			// token is "ap". With no '@' before the cursor, i reaches 0 and the cursor itself is
			// returned, giving an empty token.
			while (i > 0 && text.charAt(i - 1) != '@') {
				i--;
			}

			if (i >= 1 && text.charAt(i-1) == '@') {
				return i;
			} else {
				return cursor;
			}
		}

		@Override
		public int findTokenEnd(CharSequence text, int cursor) {
			// The token always ends at the cursor, so text after it is never replaced.
			return cursor;
		}

		@Override
		public CharSequence terminateToken(CharSequence text) {
			int i = text.length();

			while (i > 0 && text.charAt(i - 1) == ' ') {
				i--;
			}

			if (i > 0 && text.charAt(i - 1) == ' ') {
				return text;
			} else {
				// Spanned suggestions get one trailing space, and their spans are copied over so
				// styling survives. Plain text gets one trailing space as well.
				if (text instanceof Spanned) {
					SpannableString sp = new SpannableString(text + " ");
					TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
							Object.class, sp, 0);
					return sp;
				} else {
					Log.i("PostEdit", autoTextView.getText().toString());
					return text + " ";
				}
			}
		}
	}
	
}
