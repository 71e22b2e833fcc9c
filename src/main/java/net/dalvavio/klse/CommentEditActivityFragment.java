/*
 * Lets the user edit one comment inside a dialog-like activity window and send the new text to the
 * server. onCreateView shrinks and dims the host window, fills the text box from the "comment"
 * extra, and wires Cancel to a back press. Update checks the length and disables itself while
 * RestComment.update runs. On success it returns the new text as the "message" extra with
 * RESULT_OK, then closes the window one second later.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;

public class CommentEditActivityFragment extends SherlockTrackedFragment {

    /**
     * Static, so the value is shared by every instance of this fragment; it starts at -1.
     */
    public static int parentAdapterPosition = -1;
    CommentModel commentModel;
    public static int adapterPosition;
    public static int tableType;

    EditText textPostComment;
    Button buttonUpdate;
    Button buttonCancel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comment_edit_activity, container, false);


        // The host must be an AppCompatActivity, since its support action bar and result are used
        // below.
        mContext = (AppCompatActivity)getActivity();

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Sizes the window to 90% of the screen each way, e.g. 1080×1920 pixels gives 972×1728;
        // the int cast drops fractions.
        mContext.getWindow().setLayout((int) (width*0.9),(int) (height*0.9));
        // A transparent background and 0.5 dim let the activity behind show through, as around a
        // dialog.
        mContext.getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mContext.getWindow().setDimAmount(0.5f);

        mContext.getSupportActionBar().hide();
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext.getSupportActionBar().setTitle("Edit");
        // Any exception while reading the serializable extra is ignored and leaves commentModel
        // unchanged.
        try {
            commentModel = (CommentModel) mContext.getIntent().getExtras().getSerializable("comment");
        } catch (Exception e) {
        }

        textPostComment = (EditText) view.findViewById(R.id.comment_edit_text);
        textPostComment.setText(commentModel.message);
        buttonCancel = (Button) view.findViewById(R.id.button_cancel);
        buttonUpdate = (Button) view.findViewById(R.id.button_update);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBackPressed();
            }
        });

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = textPostComment.getText().toString().trim();
                // Trimmed text must exceed 10 characters: "good stock" (10) is refused, "good
                // stocks" (11) is sent.
                if (message.length() <= 10) {
                    Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled to stop a second update while one is in flight; onError turns it
                    // back on.
                    buttonUpdate.setEnabled(false);
                    RestComment commentPoster = new RestComment(mContext);
                    commentPoster.update(String.valueOf(commentModel.id), message, new RestComment.UpdateCallback() {
                        @Override
                        public void onUpdateCompleted() {
                            Toast.makeText(mContext, "Comment updated!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("message", message);
                            // Sets the result before closing so the launching activity receives
                            // the edited text.
                            mContext.setResult(Activity.RESULT_OK, intent);
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0);
                            // The one-second delay lets the toast show before the window closes;
                            // the null check skips the back press if the context has been cleared
                            // meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (mContext != null) {
                                        mContext.onBackPressed();
                                    }
                                }
                            }, 1000);
                        }

                        @Override
                        public void onError(int errorCode) {
                            Toast.makeText(mContext, "Opss. Something wrong. (" + errorCode + ")", Toast.LENGTH_SHORT).show();
                            buttonUpdate.setEnabled(true);
                        }
                    });
                }
            }
        });

        return view;
    }
}
