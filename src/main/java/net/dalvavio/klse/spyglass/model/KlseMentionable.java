/*
 * Extends the Spyglass Mentionable contract by requiring non-null display results and adding a
 * string id plus a class name that can be read and set.
 */
package net.dalvavio.klse.spyglass.model;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;

public interface KlseMentionable extends Mentionable {
    @NonNull
    @Override
    MentionDeleteStyle getDeleteStyle();

    @NonNull
    @Override
    String getTextForDisplayMode(@NonNull MentionDisplayMode mode);

    @Override
    @NonNull
    String getSuggestiblePrimaryText();

    @Override
    int getSuggestibleId();

    String getId();

    String getClassName();

    String setClassName(String className);
}
