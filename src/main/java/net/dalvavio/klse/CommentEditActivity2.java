/*
 * Inflates an alternative comment-edit layout and does nothing more; its static adapterPosition
 * and tableType are shared by all instances of the class.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import net.dalvavio.klse.model.CommentModel;

public class CommentEditActivity2 extends SherlockTrackedActivity {
    CommentModel commentModel;
    public static int adapterPosition;
    public static int tableType;

    EditText textPostComment;
    Button buttonUpdate;
    Button buttonCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_comment_edit_activity2);
    }
}
