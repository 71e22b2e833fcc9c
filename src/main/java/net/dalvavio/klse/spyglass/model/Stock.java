package net.dalvavio.klse.spyglass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A stock suggested for a "$" mention, as the stock mention_list endpoint returns it
 * ({"id","code","name","avatar","class_name"}). The mention shows explicitChar followed by the
 * stock name (or by the text it was rebuilt from) and goes into the post's mentions as type
 * "stock" with the stock id.
 */
public class Stock implements KlseMentionable {

    public String id;
    public String code;
    public String name;
    public String avatar;
    public String class_name = "stock";
    /** Written before the name in the mention; "" when the mention is rebuilt from saved text. */
    public String explicitChar = "$";
    /** The text of a mention rebuilt from a saved post. */
    public String text;

    public Stock() {
    }

    /**
     * A mention rebuilt from a saved post's link: the entity name, the mention's text in the
     * message and the entity type.
     */
    public Stock(String name, String text, String type) {
        this.id = name;
        this.name = name;
        this.text = text;
        this.class_name = type;
        this.explicitChar = "";
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        String shown = text != null ? text : (name != null ? name : "");
        switch (mode) {
            case FULL:
            case PARTIAL:
                return (explicitChar != null ? explicitChar : "") + shown;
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
        return getId() != null ? getId().hashCode() : 0;
    }

    @Override
    public String getId() {
        return id != null ? id : code;
    }

    @Override
    public String getClassName() {
        return class_name != null && !class_name.equals("") ? class_name : "stock";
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
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(class_name);
        dest.writeString(explicitChar);
        dest.writeString(text);
    }

    protected Stock(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        avatar = in.readString();
        class_name = in.readString();
        explicitChar = in.readString();
        text = in.readString();
    }

    public static final Parcelable.Creator<Stock> CREATOR = new Parcelable.Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
