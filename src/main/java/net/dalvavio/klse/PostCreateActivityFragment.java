/*
 * Drives the screen for writing or editing a post with @user and $stock mentions, images and a
 * link preview. onCreateView takes the mode from the optional post_id extra, wires the mention
 * editor, image pager and picker, then asks the server whether posting is allowed or loads the
 * post to edit; only then does canPost add POST or SAVE to the menu. savePost uploads the editor
 * text, a JSON list of its mentions and the pager adapter's image lists while a foreground service
 * runs. isLoading blocks overlapping saves and isChanged drives the discard prompt in goBack.
 */
package net.dalvavio.klse;

import com.bumptech.glide.request.RequestOptions;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huawei.hms.utils.IOUtils;
import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.FolloweeModel;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestPost;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.service.MyForeGroundService;
import net.dalvavio.klse.spyglass.KlseService;
import net.dalvavio.klse.spyglass.MentionAdapters;
import net.dalvavio.klse.spyglass.model.KlseMentionable;
import net.dalvavio.klse.util.FileHelper;
import net.dalvavio.klse.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the editor's SuggestionsVisibilityManager, so the mention editor shows, hides and
 * queries the suggestion list through displaySuggestions and isDisplayingSuggestions below.
 */
public class PostCreateActivityFragment extends SherlockTrackedFragment implements QueryTokenReceiver, SuggestionsVisibilityManager {

    private Button button;
    /**
     * Both mention adapters are rebuilt for each suggestion result in onReceiveSuggestionsResult
     * and swapped into recyclerView; the instances made in onCreateView start empty.
     */
    private MentionAdapters.PersonMentionAdapter adapter;
    private MentionAdapters.StockMentionAdapter stockMentionAdapter;
    private MentionsEditText editor;
    private RecyclerView recyclerView;
    /**
     * Root of the inflated layout; nearly every method looks up its widgets here, so onCreateView
     * must assign it before any of them run.
     */
    View view;

    /**
     * One mention as sent to the server: Gson serialises these four fields by name, and offset is
     * the start index of the mention inside the plain message that getInputMessage returns.
     */
    class Mention {
        String type;
        String id;
        int offset;
        String text;
    }

    /**
     * '@' starts a user query and '$' a stock query; a query keeps up to four words and the
     * threshold is one character.
     */
    private static final WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
            .setExplicitChars("@$")
            .setMaxNumKeywords(4)
            .setThreshold(1)
            .build();

