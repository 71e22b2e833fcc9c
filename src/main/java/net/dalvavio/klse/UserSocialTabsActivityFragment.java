/*
 * Shows a user's public profile screen. onCreateView reads the user id from the host activity's
 * intent and inflates the layout, then loadUserData fetches the user through RestUser. The success
 * callback fills in the name, picture, counters, join date, web link and bio, and builds the
 * Comments and Ideas tabs. It also turns on the options menu, whose Mute/Block items call the
 * social-action endpoint and flip the is_mute and is_block flags. The follow button toggles
 * is_following through RestFollow, and viewing your own profile instead hides follow and opens a
 * profile editor.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyClipboardManager;
import net.dalvavio.klse.model.FolloweeModel;
import net.dalvavio.klse.rest.RestFollow;
import net.dalvavio.klse.rest.RestSocialAction;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class UserSocialTabsActivityFragment extends SherlockTrackedFragment {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private AppCompatActivity mContext;

    Button mButtonFollow;
    View rootView;
    /**
     * Placeholder only; onCreateView replaces it with the intent's "user_id" extra, or "0" when
     * there are no extras.
     */
    String user_id = "1";
    /**
     * Drives the follow button label and tells RestFollow which direction to send next; it is
     * first set from model.is_following after loading.
     */
    boolean is_following = false;

    /**
     * Set from the loaded model and after a successful mute or block action; onCreateOptionsMenu
     * reads these to choose between the Mute/Un-mute and Block/Un-block items.
     */
    boolean is_mute = false;
    boolean is_block = false;

    public UserSocialTabsActivityFragment() {

    }

    /**
     * The screen takes its user id from the host activity's intent extras, not from these
     * arguments, so the returned fragment gets an empty Bundle.
     */
    public static UserSocialTabsActivityFragment newInstance(String param1, String param2) {
        UserSocialTabsActivityFragment fragment = new UserSocialTabsActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds two tabs in a fixed order, Comments at position 0 and Ideas at position 1. The tab
     * mediator in loadUserData relies on these positions for its labels.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(mContext);

        Bundle bundle = new Bundle();

        // Tab: Comments
        Fragment commentsFragment = new UserCommentsFragment();
        bundle = new Bundle();
        bundle.putString("user_id", user_id);
        commentsFragment.setArguments(bundle);
        adapter.addFragment(commentsFragment, "Comments");

        // Tab: Ideas
        Fragment ideasFragment = new PostsActivityFragment();

        // This reuses the Bundle that already holds user_id, so the ideas fragment receives
        // user_id, type "user" and type_id.
        bundle.putString("type", "user");
        bundle.putString("type_id", user_id);

        ideasFragment.setArguments(bundle);
        adapter.addFragment(ideasFragment, "Ideas");

        viewPager.setAdapter(adapter);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("UserSocialTabs","onCreateView");

        // Once the view exists, it is returned as is, so the user data is not fetched again when
        // the view is requested a second time.
        if (rootView != null) {
            return rootView;
        }

        mContext = (AppCompatActivity)getActivity();

        Bundle extras = mContext.getIntent().getExtras();
        // A missing extras bundle and a missing key both give "0", and "0" leads to the error
        // branch below.
        user_id = extras != null ? extras.getString("user_id", "0") : "0";
        rootView = inflater.inflate(R.layout.fragment_user_socialtabs, container, false);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mContext.setSupportActionBar(toolbar);
        mContext.setTitle("User Info");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The "0" id shows the error layout inside the loading container and returns before any
        // network call.
        if (user_id.equals("0")) {
            // show error
            @SuppressLint("InflateParams") View errorView = getLayoutInflater().inflate(R.layout.error_view, null);
            ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).removeAllViews();
            ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).addView(errorView);
            ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).setVisibility(View.VISIBLE);
            ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).setAlpha(1f);

            rootView.findViewById(R.id.nf_error).setVisibility(View.VISIBLE);

            ((TextView) errorView.findViewById(R.id.txt_error)).setText("User not found.");
            ((TextView) errorView.findViewById(R.id.txt_error)).setVisibility(View.VISIBLE);

            return rootView;
        }

        // The tabs, menu and profile fields are filled only when this asynchronous request
        // completes.
        loadUserData();

        return rootView;
    }

    /**
     * Holds prebuilt fragment instances and hands out the same instance for each position. The
     * title list is filled but never read here; tab labels come from the mediator in loadUserData.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is shown only to a logged-in user who is viewing someone else. For example, if
        // the logged-in id is 42 and user_id is "42", nothing is added.
        if (UserModel.isLogin(mContext) && !user_id.equals(String.valueOf(UserModel.id(mContext)))) {
            SubMenu subMenu1 = menu.addSubMenu("Actions");
            MenuItem subMenu1Item = subMenu1.getItem();
            subMenu1Item.setIcon(R.drawable.ic_more_vert_black).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // The item ids 1 to 4 are the ones onOptionsItemSelected switches on, so they must
            // stay in step.
            if(!is_mute)
                subMenu1.add(0, 1, 0, "Mute").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            else
                subMenu1.add(0, 2, 0, "Un-mute").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            if(!is_block)
                subMenu1.add(0, 3, 0, "Block").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            else
                subMenu1.add(0, 4, 0, "Un-block").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }
    /**
     * Home finishes the host activity; ids 1/2 request mute on/off and 3/4 request block on/off,
     * each after a confirmation dialog.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                mContext.finish();
                break;

            case 1:
                actionMute(true);
                break;
            case 2:
                actionMute(false);
                break;
            case 3:
                actionBlock(true);
                break;
            case 4:
                actionBlock(false);
                break;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation, then sends action type 2 with the requested state. On success it
     * stores the state and invalidates the menu, so the opposite item appears.
     */
    void actionBlock(boolean is_block_on) {
        String title = "Block this user?";
        String body = "You won't be seeing each other's posts.";

        if (!is_block_on) {
            title = "Un-block this user?";
            body = "You will be seeing each other's posts.";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(title);
        dialog.setMessage(body);
        // The final copy lets the anonymous listener classes below capture the requested state.
        final boolean is_on = is_block_on;

        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RestSocialAction rs = new RestSocialAction(mContext);
                rs.action(user_id, 2, is_on, new RestSocialAction.ActionCallback() {
                    @Override
                    public void onSuccess(boolean success) {
                        is_block = is_on;
                        mContext.invalidateOptionsMenu();
                    }
                    @Override
                    public void onError(int errCode) {
                        Toast.makeText(mContext, "Error "+errCode, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Works the same way as actionBlock but sends action type 1. A successful reply updates
     * is_mute, and the rebuilt menu then offers the opposite choice.
     */
    void actionMute(boolean is_mute_on) {
        String title = "Mute this user?";
        String body = "You won't be seeing their public posts.";

        if (!is_mute_on) {
            title = "Un-mute this user?";
            body = "You will be seeing their public posts.";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(title);
        dialog.setMessage(body);
        final boolean is_on = is_mute_on;

        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RestSocialAction rs = new RestSocialAction(mContext);
                rs.action(user_id, 1, is_on, new RestSocialAction.ActionCallback() {
                    @Override
                    public void onSuccess(boolean success) {
                        is_mute = is_on;
                        mContext.invalidateOptionsMenu();
                    }
                    @Override
                    public void onError(int errCode) {
                        Toast.makeText(mContext, "Error "+errCode, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Hides the profile header and tabs until the request succeeds, and shows the app logo as a
     * circular placeholder picture meanwhile.
     */
    public void loadUserData() {
        rootView.findViewById(R.id.nfub).setVisibility(View.GONE);
        rootView.findViewById(R.id.tabLayout).setVisibility(View.GONE);

        // This guard matches the one in onCreateView for callers that reach this method directly.
        if (user_id.equals("0")) {
            Toast.makeText(mContext, "ID not found.", Toast.LENGTH_SHORT).show();
            return;
        }

        Glide.with(rootView.getContext())
                .load(R.drawable.ic_logo)
                .circleCrop()
                .into(((ImageView) rootView.findViewById(R.id.imageView_User)));

        // user data
        RestUser userData = new RestUser(mContext);
        userData.get(user_id, new RestUser.GetCallback() {
            @Override
            public void onGetCompleted(FolloweeModel model) {
                // This is the setHasOptionsMenu()
                UserSocialTabsActivityFragment.this.setHasOptionsMenu(true);

                viewPager = (ViewPager2) rootView.findViewById(R.id.viewpager);
                setupViewPager(viewPager);

                tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                        (tab, position) -> {

                            // The labels depend on the order used in setupViewPager, where
                            // Comments is position 0 and Ideas is position 1.
                            if (position==0) {
                                tab.setText("Comments");
                            }
                            if (position==1) {
                                tab.setText("Ideas");
                            }
                        }
                );
                tabLayoutMediator.attach();

                ImageView mImageViewUserImage = ((ImageView) rootView.findViewById(R.id.imageView_User));
                ((TextView) rootView.findViewById(R.id.txt_UserName)).setText(model.name);

                mContext.setTitle(model.name);

                // The server sends these flags as integers, and only a value of exactly 1 counts
                // as true.
                UserSocialTabsActivityFragment.this.is_mute = (model.is_mute == 1);
                UserSocialTabsActivityFragment.this.is_block = (model.is_block == 1);

                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                        .displayer(new CircleBitmapDisplayer(-1, 2f))
                        .displayer(new RoundedBitmapDisplayer(1000, 0))
                        .build();

                // Example: for model.id 7 the URL ends in "/user/7/picture?width=200", appended to
                // the CDN host and API version from SettingsActivity.
                String imageUrl = SettingsActivity.cdnHost(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/user/"+model.id+"/picture?width=200";
                ImageLoader.getInstance().displayImage(imageUrl, mImageViewUserImage, options);

                // Display follow button
                mButtonFollow = ((Button) rootView.findViewById(R.id.button_User_follow));

                ((TextView) rootView.findViewById(R.id.txt_counter_follower)).setText(Helper.getShortNumber(model.follower_count));
                ((TextView) rootView.findViewById(R.id.txt_counter_following)).setText(Helper.getShortNumber(model.following_count));

                // The follow button is hidden when the viewer is logged out or is looking at their
                // own profile.
                if (!UserModel.isLogin(mContext) || String.valueOf(UserModel.id(mContext)).equals(user_id)) {
                    // hide display follow button
                    mButtonFollow.setVisibility(View.GONE);
                } else {
                    if (model.is_following == 1) {
                        mButtonFollow.setText("Followed");
                        is_following = true;
                    } else {
                        mButtonFollow.setText("Follow");
                        is_following = false;
                    }

                    mButtonFollow.setEnabled(true);

                    mButtonFollow.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            RestFollow restF = new RestFollow(mContext);
                            // The request asks for the opposite of the current state. The flag
                            // flips only when success is true, and the label is then redrawn from
                            // the flag, so a failed reply leaves "Follow"/"Followed" unchanged.
                            restF.follow(user_id, !is_following, new RestFollow.GetCallback() {
                                @Override
                                public void onGetCompleted(boolean success) {
                                    if (success) {
                                        is_following = !is_following;
                                    }

                                    if (is_following) {
                                        mButtonFollow.setText("Followed");
                                    } else {
                                        mButtonFollow.setText("Follow");
                                    }
                                }

                                @Override
                                public void onError(int errCode) {
                                    Toast.makeText(mContext, "Error code: "+String.valueOf(errCode), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }

                // Date joined
                @SuppressLint("SimpleDateFormat")
                DateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.US);
                ((TextView) rootView.findViewById(R.id.userJoinDate)).setText("Joined " + formatter.format(model.created));

                // Display web and bio
                TextView txt_web = ((TextView) rootView.findViewById(R.id.txt_web));
                TextView txt_bio = ((TextView) rootView.findViewById(R.id.txt_bio));

                // If userProfile is null, the exception thrown here is caught below. Execution
                // then still reaches the step that hides the loading overlay and shows the header
                // and tabs.
                try {
                    // An empty or null web value makes the field INVISIBLE rather than GONE, so it
                    // still takes up its layout space.
                    if (model.userProfile.web == null || model.userProfile.web.equals("")) {
                        txt_web.setVisibility(View.INVISIBLE);
                    } else {
                        txt_web.setVisibility(View.VISIBLE);
                        txt_web.setText(model.userProfile.web);
                    }

                    if (model.userProfile.bio == null || model.userProfile.bio.equals("")) {
                        txt_bio.setText("No Bio yet.");
                    } else {
                        txt_bio.setText(model.userProfile.bio);
                    }

                    // The editing shortcuts are attached only when the logged-in id equals the
                    // numeric value of user_id. Tapping the bio or the picture opens the embedded
                    // profile-edit page, whose URL carries the user id and access token.
                    if (UserModel.isLogin(mContext) && UserModel.id(mContext) == Helper.parseLong(user_id)) {
                        txt_bio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title","Update Public Profile");
                                intent.putExtra("subTitle","");
                                intent.putExtra("url",SettingsActivity.apiHost(mContext)+"/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id="+UserModel.id(mContext)+"&access_token="+new User(mContext).getUserModel().accessToken);
                                intent.putExtra("keepHistory",false);
                                intent.putExtra("hideSubtitle",true);
                                startActivity(intent);
                            }
                        });

                        mImageViewUserImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title","Update Public Profile");
                                intent.putExtra("url",SettingsActivity.apiHost(mContext)+"/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id="+UserModel.id(mContext)+"&access_token="+new User(mContext).getUserModel().accessToken);
                                intent.putExtra("keepHistory",false);
                                intent.putExtra("hideSubtitle",true);
                                startActivity(intent);
                            }
                        });
                    }

                    // A long press offers one popup item, which copies the web address. The toast
                    // appears only when copyToClipboard returns true.
                    txt_web.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            PopupMenu popup = new PopupMenu(view.getContext(), view);

                            popup.getMenu().add(0, 0, Menu.NONE, "Copy URL to clipboard");
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    MyClipboardManager cb = new MyClipboardManager();

                                    if (cb.copyToClipboard(view.getContext(), model.userProfile.web)) {
                                        Toast.makeText(view.getContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
                                    }

                                    return true;
                                }
                            });

                            popup.show();

                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The loading overlay is removed only on success; the error path below reuses that
                // same container to show its message.
                rootView.findViewById(R.id.loadingAlias).setVisibility(View.GONE);

                rootView.findViewById(R.id.nfub).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tabLayout).setVisibility(View.VISIBLE);

                // Rebuilds the options menu now that is_mute and is_block hold the loaded values.
                mContext.invalidateOptionsMenu();
            }

            @Override
            public void onError(int errCode) {
                // if fragment is not attached to activity, we simply return
                if (!isAdded()) {
                    return;
                }

                View errorView = getLayoutInflater().inflate(R.layout.error_view, null);
                ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).removeAllViews();
                ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).addView(errorView);
                ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).setVisibility(View.VISIBLE);
                ((RelativeLayout) rootView.findViewById(R.id.loadingAlias)).setAlpha(1f);

                rootView.findViewById(R.id.nf_error).setVisibility(View.VISIBLE);

                ((TextView) errorView.findViewById(R.id.txt_error)).setText("Unable to load user data.");
                ((TextView) errorView.findViewById(R.id.txt_error)).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
    }
}
