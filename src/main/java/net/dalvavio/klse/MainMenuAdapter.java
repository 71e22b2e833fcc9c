/*
 * Feeds the main menu list. Position 0 is drawn as a login header from its MainMenuModel (picture,
 * name, email and provider icon), and every other position as an icon-and-title row. Each getView
 * call inflates a new layout. The provider field, "" by default, decides which provider icon the
 * header shows.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MainMenuAdapter  extends  BaseAdapter implements View.OnClickListener{

    private Context context;
    private List<MainMenuModel> entries;

    /**
     * Set only by the three-argument constructor and not read by the methods here.
     */
    private String type;
    String provider = "";

    public MainMenuAdapter(Context context, List<MainMenuModel> entries){
        this.context = context;
        this.entries = entries;
    }

    public MainMenuAdapter(Context context, List<MainMenuModel> entries, String type){
        this.context = context;
        this.entries = entries;
        this.type = type;
    }

    @Override
    public int getCount() {
        return entries.size()  ;
    }

    @Override
    public Object getItem(int pos) {
        return entries.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Only position -1 reports disabled, so every real row counts as enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if(position ==  -1){
            return  false;
        }else
            return true;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The passed-in view is never reused; it is overwritten by a freshly inflated layout on
        // both branches.
        MainMenuModel entry = entries.get(pos);
        // First row is the login header
        if(pos ==  0){
            LayoutInflater inflater = (LayoutInflater)	context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.mainmenulogin, null);
            view.setEnabled(false);

            TextView textName = view.findViewById(R.id.loginUserName);
            TextView textEmail = view.findViewById(R.id.loginUserEmail);
            ImageView userImage = view.findViewById(R.id.loginUserImage);


            if(entry.profilePic != null){
                userImage.setImageBitmap(entry.profilePic);
            }


            textName.setText(entry.name);
            textEmail.setText(entry.email);

            // The autorenew icon is the default. "google" and "facebook" pick their own logos, and
            // any other value hides the provider icon first. For example, "" or null leave it
            // hidden.
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_autorenew_white_24dp);
            if(provider != null && provider.equals("google")){
                drawable = context.getResources().getDrawable(R.drawable.google_g_logo);

            }else if(provider != null && provider.equals("facebook")){
                drawable = context.getResources().getDrawable(R.drawable.facebook);
            }else{
                ImageView providerIcon = view.findViewById(R.id.loginProvider);
                providerIcon.setVisibility(View.INVISIBLE);

            }

            // A non-empty provider always ends up visible. For an unrecognised value such as "x",
            // the else branch above hides the icon, and this block shows it again with the default
            // autorenew drawable.
            if(drawable != null && provider !=null && !provider.equals("")){
                ImageView providerIcon = view.findViewById(R.id.loginProvider);
                providerIcon.setVisibility(View.VISIBLE);
                providerIcon.setImageDrawable(drawable);
            }


        }else{ // MAIN MENU LIST
            LayoutInflater inflater = (LayoutInflater)	context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.mainmenu_list, null);
            view.setEnabled(false);

            ImageView menuImage = view.findViewById(R.id.menuImage);
            TextView textMenuName = view.findViewById(R.id.menuTitle);


            // Regular rows take their icon resource and title straight from the model.
            menuImage.setImageResource(entry.image);
            textMenuName.setText(entry.title);

        }
        return view;
    }

    /**
     * Any click registered with this adapter just redraws the list from the current entries.
     */
    @Override
    public void onClick(View v) {
        notifyDataSetChanged();
    }
}
