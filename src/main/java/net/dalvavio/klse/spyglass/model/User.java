package net.dalvavio.klse.spyglass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A user suggested for an "@" mention, as the user mention_list endpoint returns it
 * ({"id","name","avatar","class_name"}). The mention shows the user's name and goes into the
 * post's mentions as type "user" with the user id.
 */
public class User implements KlseMentionable {

    public String id;
    public String name;
    public String avatar;
    public String class_name = "user";

    public User() {
    }

    public User(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        // Backspace first shortens a full name to the first name, then deletes it.
        return MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        String text = name != null ? name : "";
        switch (mode) {
            case FULL:
                return text;
            case PARTIAL:
                String[] words = text.split(" ");
                return words.length > 1 ? words[0] : text;
            case NONE:
            default:
                return "";
        }
    }

    @NonNull
    @Override
    public String getSuggestiblePrimaryText() {
        return name != null ? name : "";
    }

    @Override
    public int getSuggestibleId() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getClassName() {
        return class_name != null && !class_name.equals("") ? class_name : "user";
    }

    @Override
    public String setClassName(String className) {
        this.class_name = className;
        return className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(class_name);
    }

    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        class_name = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
