/*
 * Holds the list of comment models that a comment JSON reply is mapped into.
 */
package net.dalvavio.klse;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;

class Comment {
    public List<CommentModel> comments = new ArrayList<>();
}