    /**
     * Avatar options for Universal Image Loader: cached in memory and on disk, EXIF orientation
     * applied, stretched to the view, drawn with a corner radius of 1000 and no margin.
     */
    private DisplayImageOptions optionsAvatar = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(1000, 0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    /**
     * Id of the post being edited, read from the activity's intent; null means a new post, and the
     * value selects POST or SAVE in the menu and create or update in savePost.
     */
    public String post_id;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Local file paths of images picked or shared in this session; passed to the pager adapter in
     * initImagePager.
     */
    private List<String> filePaths = new ArrayList<>();
    private List<PostModel.Attachment> attachments = new ArrayList<>();
    /**
     * Ids of server attachments the user removed from the single-image views that getTextEditApi
     * builds.
     */
    private ArrayList<String> deletedAttachmentsIds = new ArrayList<>();
    ClipData clipData;
    String filePath;
    Spinner spinnerPrivacy;
    PostsRecyclerviewAdapter.ImagesPagerAdapter pagerAdapter;
    ViewPager viewPager;
    TextView textViewPagerPaging;
    /**
     * Content URIs of chosen images; the picker callbacks reassign both this field and
     * pagerAdapter.fishBunPaths so the adapter sees the new list.
     */
    List<Uri> fishBunPaths = new ArrayList<>();
    /**
     * Holds the meta_url that savePost sends for the link preview; in edit mode it is replaced by
     * the post loaded from the server.
     */
    PostModel postModel = new PostModel();
    /**
     * Set by every text edit in afterTextChanged and cleared after the edit-mode load and after a
     * successful update; goBack asks before discarding while it is true.
     */
    boolean isChanged = false;
    /**
     * True while the post to edit is loading or an upload is running; savePost returns at once
     * while it is set.
     */
    boolean isLoading = false;
    /**
     * Gate for the POST/SAVE menu item; set after the can-post check (new post) or after the post
     * loads (edit), each time followed by invalidateOptionsMenu so the menu is rebuilt.
     */
    boolean canPost = false;
    private static boolean PERMISSION_DENIED;
    private static final int PERMISSION_TO_SELECT_IMAGE_FROM_GALLERY = 100;
    /**
     * Request code matched by the multiple-image branch of onActivityResult.
     */
    private static final int PICK_IMAGE_MULTIPLE = 200;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item ids are 1 for POST, 2 for SAVE and 3 for the guidelines page, matched in
        // onOptionsItemSelected.
        SubMenu menuMore = menu.addSubMenu("More");
        MenuItem item = menuMore.add(0, 3, 0, "Posting guidelines");
        item.setIcon(R.drawable.ic_more_horiz);
        menuMore.getItem().setIcon(R.drawable.ic_more_vert);
        menuMore.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Until canPost is set only the More submenu appears; invalidateOptionsMenu after the
        // server check runs this method again to add the action.
        if (!canPost) {
            return;
        }

        // The mode follows post_id: null adds POST for a new post, otherwise SAVE for an update.
        if(post_id == null) {
            MenuItem itemPost = menu.add(0, 1, 0, "POST");
            itemPost.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            MenuItem itemSave = menu.add(0, 2, 0, "SAVE");
            itemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through goBack so unsaved text raises the discard prompt.
        if(item.getItemId() == android.R.id.home) {
            goBack();
            return false;
        } else if(item.getItemId() == 1) {
            // POST and SAVE both call savePost, which itself chooses create or update from
            // post_id.
            savePost();
            return false;
        } else if(item.getItemId() == 2) {
            savePost();
            return false;
        } else if(item.getItemId() == 3) {
            // Opens the posting guidelines from the www host in an in-app web view with the mobile
            // embedded layout.
            Intent it = new Intent(mContext, WebViewActivity.class);
            it.putExtra("url", getString(R.string.www_host) + "/v2/pages/posting_guidelines?layout=mobile_embedded");
            it.putExtra("title", "Posting Guideline");
            mContext.startActivity(it);
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_post_create, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // mContext is taken from the hosting activity before anything else, since the toolbar,
        // title, REST helpers and image loaders below all use it.
        mContext = (AppCompatActivity) getActivity();
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras gives null when the intent has no extras; the exception is caught and post_id
        // stays null, which puts the screen in create mode.
        try {
            post_id = mContext.getIntent().getExtras().getString("post_id", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setHasOptionsMenu(true);
        // The create title is set first and replaced by the edit title when a post_id was found.
        mContext.setTitle("Publish an idea");

        if (post_id != null) {
            mContext.setTitle("Edit idea");
        }

        // Sets up the shared Universal Image Loader with default settings; getTextEditApi and
        // populateMetaData display images through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));

        // The header name comes from the stored user model, so it shows before any network call.
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        ((TextView) view.findViewById(R.id.item_person_user_name)).setText(userModel.name);
        // Avatar URL is the CDN host plus /api/v<API_VERSION>/user/<id>/picture?width=50, cropped
        // to a circle by Glide.
        Glide.with(mContext).load(SettingsActivity.cdnHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/user/" + UserModel.id(mContext) + "/picture?width=50").apply(RequestOptions.circleCropTransform()).into((ImageView) view.findViewById(R.id.postlist_item_user_image));

        editor = view.findViewById(R.id.mentionsEditText);
        // Receiver handed to the editor: it starts a REST lookup for explicit tokens and returns
        // the bucket name at once, while the results arrive later through
        // onReceiveSuggestionsResult.
        editor.setQueryTokenReceiver(new QueryTokenReceiver() {
            @Override
            public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
                Log.i("spyglass", "queryReceived");
                List<String> buckets = new ArrayList<>();
                // Tokens without '@' or '$' trigger no lookup; the list is hidden and an empty
                // bucket list returned.
                if (!queryToken.isExplicit()) {
                    Log.i("spyglass", "return");
                    displaySuggestions(false);
                    return buckets;
                }

                // A fresh Retrofit client is built for every explicit query, pointed at the API
                // host with the trailing slash that Retrofit base URLs need.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(SettingsActivity.apiHost(mContext) + "/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                KlseService service = retrofit.create(KlseService.class);

                // For '@' the token's keywords go to the user search with a first argument of 1,
                // and the answer fills the "user" bucket.
                if(queryToken.getExplicitChar() == '@') {
                    buckets = Arrays.asList("user");
                    Log.i("spyglass", String.valueOf(queryToken.getExplicitChar()));
                    Call<KlseService.ResponseDataUser> call = service.listRepos(1L, queryToken.getKeywords());
                    call.enqueue(new Callback<KlseService.ResponseDataUser>() {
                        @Override
                        public void onResponse(Call<KlseService.ResponseDataUser> call, Response<KlseService.ResponseDataUser> response) {
                            Log.i("retrofit", String.valueOf(response.body()));

                            // Any exception while building the result is logged and the list keeps
                            // its previous contents.
                            try {
                                if (response.body() != null) {
                                    List<net.dalvavio.klse.spyglass.model.User> users = response.body().data;
                                    SuggestionsResult result = new SuggestionsResult(queryToken, users);
                                    onReceiveSuggestionsResult(result, "user");
                                }
                            } catch (Exception ex) {
                                Log.i("Retrofit", ex.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(Call<KlseService.ResponseDataUser> call, Throwable t) {

                        }
                    });
                } else if (queryToken.getExplicitChar() == '$') {
                    // '$' queries the stock search and fills the "stock" bucket the same way;
                    // failures of either call are ignored and leave the current list.
                    buckets = Arrays.asList("stock");
                    Call<KlseService.ResponseDataStock> call = service.stocks(1L, queryToken.getKeywords());
                    call.enqueue(new Callback<KlseService.ResponseDataStock>() {
                        @Override
                        public void onResponse(Call<KlseService.ResponseDataStock> call, Response<KlseService.ResponseDataStock> response) {
                            if (response.body() != null) {
                                List<net.dalvavio.klse.spyglass.model.Stock> stocks = response.body().data;
                                SuggestionsResult result = new SuggestionsResult(queryToken, stocks);
                                onReceiveSuggestionsResult(result, "stock");
                            }
                        }

                        @Override
                        public void onFailure(Call<KlseService.ResponseDataStock> call, Throwable t) {

                        }
                    });
                }

                // Returned before either call finishes; the response callbacks call
                // onReceiveSuggestionsResult directly with the same bucket name.
                return buckets;
            }
        });
        editor.setTokenizer(new WordTokenizer(tokenizerConfig));
        // The fragment, not the editor, decides when the suggestion list is visible.
        editor.setSuggestionsVisibilityManager(this);

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Caps the editor at half the screen height, e.g. 960 px on a 1920 px tall display.
        editor.setMaxHeight(metrics.heightPixels / 2);

        recyclerView = (RecyclerView) view.findViewById(R.id.post_create_userlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MentionAdapters.PersonMentionAdapter(new ArrayList<>());
        // Starts with an empty person adapter; real suggestions replace it by swapAdapter.
        recyclerView.setAdapter(adapter);
        stockMentionAdapter = new MentionAdapters.StockMentionAdapter(new ArrayList<>());
        editor.clearFocus();
        // Wires the photo button to the multi-image picker registered as a field.
        photoUploadClick();

        view.findViewById(R.id.addstockbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts '$' at the cursor, which the tokenizer takes as the start of a stock
                // query.
                editor.getText().insert(editor.getSelectionStart(), "$");
            }
        });

        // initImagePager must run before getTextEditApi and the share handlers below, since all of
        // them use pagerAdapter.
        initImagePager();
        getTextEditApi();

        LayoutInflater linflater = getLayoutInflater();
        // The footer is inflated without a parent and then detached from whatever holder it sits
        // in, because a view that still has a parent cannot be added to meta_holder.
        View linearLayout = linflater.inflate(R.layout.fragment_post_create_footer, null);
        View footerLayout = (LinearLayout) linearLayout.findViewById(R.id.post_create_footer_layout);
        if (footerLayout.getParent() != null) {
            ((ViewGroup)footerLayout.getParent()).removeView(footerLayout);
        }
        ((LinearLayout)view.findViewById(R.id.meta_holder)).addView(footerLayout);
        // The link preview area starts hidden until populateMetaData shows it.
        view.findViewById(R.id.meta_holder).setVisibility(View.GONE);

        spinnerPrivacy = view.findViewById(R.id.spinnerPrivacy);
        // The spinner position is the privacy value, 0 for Only me and 1 for Public; savePost
        // sends the position and edit mode selects it from the loaded post.
        List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add("Only me");
        spinnerArray.add("Public");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(),  android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrivacy.setAdapter(adapter);

        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // No link lookup while the image area is visible; setImageContainerVisibility
                // likewise hides the preview when images show.
                if(view.findViewById(R.id.container_images).getVisibility() == View.VISIBLE) {
                    return;
                }

                // Continues only when the character at start + before in the new text is
                // whitespace: typing a space at index 16 gives start 16, before 0, and checks that
                // space. An index past the end throws and counts as no match.
                int wordEndPos = start + before;
                try {
                    char charBeforeString = charSequence.charAt(wordEndPos);
                    if (!Character.isWhitespace(charBeforeString)) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                // Only text up to the cursor is examined, so an edit in the middle of the text
                // uses the word just before the cursor.
                int pos = editor.getSelectionEnd();

                String words = editor.getText().toString();
                if (pos >= 0) {
                    words = words.substring(0, pos);
                }

                // Line separator from the system property, "\n" on Android; both it and a space
                // end a word.
                String newline = System.getProperty("line.separator");

                // 检查最后两个字符
                if (pos >= 2) {
                    // A lookup needs the text before the cursor to end in exactly one separator
                    // after a non-separator: "x.com " passes, while "x.com  " and "x.com" return
                    // here.
                    String lastChar = words.substring(pos - 1, pos);
                    String secondLastChar = words.substring(pos - 2, pos - 1);

                    Log.i("lastword", "lastchar: " + lastChar);
                    if (!lastChar.contains(" ") && !lastChar.contains(newline)) {
                        Log.i("lastword", "last char is not space");
                        return;
                    } else if (secondLastChar.contains(" ") || secondLastChar.contains(newline)) {
                        Log.i("lastword", " second last char is space");
                        return;
                    }
                }

                // 找到最后一个空格的位置
                words = words.trim();
                int positionWord = Math.max(words.lastIndexOf(" "), words.lastIndexOf(newline));
                if (positionWord != -1) {
                    words = words.substring(positionWord + 1);
                }
                words = words.trim();

                Log.i("lastword", "last word is : " + words);


                words = words.replaceAll("[.]+$", "");

                // Matches http or https URLs, ignoring case, whose last character is not
                // punctuation such as ',' or '.'; handleSendText uses the same pattern.
                Pattern p = Pattern.compile("\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(words);
                if (m.find()) {
                    final String url = m.group(0);
                    Log.i("url", "url found: " + url);
                    RestPost restPost = new RestPost(mContext);
                    // On success the preview fills the preview area and the URL becomes meta_url;
                    // on error meta_url is cleared, so savePost sends an empty value.
                    restPost.getMeta(url, new RestPost.GetMetaCallback() {
                        @Override
                        public void onError(int code) {
                            postModel.meta_url = "";
                        }

                        @Override
                        public void onGetCompleted(RestPost.ResponseDataMeta model) {
                            populateMetaData(model.data);
                            postModel.meta_url = url;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("PostCreate", "afterTextChanged");
                // Every change, including the setText of edit mode, marks the post as changed.
                isChanged = true;
            }
        });

        // Get intent, action and MIME type
        Intent intent = mContext.getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Shared plain text goes to handleSendText and a single shared image to handleSendImage.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
            }
        }

        // Without login the header shows a message and the view is returned early, so the can-post
        // check never runs and canPost stays false, leaving only the More menu.
        if (!UserModel.isLogin(mContext)) {
            View viewNoInternetHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewNoInternetHeader);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).setAlpha(1.0f);
            view.findViewById(R.id.image).setVisibility(View.VISIBLE);
            ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setText("The featrue requires login.");
            ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setVisibility(View.VISIBLE);
            return view;
        }

        // Create mode: a Checking header covers the form while the server says whether this user
        // may post.
        if (post_id == null) {
            View viewNoInternetHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewNoInternetHeader);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).setAlpha(1.0f);
            ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setText("Checking ..");
            ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setVisibility(View.VISIBLE);
            RestPost restPost = new RestPost(mContext);
            restPost.getCanPost(new RestPost.GetCanPostCallback() {
                @Override
                public void onError(int code) {
                    // On error only a toast appears; the Checking header stays and canPost remains
                    // false.
                    Toast.makeText(mContext, "Error " + code, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onGetCompleted(RestPost.ResponseDataCanPost model) {
                    // Allowed: the header is removed, canPost set and the menu rebuilt to show
                    // POST. Refused: the header shows the server's reason.
                    if (model.data.can_post) {
                        ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
                        ((RelativeLayout) view.findViewById(R.id.framelayout_header)).setVisibility(View.GONE);
                        canPost = true;
                        mContext.invalidateOptionsMenu();
                    } else {
                        viewNoInternetHeader.findViewById(R.id.image).setVisibility(View.VISIBLE);
                        ((TextView) viewNoInternetHeader.findViewById(R.id.info_textview)).setText("Unable to post. " + model.data.message);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Loads the post to edit, and only in edit mode. isLoading is set first so savePost ignores
     * taps until the load succeeds.
     */
    public void getTextEditApi() {
        if (post_id == null) {
            return;
        }

        isLoading = true;
        // The header is shown fully opaque with its progress bar while the post loads.
        view.findViewById(R.id.framelayout_header).setVisibility(View.VISIBLE);

        View viewLoadingHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
        ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
        ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewLoadingHeader);
        view.findViewById(R.id.linearlayout_loading_progress_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.framelayout_header).setAlpha(1.0f);

        final RestPost restPost = new RestPost(mContext);
        Bundle params = new Bundle();
        params.putString("a", "edit");
        restPost.setParameters(params);
        restPost.getPost(post_id, new RestPost.GetPostCallback() {
            @Override
            public void onError(int code) {
                Log.i("RestPost", "onError");
                View viewNoInternetHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
                ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
                ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewNoInternetHeader);
                view.findViewById(R.id.framelayout_header).setVisibility(View.VISIBLE);
                viewNoInternetHeader.findViewById(R.id.button_retry).setVisibility(View.VISIBLE);
                viewNoInternetHeader.findViewById(R.id.image).setVisibility(View.VISIBLE);
                ((ImageView)viewNoInternetHeader.findViewById(R.id.image)).setImageResource(R.drawable.ic_error);
                ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setVisibility(View.VISIBLE);
                ((TextView)viewNoInternetHeader.findViewById(R.id.info_textview)).setText(restPost.errorMessage);
                ((Button)viewNoInternetHeader.findViewById(R.id.button_retry)).setText("Retry");
                ((Button)viewNoInternetHeader.findViewById(R.id.button_retry)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTextEditApi();
                    }
                });
            }

            @Override
            public void onGetCompleted(RestPost.ResponseDataPost model) {
                Log.i("RestPost", "onGetCompleted");
                // Success enables SAVE, clears isLoading and hides the header before filling the
                // form.
                canPost = true;
                mContext.invalidateOptionsMenu();
                isLoading = false;
                view.findViewById(R.id.framelayout_header).setVisibility(View.GONE);

                // postModel is replaced by the loaded post, so savePost sends its meta_url unless
                // the preview is changed or closed.
                postModel = model.data;

                String url = SettingsActivity.cdnHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/user/" + UserModel.id(mContext) + "/picture?width=50";
                ImageLoader.getInstance().displayImage(url, (ImageView) view.findViewById(R.id.postlist_item_user_image), optionsAvatar);
                ((TextView) view.findViewById(R.id.item_person_user_name)).setText(model.data.user.name);

                String postBody = model.data.message;
                // Stock links are rebuilt as mention spans over their stored ranges; other link
                // types stay plain text. Example: offset 4 and length 5 span characters 4 to 9 of
                // the message, and that substring becomes the mention's text.
                SpannableStringBuilder ssb = new SpannableStringBuilder(postBody);

                for(PostModel.Link link : model.data.links) {
                    if(link.entity.type.equals("stock")) {
                        net.dalvavio.klse.spyglass.model.Stock stockMention = new net.dalvavio.klse.spyglass.model.Stock(link.entity.name, postBody.substring(link.offset, link.offset + link.length), link.entity.type);
                        stockMention.explicitChar = "";
                        ssb.setSpan(new MentionSpan(stockMention), link.offset, link.offset + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // setText fires afterTextChanged, which is why isChanged is cleared again at the
                // end of this callback.
                editor.setText(ssb);

                for(final PostModel.Attachment attachment: model.data.attachments) {
                    // Each image attachment gets its own removable view in images_container,
                    // loaded with Picasso.
                    if(attachment.type.equals("image")) {
                        final RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.single_image_view, null);

                        ((LinearLayout)view.findViewById(R.id.images_container)).addView(layout);
                        // Forces the inflated view to full width; it has layout params here
                        // because addView without params gives it default ones.
                        final ViewGroup.LayoutParams lp1 = layout.getLayoutParams();
                        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        final ImageView image = (ImageView) layout.findViewById(R.id.image);

                        Picasso.get().load(attachment.link).into(new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                image.setImageBitmap(bitmap);

                                // The height is set after layout, when the width is known, keeping
                                // the bitmap's aspect: a 1000 px wide view and an 800x600 bitmap
                                // give 1000 * 600 / 800 = 750.
                                image.post(new Runnable(){
                                    @Override
                                    public void run() {
                                        Log.i("image", "width: " + image.getWidth());
                                        int newHeight = image.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                                        params.height = newHeight;
                                        image.setLayoutParams(params);
                                    }
                                });

                                layout.findViewById(R.id.button_remove_image).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((ViewGroup) (v.getParent().getParent())).removeView((View) v.getParent());
                                        // The removed attachment id is collected here and in
                                        // pagerAdapter.deletedIds, which savePost sends.
                                        deletedAttachmentsIds.add(attachment.id);
                                        pagerAdapter.deletedIds.add(attachment.id);
                                    }
                                });
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                    }
                }

                // Image area visibility follows the attachment count here, then
                // setImageContainerVisibility works it out again from the pager.
                if (model.data.attachments.size() > 0) {
                    view.findViewById(R.id.container_images).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.container_images).setVisibility(View.GONE);
                }

                // Server attachments join the list passed to the pager adapter in initImagePager,
                // then the pager is refreshed.
                attachments.addAll(model.data.attachments);
                pagerAdapter.notifyDataSetChanged();
                setImageContainerVisibility();

                // The loaded privacy value is used directly as the spinner position (0 Only me, 1
                // Public).
                spinnerPrivacy.setSelection(model.data.privacy);

                // The stored link preview is shown only for posts without attachments.
                if (model.data.meta != null && model.data.meta.title != null && model.data.attachments.size() == 0) {
                    populateMetaData(model.data.meta);
                }

                isChanged = false;
            }
        });
    }

    /**
     * Fetches the current user's profile and shows its name and circular avatar in the header;
     * errors leave the header unchanged.
     */
    public void getUserInfo() {
        final RestUser restUser = new RestUser(mContext);
        restUser.get(String.valueOf(UserModel.id(mContext)), new RestUser.GetCallback() {
            @Override
            public void onError(int code) {

            }

            @Override
            public void onGetCompleted(FolloweeModel model) {
                ((TextView) view.findViewById(R.id.item_person_user_name)).setText(model.name);
                Glide.with(mContext).load(SettingsActivity.cdnHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/user/" + UserModel.id(mContext) + "/picture?width=50").apply(RequestOptions.circleCropTransform()).into((ImageView) view.findViewById(R.id.postlist_item_user_image));
            }
        });
    }

    public void goBack() {
        // Unsaved edits prompt first; on confirm, or when nothing changed, the foreground service
        // is sent its stop action and the activity finishes.
        if (isChanged) {
            new AlertDialog.Builder(mContext)
                    .setTitle("Discard changes?")
                    .setMessage("Without saving, you will lose all the changes.")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
                            serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                            mContext.startService(serviceIntent);
                            mContext.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        } else {
            Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
            serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
            mContext.startService(serviceIntent);
            mContext.finish();
        }
    }

    /**
     * Fills the editor from shared plain text. When the text holds a URL only the link preview is
     * fetched and the text is not put into the editor; otherwise the whole text is set.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            // Update UI to reflect text being shared
            SpannableStringBuilder ssb = new SpannableStringBuilder(sharedText);
            Pattern p = Pattern.compile("\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(sharedText);
            if (m.find()) {
                final String url = m.group(0);
                Log.i("url", "url found: " + url);
                RestPost restPost = new RestPost(mContext);
                restPost.getMeta(url, new RestPost.GetMetaCallback() {
                    @Override
                    public void onError(int code) {
                        postModel.meta_url = "";
                    }

                    @Override
                    public void onGetCompleted(RestPost.ResponseDataMeta model) {
                        populateMetaData(model.data);
                        postModel.meta_url = url;
                    }
                });
            } else {
                editor.setText(ssb);
            }
        }
    }

    /**
     * Shows the link preview box with title, description and the URL's domain; the close button
     * hides it and clears meta_url so savePost sends no preview.
     */
    private void populateMetaData(PostModel.Meta meta) {
        view.findViewById(R.id.meta_holder).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.meta_title)).setText(meta.title);
        ((TextView)view.findViewById(R.id.meta_description)).setText(meta.description);
        String host = null;
        // A URL the helper cannot parse shows an empty host.
        try {
            host = Helper.getDomainName(meta.url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            host = "";
        }
        ((TextView)view.findViewById(R.id.meta_url)).setText(host);
        view.findViewById(R.id.meta_close_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.meta_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click parameter shadows the field named view, so the fragment's root is
                // reached through the outer instance.
                PostCreateActivityFragment.this.view.findViewById(R.id.meta_holder).setVisibility(View.GONE);
                postModel.meta_url = "";
            }
        });
        final ImageView imageMeta = ((ImageView)view.findViewById(R.id.meta_image));

        // A missing or empty image clears any image left from an earlier preview.
        if (meta.image != null && !meta.image.isEmpty()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(0, 0))
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .displayer(new FadeInBitmapDisplayer(500))
                    .build();
            ImageLoader.getInstance().displayImage(meta.image, imageMeta, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, final Bitmap loadedImage) {
                    // A null bitmap leaves the image view as it is.
                    if(loadedImage == null) {
                        return;
                    }

                    // Runs after layout so the measured width is known; the height becomes 0.5625
                    // of that width, a 16:9 box, e.g. 1080 px wide gives 608 px.
                    imageMeta.post(new Runnable(){
                        @Override
                        public void run() {
                            int newHeight = imageMeta.getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
                            if(newHeight == 0) {
                                newHeight = loadedImage.getHeight();
                            }
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageMeta.getLayoutParams();
                            params.height = (int) Math.round(imageMeta.getMeasuredWidth() * 0.5625);
                            imageMeta.setLayoutParams(params);
                            imageMeta.requestLayout();
                        }
                    });
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            imageMeta.setImageDrawable(null);
        }
    }

    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        return null;
    }

    /**
     * Builds a fresh adapter for the bucket and swaps it into the list; tapping a suggestion
     * inserts it as a mention, empties and hides the list and gives focus back to the editor. The
     * list is shown only when the result has at least one suggestion.
     */
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        List<?> suggestions = result.getSuggestions();
        Log.i("abc", bucket);
        if (bucket.equals("user")) {
            adapter = new MentionAdapters.PersonMentionAdapter(result.getSuggestions(), new MentionAdapters.OnUserItemClickListener() {
                @Override
                public void OnClick(net.dalvavio.klse.spyglass.model.User suggestion) {
                    editor.insertMention(suggestion);
                    // The list is emptied by swapping in a new empty adapter rather than clearing
                    // the one shown.
                    PostCreateActivityFragment.this.recyclerView.swapAdapter(new MentionAdapters.PersonMentionAdapter(new ArrayList<>()), true); // clear suggestions
                    displaySuggestions(false);
                    editor.requestFocus();
                }
            });
            recyclerView.swapAdapter(adapter, true);
        } else if (bucket.equals("stock")) {
            stockMentionAdapter = new MentionAdapters.StockMentionAdapter(result.getSuggestions(), new MentionAdapters.OnItemClickListener() {
                @Override
                public void OnClick(net.dalvavio.klse.spyglass.model.Stock suggestion) {
                    editor.insertMention(suggestion);
                    PostCreateActivityFragment.this.recyclerView.swapAdapter(new MentionAdapters.StockMentionAdapter(new ArrayList<>()), true); // clear suggestions
                    displaySuggestions(false);
                    editor.requestFocus();
                }
            });
            recyclerView.swapAdapter(stockMentionAdapter, true);
        }

        boolean display = suggestions != null && !suggestions.isEmpty();
        displaySuggestions(display);
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // Suggestions count as showing whenever the list view is visible.
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Editor line count saved when suggestions last opened on a multi-line editor; otherwise it
     * keeps its earlier value, starting at 0.
     */
    int maxLines;

    @Override
    public void displaySuggestions(boolean display) {
        // While suggestions show the editor shrinks to one line, leaving room for the list; hiding
        // them restores multi-line input.
        if (display) {
            recyclerView.setVisibility(View.VISIBLE);
            if(editor.getLineCount() > 1) {
                maxLines = editor.getLineCount();
            }
            Log.i("getLineHeight", String.valueOf(maxLines));
            editor.setLines(1);
        } else {
            Log.i("tag", "displaysuggestion");
            recyclerView.setVisibility(View.GONE);
            editor.setSingleLine(false);
        }
    }

    /**
     * Turns the editor's mention text into a MentionsEditable and returns its plain string, with
     * mentions as their displayed text; savePost sends this as the message.
     */
    private String getInputMessage() {
        MentionsEditable inputText = editor.getMentionsText();
        MentionsEditable staticText = (MentionsEditable) MentionsEditText.MentionsEditableFactory.getInstance().newEditable(inputText);
        return staticText.toString();
    }

    /**
     * Lists each mention span with type and id from KlseMentionable plus its start offset and
     * covered text. Example: "buy ABC" with a stock span on 4 to 7 yields offset 4 and text "ABC".
     */
    private List<Mention> constructInputMentions() {
        MentionsEditable inputText = editor.getMentionsText();
        MentionsEditable staticText = (MentionsEditable) MentionsEditText.MentionsEditableFactory.getInstance().newEditable(inputText);
        Log.i("getInputText", staticText.toString());

        List<MentionSpan> spans = staticText.getMentionSpans();
        String body = staticText.toString();

        List<Mention> mentions = new ArrayList<>();

        for (MentionSpan span : spans) {
            int offset = staticText.getSpanStart(span);
            String mention = staticText.subSequence(offset, staticText.getSpanEnd(span)).toString();
            Mention m = new Mention();
            // Each span's mention is cast to KlseMentionable for its class name and id.
            m.type = ((KlseMentionable) span.getMention()).getClassName();
            m.id = ((KlseMentionable) span.getMention()).getId();
            m.offset = offset;
            m.text = mention;
            mentions.add(m);
        }

        return mentions;
    }

    /**
     * Builds a marked-up copy of the editor text in which each mention, except those of type link,
     * becomes @[type:id].
     */
    private String getInputText() {
        MentionsEditable inputText = editor.getMentionsText();
        MentionsEditable staticText = (MentionsEditable) MentionsEditText.MentionsEditableFactory.getInstance().newEditable(inputText);
        Log.i("getInputText", staticText.toString());

        String char1 = "⊆";
        String char2 = "⊏";
        String char3 = "⊑";
        String char4 = "⋐";
        String original = "@[";
        String replace = char1 + char2 + char3 + char4;

        // Only the first "@[" already in the text is replaced by the four characters in replace;
        // later ones stay.
        if (staticText.toString().contains(original)) {
            staticText.replace(staticText.toString().indexOf(original), staticText.toString().indexOf(original) + original.length(), replace);
        }

        List<MentionSpan> spans = staticText.getMentionSpans();
        String result = staticText.toString();

        // Spans are handled from last to first so that, when listed in text order, each
        // replacement lies after the spans still pending and their offsets stay valid in result.
        // Example: "hi A and B" with A on 3 to 4 and B on 9 to 10, type T, ids 7 and 9, gives "hi
        // A and @[T:9]", then "hi @[T:7] and @[T:9]".
        Collections.reverse(spans);
        for (MentionSpan span : spans) {
            String type = ((KlseMentionable) span.getMention()).getClassName();
            // Mentions of type link keep their displayed text.
            if (type.equals("link")) {
                continue;
            }

            int start = staticText.getSpanStart(span);
            int end = staticText.getSpanEnd(span);
            String text =  staticText.subSequence(staticText.getSpanStart(span), staticText.getSpanEnd(span)).toString();
            Log.i("SimpleMentions", start + " " + end) ;
            StringBuffer sb = new StringBuffer(result);
            sb.replace(start, end, "@[" + ((KlseMentionable) span.getMention()).getClassName() + ":" + ((KlseMentionable) span.getMention()).getId() + "]");
            result = sb.toString();
            Log.i("SimpleMentions", sb.toString());
        }

        return result;
    }

    /**
     * Gathers the message, mentions and images and either creates or updates the post. While
     * isLoading is set a second tap does nothing; a blank message only shows a toast.
     */
    public void savePost() {
        if (isLoading) {
            return;
        }

        // The plain message is sent, not the @[type:id] form; mentions travel separately as JSON.
        String postBody = getInputMessage();

        if (postBody.trim().equals("")) {
            Toast.makeText(mContext, "Say something?", Toast.LENGTH_SHORT).show();
            return;
        }

        List<Mention> mentions = constructInputMentions();

        // Mentions go as a JSON array of objects with type, id, offset and text.
        String linksJSON = new Gson().toJson(mentions);

        RestPost restPost = new RestPost(mContext);
        // Images and deletions come from the pager adapter's lists, which the picker callbacks
        // reassign and the remove buttons add to.
        restPost.filePaths = this.pagerAdapter.paths;
        restPost.uriPaths = this.pagerAdapter.fishBunPaths;
        Log.i("FishBun", "Paths count: " + this.pagerAdapter.fishBunPaths.size());
        Log.i("FishBun", "Paths count: " + this.fishBunPaths.size());

        restPost.deletedAttachmentsIds = this.pagerAdapter.deletedIds;
        // privacy is the spinner position: 0 Only me, 1 Public.
        int privacy = spinnerPrivacy.getSelectedItemPosition();

        Bundle postBundle = new Bundle();
        postBundle.putString("privacy", String.valueOf(privacy));
        postBundle.putString("meta_url", postModel.meta_url);
        restPost.setPostBundle(postBundle);

        Log.i("savePost files", filePaths.toString());

        // The foreground service starts before the upload; every create or update callback except
        // progress stops it again and clears isLoading.
        Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        mContext.startService(serviceIntent);

        isLoading = true;

        if (post_id == null) {
            // The loading header replaces the header content and becomes visible with the first
            // progress update.
            final View viewLoadingHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewLoadingHeader);

            // Create: on error a toast and a dialog with the REST error; on success the activity
            // finishes and PostActivity opens the new post, after an OK dialog when the server
            // sent a success message.
            restPost.create(postBody, linksJSON, new RestPost.CreateCallback() {
                @Override
                public void onError(int code) {
                    isLoading = false;
                    view.findViewById(R.id.framelayout_header).setVisibility(View.GONE);
                    Toast.makeText(mContext, "Error posting " + code, Toast.LENGTH_SHORT).show();

                    Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    mContext.startService(serviceIntent);

                    AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Unable to post");
                    alertDialog.setMessage("Error: " + restPost.errorMessage);
                    alertDialog.setIcon(R.drawable.ic_dialog_post_alert);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

                @Override
                public void onCreateCompleted(String postId) {
                    isLoading = false;
                    view.findViewById(R.id.framelayout_header).setVisibility(View.GONE);
                    Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    mContext.startService(serviceIntent);

                    // A non-empty successMessage is shown in a dialog and navigation waits for its
                    // OK button.
                    if (restPost.successMessage != null && !restPost.successMessage.equals("")) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("Idea saved")
                                .setMessage(restPost.successMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        mContext.finish();
                                        if (postId != null) {
                                            Intent it = new Intent(mContext, PostActivity.class);
                                            it.putExtra("postId", String.valueOf(postId));
                                            it.putExtra("db", "master");
                                            mContext.startActivity(it);
                                        }
                                    }
                                }).show();
                    } else {
                        Toast.makeText(mContext, "Posted!", Toast.LENGTH_LONG).show();
                        mContext.finish();

                        if (postId != null) {
                            Intent it = new Intent(mContext, PostActivity.class);
                            it.putExtra("postId", postId);
                            it.putExtra("db", "master");
                            mContext.startActivity(it);
                        }
                    }
                }

                @Override
                public void onProgressUpdate(long totalBytesRead, long totalBytes, float progress, float netSpeed) {
                    // The header is drawn at 75% opacity over the form during upload.
                    view.findViewById(R.id.framelayout_header).setAlpha(0.75f);
                    view.findViewById(R.id.framelayout_header).setVisibility(View.VISIBLE);
                    viewLoadingHeader.findViewById(R.id.info_textview).setVisibility(View.VISIBLE);
                    ProgressBar bar = (ProgressBar)viewLoadingHeader.findViewById(R.id.progressbar);
                    bar.setVisibility(View.VISIBLE);
                    // progress arrives as a fraction: 0.437 becomes 43.7, shown as 44 on the bar
                    // and "44%"; only exactly 1.0 becomes 100 and shows "Processing ..".
                    progress = progress * 100;
                    bar.setProgress(Math.round(progress));

                    if(progress == 100.00) {
                        ((TextView)viewLoadingHeader.findViewById(R.id.info_textview)).setText("Processing ..");
                    } else {
                        ((TextView)viewLoadingHeader.findViewById(R.id.info_textview)).setText(Math.round(progress) + "%");
                    }
                }
            });
        } else {
            final View viewLoadingHeader = getLayoutInflater().inflate(R.layout.view_layout_loading, null);
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).removeAllViews();
            ((RelativeLayout) view.findViewById(R.id.framelayout_header)).addView(viewLoadingHeader);

            // Update: the same flow keyed by post_id; success also clears isChanged and opens
            // PostActivity for post_id.
            restPost.update(post_id, postBody, linksJSON, new RestPost.CreateCallback() {
                @Override
                public void onError(int code) {
                    isLoading = false;
                    view.findViewById(R.id.framelayout_header).setVisibility(View.GONE);
                    Log.i("Upload", "Error" + code);

                    Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    mContext.startService(serviceIntent);

                    new AlertDialog.Builder(mContext)
                        .setTitle("Unable to post")
                        .setMessage("An error has occured while posting. Error code: " + code + " " + restPost.errorMessage + ". Please try again.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
                }

                @Override
                public void onCreateCompleted(String postId) {
                    isLoading = false;
                    view.findViewById(R.id.framelayout_header).setVisibility(View.GONE);
                    Log.i("Upload", "Finished");

                    Intent serviceIntent = new Intent(mContext, MyForeGroundService.class); // Build the intent for the service
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    mContext.startService(serviceIntent);
                    isChanged = false;

                    if (restPost.successMessage != null && !restPost.successMessage.equals("")) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("Idea updated")
                                .setMessage(restPost.successMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent it = new Intent(mContext, PostActivity.class);
                                        it.putExtra("postId", String.valueOf(post_id));
                                        it.putExtra("db", "master");
                                        mContext.startActivity(it);
                                        mContext.finish();
                                    }
                                }).show();
                    } else {
                        Toast.makeText(mContext, "Updated!", Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(mContext, PostActivity.class);
                        it.putExtra("postId", String.valueOf(post_id));
                        it.putExtra("db", "master");
                        mContext.startActivity(it);
                        mContext.finish();
                    }
                }

                @Override
                public void onProgressUpdate(long totalBytesRead, long totalBytes, float progress, float netSpeed) {
                    view.findViewById(R.id.framelayout_header).setAlpha(0.75f);
                    view.findViewById(R.id.framelayout_header).setVisibility(View.VISIBLE);
                    viewLoadingHeader.findViewById(R.id.info_textview).setVisibility(View.VISIBLE);
                    ProgressBar bar = (ProgressBar)viewLoadingHeader.findViewById(R.id.progressbar);
                    bar.setVisibility(View.VISIBLE);
                    // Same scaling as for create: the fraction times 100 drives the bar and the
                    // label.
                    progress = progress * 100;
                    bar.setProgress(Math.round(progress));

                    if(progress == 100.00) {
                        ((TextView)viewLoadingHeader.findViewById(R.id.info_textview)).setText("Processing ..");
                    } else {
                        ((TextView)viewLoadingHeader.findViewById(R.id.info_textview)).setText(Math.round(progress) + "%");
                    }
                }
            });
        }
    }

    /**
     * Syncs the image area with the pager: with n > 0 pages it shows the area and resets the label
     * to 1/n, and the label stays visible only for n > 1, so 3 pages show "1/3" and one page hides
     * it. Visible images hide the link preview.
     */
    public void setImageContainerVisibility() {
        if (pagerAdapter.getCount() > 0) {
            view.findViewById(R.id.container_images).setVisibility(View.VISIBLE);
            textViewPagerPaging.setText("1/" + String.valueOf(pagerAdapter.getCount()));
            textViewPagerPaging.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.container_images).setVisibility(View.GONE);
        }

        if (pagerAdapter.getCount() > 1) {
            textViewPagerPaging.setVisibility(View.VISIBLE);
        } else {
            textViewPagerPaging.setVisibility(View.GONE);
        }

        if (view.findViewById(R.id.container_images).getVisibility() == View.VISIBLE) {
            view.findViewById(R.id.meta_holder).setVisibility(View.GONE);
        }
    }

    /**
     * Creates the pager adapter over attachments, filePaths and fishBunPaths, with delete buttons
     * on and this fragment as back reference; the image area starts hidden.
     */
    public void initImagePager() {
        pagerAdapter = new PostsRecyclerviewAdapter.ImagesPagerAdapter(mContext, attachments, filePaths, fishBunPaths);
        pagerAdapter.showDeleteButton = true;
        pagerAdapter.fragment = this;
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        textViewPagerPaging = view.findViewById(R.id.textview_viewpager_paging);
        view.findViewById(R.id.container_images).setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: page index 1 of 3 shows "2/3"; the adapter's position
                // tracks the current page.
                textViewPagerPaging.setText(String.valueOf(position + 1) + "/" + pagerAdapter.getCount());
                pagerAdapter.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Registered as field initialisers because AndroidX requires registerForActivityResult before
     * the fragment is created; this single-image launcher only logs the chosen URI.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // Callback is invoked after the user selects media items or closes the
                // photo picker.
                if (uri != null) {
                    Log.d("Uri", "Selected URI: " + uri);
                }
            });

    /**
     * Lets the user pick up to five images. A non-empty result replaces fishBunPaths in fragment
     * and adapter, appends each image's file path to filePaths and refreshes the pager; an empty
     * list, as on cancel, changes nothing.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMedia =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(5), uris -> {
                // Callback is invoked after the user selects media items or closes the
                // photo picker.
                if (!uris.isEmpty()) {
                    Log.d("Images", "Number of items selected: " + uris.size());
                    this.fishBunPaths = uris;
                    this.pagerAdapter.fishBunPaths = uris;
                    for (Uri uri : uris) {
                        Log.i("Paths", "Path: " + uri.toString());
                        Log.i("Paths", "Path: " + FileUtils.getPath(mContext, uri));
                        filePaths.add(FileUtils.getPath(mContext, uri));
                    }
                    pagerAdapter.notifyDataSetChanged();
                    setImageContainerVisibility();
                }
            });

    /**
     * Opens the multi-image picker, limited to images, when the photo button is tapped.
     */
    public void photoUploadClick() {

        view.findViewById(R.id.choose_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("photoUploadClick", "clicked");
                pickMultipleMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("PostCreate", "onActivityResult: " + requestCode);
        if (requestCode == PICK_IMAGE_MULTIPLE) {
            if (resultCode == mContext.RESULT_OK) {
                // A single URI adds a removable preview view and its file path to filePaths; the
                // path is also kept as the view's tag so its remove button deletes that entry.
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();
                    Log.i("FileUpload", mImageUri.toString());
                    final String path = FileUtils.getPath(mContext, mImageUri);
                    // Extension after the last dot: "/x/photo.jpeg" gives "jpeg", and a path
                    // without a dot yields the whole path.
                    final String selectedpath = path.substring(path.lastIndexOf(".") + 1);
                    Log.i("FileUpload", path);
                    try {
                        if (selectedpath.equals("img")) {
                        } else if (selectedpath.equals("jpg")) {
                        } else if (selectedpath.equals("jpeg")) {
                        } else if (selectedpath.equals("gif")) {
                        } else if (selectedpath.equals("png")) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    filePath = path;
                    Log.i("file", new File(path).getPath());
                    Bitmap mBitmap = null;
                    try {
                        // A failed open leaves mBitmap null.
                        mBitmap = getBitmapFromUri(mImageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    final RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.single_image_view, null);

                    ((LinearLayout)view.findViewById(R.id.images_container)).addView(layout);
                    final ViewGroup.LayoutParams lp1 = layout.getLayoutParams();
                    lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    final ImageView image = (ImageView) layout.findViewById(R.id.image);
                    image.setImageBitmap(mBitmap);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    filePaths.add(path);
                    layout.setTag(path);

                    final Bitmap finalMBitmap = mBitmap;
                    // The height follows the bitmap's aspect once the view has a width, e.g. 1000
                    // px wide and 800x600 give 750.
                    image.post(new Runnable(){
                        @Override
                        public void run() {
                            Log.i("image", "width: " + image.getWidth());
                            int newHeight = image.getWidth() * finalMBitmap.getHeight() / finalMBitmap.getWidth();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                            params.height = newHeight;
                            image.setLayoutParams(params);
                        }
                    });

                    layout.findViewById(R.id.button_remove_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewGroup) (v.getParent().getParent())).removeView((View) v.getParent());
                            // List.remove(Object) drops the first equal path, so one entry per
                            // removed view.
                            filePaths.remove(layout.getTag());
                        }
                    });
                } else if (data.getClipData() != null) {
                    List<Uri> uris = new ArrayList<>();
                    ClipData mClipData = data.getClipData();
                    List<Uri> mArrayUri = new ArrayList<>();
                    clipData = mClipData;
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        Uri uri = mClipData.getItemAt(i).getUri();
                        mArrayUri.add(uri);
                        filePath = FileUtils.getPath(mContext, uri);

                        Log.i("Fileupload static", FileUtils.getPath(mContext, uri));
                        Bitmap mBitmap2 = BitmapFactory.decodeFile(FileUtils.getPath(mContext, uri));
                        ImageView addedImage = new ImageView(mContext);
                        addedImage.setMaxHeight(100);
                        addedImage.setMaxWidth(100);

                        ((LinearLayout)view.findViewById(R.id.images_container)).addView(addedImage);

                        int width = ((LinearLayout)view.findViewById(R.id.images_container)).getWidth();
                        int height = width / 2;

                        addedImage.getLayoutParams().height = height;
                        addedImage.getLayoutParams().width = height;
                        addedImage.setImageBitmap(mBitmap2);
                        addedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        addedImage.requestLayout();
                    }
                }

                // The pager and image area are refreshed after either branch.
                pagerAdapter.notifyDataSetChanged();
                setImageContainerVisibility();
            }
        } else if (requestCode == 27) {
            if (resultCode == mContext.RESULT_OK) {
                Log.i("FishBun", "FishBun RESULT_OK");
                // The URI list under intent_path replaces fishBunPaths in fragment and adapter,
                // while the resolved file paths are appended to filePaths.
                ArrayList<Uri> path = data.getParcelableArrayListExtra("intent_path");
                this.fishBunPaths = path;
                this.pagerAdapter.fishBunPaths = path;
                for (Uri uri : fishBunPaths) {
                    Log.i("Paths", "Path: " + uri.toString());
                    Log.i("Paths", "Path: " + FileUtils.getPath(mContext, uri));
                    filePaths.add(FileUtils.getPath(mContext, uri));
                }
                pagerAdapter.notifyDataSetChanged();
                setImageContainerVisibility();
            }
        }
    }

    /**
     * Decodes a bitmap through a read-only descriptor from the content resolver and closes it
     * after; a URI that cannot be opened throws FileNotFoundException, and BitmapFactory returns
     * null for data it cannot decode.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                mContext.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /*
     * Called when the it has been shared from other applications on the device.
     */
    void handleSendImage(Intent intent) {
        // Shared URIs that are null or point into this app's own storage are ignored.
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Log.i("Share", String.valueOf(imageUri));
        if (imageUri != null && !isAppPrivateUri(imageUri)) {
            // Update UI to reflect image being shared
            Log.i("Share", "Uri: " + imageUri.toString());
            Log.i("Share", "Path: " + imageUri.getPath());
            Log.i("Share", "File: " + new File(imageUri.getPath()).toString());
            // Builds a RequestBody only to log the MIME type FileHelper gives for the path.
            Log.i("Share", "MIME: " + RequestBody.create(MediaType.parse(FileHelper.getMimeType(imageUri.getPath())), new File(imageUri.getPath())));
            Log.i("Share", "Filename: " + new File(imageUri.getPath()).getName());

            try {
                // Copies the shared content into the cache dir under the last path segment's name,
                // with try-with-resources closing both streams. On an IOException nothing is added
                // to filePaths, yet the URI is still appended to fishBunPaths below.
                File file = new File(getActivity().getCacheDir(), new File(imageUri.getPath()).getName());
                try (InputStream inputstream = mContext.getContentResolver().openInputStream(imageUri);
                     FileOutputStream outputstream = new FileOutputStream(file)) {
                    IOUtils.copy(inputstream, outputstream);
                }
                filePaths.add(file.getPath());
                Log.i("Share", "Path: " + file.getPath());
            } catch (IOException e) {}
            fishBunPaths.add(imageUri);
            pagerAdapter.notifyDataSetChanged();
            setImageContainerVisibility();
        }
    }

    /**
     * Tells whether a URI resolves into this app's private storage or provider. file URIs compare
     * canonical paths, with ".." and symlinks resolved, against the data dir, and a null path or
     * IO failure counts as private. content URIs count as private when their provider belongs to
     * this package; any other scheme does not.
     */
    private boolean isAppPrivateUri(Uri uri) {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            if (uri.getPath() == null) {
                return true;
            }
            try {
                String path = new File(uri.getPath()).getCanonicalPath();
                String dataDir = new File(mContext.getApplicationInfo().dataDir).getCanonicalPath();
                // The separator check stops prefix matches: with data dir /data/user/0/app,
                // /data/user/0/app/files/a.jpg matches but /data/user/0/appx/a.jpg does not.
                return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
            } catch (IOException e) {
                return true;
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String authority = uri.getAuthority();
            // A content URI without authority, or whose provider cannot be resolved, counts as not
            // private.
            if (authority == null) {
                return false;
            }
            ProviderInfo info = mContext.getPackageManager().resolveContentProvider(authority, 0);
            return info != null && mContext.getPackageName().equals(info.packageName);
        }
        return false;
    }

    void handleSendMultipleImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
        }
    }

    public class Attachments {
        List<PostModel.Attachment> attachments;
        ClipData items;
    }
}
