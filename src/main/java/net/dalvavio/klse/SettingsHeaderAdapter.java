/*
 * Renders settings headers as list rows in one of three layouts chosen per header: a category
 * title, an icon row with a title and optional summary, or an icon row with an inline switch.
 * getHeaderType picks the layout from the header id, falling back to a category for headers with
 * neither fragment nor intent. Each of the four switch rows hands its SwitchCompat to a
 * SettingsSwitch that is created once in the constructor and tied to one preference key. The
 * activity forwards pause and resume to those four objects.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.preference.RingtonePreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

public class SettingsHeaderAdapter extends ArrayAdapter<PreferenceActivity.Header> {
    /**
     * Row kinds returned by getHeaderType; ringtone rows are drawn exactly like normal rows.
     */
    static final int HEADER_TYPE_CATEGORY = 0;
    static final int HEADER_TYPE_NORMAL = 1;
    static final int HEADER_TYPE_SWITCH = 2;
    static final int HEADER_TYPE_RINGTONE =3;

    private LayoutInflater mInflater;
    /**
     * One SettingsSwitch per switch header, kept for the adapter's lifetime; each starts with its
     * own new SwitchCompat, and getView hands it the switch from each newly inflated row.
     */
    private SettingsSwitch mShariahSwitch;
    private SettingsSwitch mUseBackupServer;
    private SettingsSwitch mWidgetMessage, mCommentsPreview;
    private RingtonePreference ringtonePreference;

    public SettingsHeaderAdapter(Context context, List<PreferenceActivity.Header> objects) {
        super(context, 0, objects);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mShariahSwitch = new SettingsSwitch(context, new SwitchCompat(context), "pref_shariah_mode");
        mUseBackupServer = new SettingsSwitch(context, new SwitchCompat(context), "pref_server.use_backup_server");
        mWidgetMessage = new SettingsSwitch(context, new SwitchCompat(context), "pref.widget.refresh_message");
        mCommentsPreview = new SettingsSwitch(context, new SwitchCompat(context), "pref.comment.preview");
        ringtonePreference = new RingtonePreference(context);
    }

    /**
     * Checks run in order: the four switch ids first, then the alert tone id, then the version id,
     * which counts as normal even with no fragment or intent. Any other header is a category only
     * when it has neither. For example, a header with an intent but no fragment is a normal row.
     */
    public static int getHeaderType(PreferenceActivity.Header header) {
        if (header.id == R.id.pref_header_shariah_mode
                || header.id == R.id.pref_header_use_backup_server
                || header.id == R.id.pref_header_widget_message
                || header.id == R.id.pref_header_comments_preview) {

            return HEADER_TYPE_SWITCH;
        }

        if (header.id == R.id.pref_header_alert_tone
                ) {

            return HEADER_TYPE_RINGTONE;
        }

        if (header.id == R.id.pref_header_version) {
            return HEADER_TYPE_NORMAL;
        }

        return (header.fragment == null) && (header.intent == null)
                ? HEADER_TYPE_CATEGORY
                : HEADER_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreferenceActivity.Header header = getItem(position);
        int headerType = getHeaderType(header);
        View view = null;

        switch (headerType) {
            case HEADER_TYPE_CATEGORY:
                view = mInflater.inflate(android.R.layout.preference_category,
                        parent, false);
                ((TextView)view.findViewById(android.R.id.title)).setText(header.getTitle(getContext().getResources()));
                break;

            case HEADER_TYPE_NORMAL:
                view = mInflater.inflate(R.layout.preference_header_item,
                        parent, false);
                ((ImageView)view.findViewById(android.R.id.icon)).setImageResource(header.iconRes);
                ((TextView)view.findViewById(android.R.id.title)).setText(header.getTitle(getContext().getResources()));
                ((TextView)view.findViewById(android.R.id.summary)).setText(header.getSummary(getContext().getResources()));
                // Hide the summary line when it is empty
                if (header.getSummary(getContext().getResources()).equals(""))
                    ((TextView)view.findViewById(android.R.id.summary)).setVisibility(View.GONE);
                break;

            case HEADER_TYPE_RINGTONE:
                view = mInflater.inflate(R.layout.preference_header_item,
                        parent, false);
                ((ImageView)view.findViewById(android.R.id.icon)).setImageResource(header.iconRes);
                ((TextView)view.findViewById(android.R.id.title)).setText(header.getTitle(getContext().getResources()));
                ((TextView)view.findViewById(android.R.id.summary)).setText(header.getSummary(getContext().getResources()));
                // Hide the summary line when it is empty
                if (header.getSummary(getContext().getResources()).equals(""))
                    ((TextView)view.findViewById(android.R.id.summary)).setVisibility(View.GONE);
                break;

            case HEADER_TYPE_SWITCH:
                view = mInflater.inflate(R.layout.preference_header_item_no_background,
                        parent, false);
                ((ImageView)view.findViewById(android.R.id.icon)).setImageResource(header.iconRes);
                ((TextView)view.findViewById(android.R.id.title)).setText(header.getTitle(getContext().getResources()));
                ((TextView)view.findViewById(android.R.id.summary)).setText(header.getSummary(getContext().getResources()));

                // Only the SettingsSwitch matching this header's id is rebound; the other three
                // keep the widget from their last bound row.
                if (header.id == R.id.pref_header_shariah_mode) {
                    mShariahSwitch.setSwitch((SwitchCompat) view.findViewById(R.id.switchWidget));
                }

                if (header.id == R.id.pref_header_widget_message) {
                    mWidgetMessage.setSwitch((SwitchCompat) view.findViewById(R.id.switchWidget));
                }

                if (header.id == R.id.pref_header_use_backup_server) {
                    mUseBackupServer.setSwitch((SwitchCompat) view.findViewById(R.id.switchWidget));
                }

                if (header.id == R.id.pref_header_comments_preview) {
                    mCommentsPreview.setSwitch((SwitchCompat) view.findViewById(R.id.switchWidget));
                }
                break;
        }

        return view;
    }

    /**
     * Called from the activity's onPause and onResume; each forwards the call to all four
     * switches.
     */
    public void pause() {
        mShariahSwitch.pause();
        mUseBackupServer.pause();
        mWidgetMessage.pause();
        mCommentsPreview.pause();
    }

    public void resume() {
        mShariahSwitch.resume();
        mUseBackupServer.resume();
        mWidgetMessage.resume();
        mCommentsPreview.resume();
    }
}
