/*
 * Displays the comment-edit layout in a dialog-styled theme, set before super.onCreate so the
 * window picks it up.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class CommentEditActivity extends SherlockTrackedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.setTheme(R.style.SocialDialogTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edit);

    }
}
