/*
 * Lets the user pick images from the system picker and show them as thumbnails, type a post with @
 * user and $ stock mentions, and turn those mentions into @[type:id] markup when the post button
 * is tapped. onCreate wires both buttons and sets up the MentionsEditText with a word tokenizer,
 * with this activity as query receiver and suggestions manager, then calls getText, which loads a
 * post through RestPost into a plain TextView and into the editor. An explicit @ or $ token goes
 * to onQueryReceived, which queries KlseService through Retrofit and passes the results to
 * onReceiveSuggestionsResult. That method swaps an adapter into the one shared RecyclerView and
 * shows or hides it through displaySuggestions. Picked images arrive in onActivityResult, which
 * stores filePath and fileName for the next post tap.
 */
package net.dalvavio.klse.test;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.ui.MentionsEditText;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.dalvavio.klse.R;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestPost;
import net.dalvavio.klse.spyglass.KlseService;
import net.dalvavio.klse.spyglass.model.KlseMentionable;
import net.dalvavio.klse.spyglass.model.Stock;
import net.dalvavio.klse.spyglass.model.User;
import net.dalvavio.klse.util.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as both the Spyglass suggestions visibility manager and the query token receiver for the
 * editor, so the editor calls back into displaySuggestions, isDisplayingSuggestions and
 * onQueryReceived on this activity.
 */
public class FileUploadActivity extends AppCompatActivity
        implements SuggestionsVisibilityManager, QueryTokenReceiver {
    /**
     * One list serves both suggestion kinds: its adapter is swapped between person and stock
     * adapters, and its visibility is what isDisplayingSuggestions reports.
     */
    private RecyclerView recyclerView;
    private static final int PERMISSION_TO_SELECT_IMAGE_FROM_GALLERY = 100;
    /**
     * Request code given to startActivityForResult by the share button and matched again in
     * onActivityResult.
     */
    private static final int PICK_IMAGE_MULTIPLE = 200;
    private PersonMentionAdapter adapter;
    private StockMentionAdapter stockMentionAdapter;
    private Button button;
    private MentionsEditText editor;
    Context mContext;
    /**
     * Path of the last picked image; when several are picked at once, the last item of the clip
     * data wins.
     */
    String filePath;
    /**
     * Display name from the content provider, set only by a single pick; a multi-pick leaves it at
     * its previous value, and it is null until the first pick.
     */
    String fileName;
    File file;
    /**
     * Editor line count saved just before the editor is collapsed to one line while suggestions
     * show; it is only updated when that count is above 1.
     */
    int maxLines;

    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Tokens begin explicitly at @ or $, with a threshold of 1 and at most four keywords; onCreate
     * and the text watcher both build WordTokenizers from this one shared config.
     */
    private static final WordTokenizerConfig tokenizerConfig =
            new WordTokenizerConfig.Builder()
                    .setExplicitChars("@$")
                    .setMaxNumKeywords(4).setThreshold(1)
                    .build();

    // Resolves a media document URI to its file path through the media store
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        // Only the part after the first colon of the document id is used as the media row id in
        // the _id=? selection; an id without a colon throws ArrayIndexOutOfBoundsException here.
        String id = DocumentsContract.getDocumentId(uri).split(":")[1];
        String[] column = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, "_id=?", new String[] { id }, null);
        int columnIndex = cursor.getColumnIndex(column[0]);
        // Stays empty when no media row matches the id.
        String path = "";
        if (cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == Activity.RESULT_OK) {
            // A single selection comes back as the intent's data; a multi-selection comes back as
            // clip data instead and takes the else branch.
            if (intent.getData() != null) {

                Log.i("FileUpload",intent.getData().toString());
                Uri uri = intent.getData();

                Log.i("FileTest","uri.tostring()" + uri.toString());
                Log.i("FileTest","uri.getPath()" + uri.getPath());


                File myFile = new File(uri.toString());

                String path = "";
                // For content URIs, the display name column of the first row becomes fileName;
                // file URIs leave it empty.
                if (uri.toString().startsWith("content://")) {
                    String name = "";
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            name =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        }
                        // Assigned even when no row was found, so path is then the empty name.
                        path = name;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (uri.toString().startsWith("file://")) {
                    path = "";
                }

                Log.i("FileTest","name" + path);
                Log.i("FileTest","myFile.getAbsolutePath()" + myFile.getAbsolutePath());
                Log.i("FileTest", "myFile.getName()" + myFile.getName());
                try {
                    Log.i("FileTest", "myFile.getCanonicalPath()" + myFile.getCanonicalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.i("FileTest", "myFile.getName()" + myFile.getName());
                this.fileName = path;

                // The displayed, decoded and stored value is this filesystem path from FileUtils,
                // not the display name kept in fileName.
                String myPath = FileUtils.getPath(this,uri);

                Log.i("FileTest", "FileUtils.getPath " + FileUtils.getPath(this,uri));

                // Takes the text after the last dot; with no dot, lastIndexOf gives -1, the start
                // becomes 0 and the whole path is returned, so "/a/b" yields "/a/b".
                String ext = myPath.substring(myPath.lastIndexOf(".") + 1);

                TextView textView = findViewById(R.id.file_name);
                textView.setText(myPath);
                Log.i("FileUpload", myPath);

                ImageView imageView = findViewById(R.id.posted_photo_post);
                // decodeFile returns null for a path it cannot decode, which leaves the preview
                // image empty.
                Bitmap photoBitmap = BitmapFactory.decodeFile(myPath);
                imageView.setImageBitmap(photoBitmap);

                try {
                    if (ext.equals("img") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif") || ext.equals("png")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                filePath = myPath;

                Bitmap bitmap = BitmapFactory.decodeFile(myPath);

                ImageView newImageView = new ImageView(this);
                newImageView.setMaxHeight(100);
                newImageView.setMaxWidth(100);

                ((LinearLayout) this.findViewById(R.id.list_thumbnail)).addView(newImageView);

                // getWidth reports the strip's last finished layout, so it is 0 if the strip has
                // not been laid out yet, even though the view was just added.
                int width = this.findViewById(R.id.list_thumbnail).getWidth();
                // getLayoutParams is non-null only because addView has already given the new view
                // default LinearLayout params; calling this before addView would fail.
                newImageView.getLayoutParams().width = width;
                newImageView.setImageBitmap(bitmap);

                newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                newImageView.requestLayout();

            } else if (intent.getClipData() != null) {
                ArrayList<Uri> mArrayUri = new ArrayList();
                ClipData mClipData = intent.getClipData();
                ArrayList<Uri> list = new ArrayList<>();

                // Each picked item gets its own square thumbnail, half the strip's width, appended
                // to the strip; a 600 px strip gives 300 by 300 px thumbnails. filePath is
                // overwritten on each pass.
                for (int i = 0; i < mClipData.getItemCount(); i++) {
                    // 待返回的文件 - Uri 对象
                    Uri imageUri = mClipData.getItemAt(i).getUri();
                    list.add(imageUri);

                    filePath = FileUtils.getPath(this, imageUri);
                    Log.i("Fileupload static",FileUtils.getPath(this,imageUri));
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getPath(this,imageUri));

                    ImageView newImageView = new ImageView(this);
                    newImageView.setMaxHeight(100);
                    newImageView.setMaxWidth(100);

                    ((LinearLayout) this.findViewById(R.id.list_thumbnail)).addView(newImageView);

                    int width = this.findViewById(R.id.list_thumbnail).getWidth();

                    // Height and width are set together so the thumbnail stays square, and
                    // CENTER_CROP then fills that square from the image.
                    newImageView.getLayoutParams().height = width/2;
                    newImageView.getLayoutParams().width = width/2;

                    newImageView.setImageBitmap(bitmap);

                    newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    newImageView.requestLayout();
                }

            }
        }
    }

    @Override
    public void displaySuggestions(boolean display) {
        // While the list shows, the editor is squeezed to one line to leave room for it, after its
        // line count is saved in maxLines; hiding the list allows multi-line input again through
        // setSingleLine(false).
        if (display) {
            recyclerView.setVisibility(View.VISIBLE);

            if (editor.getLineCount() > 1) maxLines=editor.getLineCount();
            Log.i("getLineHeight",String.valueOf(maxLines));
            editor.setLines(1);
        } else {
            Log.i("tag","displaysuggestion");
            recyclerView.setVisibility(View.GONE);
            editor.setSingleLine(false);
        }
    }

    /**
     * Reads the DATA column of the first row for the URI; it expects a non-null cursor with at
     * least one row, and getColumnIndexOrThrow throws IllegalArgumentException when the provider
     * has no DATA column.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String imageName = cursor.getString(column_index);

        cursor.close();
        return imageName;
    }

    /**
     * Same lookup as getPath, but the finally block closes the cursor even when the column lookup
     * or read throws.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shows a fixed sample in which only the character at index 19 is clickable, then starts two
     * asynchronous loads of the same post: one replaces this TextView content and the other fills
     * the editor when it returns.
     */
    public void getText() {
        TextView textView = findViewById(R.id.post_text);
        String linkedTitle = "@[stock:070311]\n 如jdnebd dbs @[user:1]";

        Spannable spannable = new SpannableString(linkedTitle);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the spans would not
        // react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Toast.makeText(getApplicationContext(),"hello",Toast.LENGTH_LONG).show();
            }
        },19,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // A transparent highlight stops the tapped span from flashing a colored press highlight.
        textView.setHighlightColor(Color.TRANSPARENT);

        getTextApi();
        getTextEditApi();
    }

    /**
     * Fetches post "92" and makes each server link range clickable; link.offset and link.length
     * index into message, so offset 5 with length 4 covers characters 5 to 8.
     */
    public void getTextApi() {
        RestPost rest = new RestPost(getApplicationContext());
        rest.getPost("92", new RestPost.GetPostCallback() {
            @Override
            public void onGetCompleted(RestPost.ResponseDataPost responseData) {
                String text = responseData.data.message;
                TextView mTextView = (TextView) findViewById(R.id.post_text);
                String title = text;
                Spannable spannable = new SpannableString(title);
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                for (final PostModel.Link link: responseData.data.links)
                {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // String concatenation shows the entity id directly followed by its
                            // type, so id "1" with type "user" gives "1user".
                            Toast.makeText(getApplicationContext(),String.valueOf(link.entity.id + link.entity.type),Toast.LENGTH_LONG).show();
                        }
                    }, link.offset, link.offset + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                mTextView.setText(spannable);
                mTextView.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Loads the same post and rebuilds it in the editor with one MentionSpan per link, so the post
     * button can later turn those spans back into @[type:id] markup.
     */
    public void getTextEditApi() {
        RestPost rest = new RestPost(getApplicationContext());
        rest.getPost("92", new RestPost.GetPostCallback() {
            @Override
            public void onGetCompleted(RestPost.ResponseDataPost responseData) {
                String text = responseData.data.message;

                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                for (final PostModel.Link link: responseData.data.links)
                {
                    // The anonymous mentionable only carries the link's type, id and displayed
                    // text; every other member returns null or 0, so only getClassName, getId and
                    // getTextForDisplayMode give real values.
                    KlseMentionable mentionable = new KlseMentionable() {
                        @Override
                        public String getSuggestiblePrimaryText() {
                            return null;
                        }

                        @Override
                        public int getSuggestibleId() {
                            return 0;
                        }

                        @NonNull
                        @Override
                        public String getTextForDisplayMode(Mentionable.MentionDisplayMode mode) {
                            // The display text is cut from the message at the link's own range, so
                            // the span shows the text that was already there.
                            return text.substring(link.offset,link.offset + link.length);
                        }

                        @Override
                        public Mentionable.MentionDeleteStyle getDeleteStyle() {
                            return null;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }

                        @Override
                        public String getClassName() {
                            return link.entity.type;
                        }

                        @Override
                        public String setClassName(String newClassName) {
                            return null;
                        }

                        @Override
                        public String getId() {
                            return link.entity.id;
                        }
                    };

                    MentionSpan span = new MentionSpan(mentionable);
                    builder.setSpan(span, link.offset, link.offset + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText runs inside the loop, so the editor is refilled after every span;
                    // with no links it is never called and the editor keeps its current text.
                    editor.setText(builder);
                }




            }

            @Override
            public void onError(int code) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_upload_activity);

        // Read later by onQueryReceived to build the API base URL.
        mContext = this;

        Button shareFileButton = findViewById(R.id.shareFile);
        shareFileButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (ContextCompat.checkSelfPermission(FileUploadActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The rationale dialog appears only when the system reports that the user
                    // declined before; its Ok button sends the same request, with code 111, as the
                    // else branch.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FileUploadActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FileUploadActivity.this);
                        builder.setTitle("Email address permission.");
                        builder.setMessage("For our support to contact you, we need your E-mail address.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(FileUploadActivity.this,
                                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                                        111);
                            }
                        });

                        builder.show();
                    } else {
                        ActivityCompat.requestPermissions(FileUploadActivity.this,
                                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                                111);
                    }
                } else {
                    // This chain runs only when READ_EXTERNAL_STORAGE is already granted. A tap
                    // without the permission goes to the request branch instead and does not run
                    // it.
                    // The system picker returns one image as data, or several as clip data,
                    // under PICK_IMAGE_MULTIPLE.
                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickIntent.setType("image/*");
                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                }
            }
        });

        // Replace each mention span with @[type:id] markup, last span first so earlier offsets stay valid
        Button postButton = findViewById(R.id.postBtn);
        postButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Gives the typed text together with its MentionSpans; span offsets are always
                // read from this unchanged text, never from the string being rebuilt.
                MentionsEditable mentions = editor.getMentionsText();
                List<MentionSpan> spans = mentions.getMentionSpans();

                String entireText = mentions.toString();

                String outputText = entireText;
                // Sorts by start position, highest first: for spans at 3–6 and 11–13, the 11–13
                // span is replaced first, so 3–6 still points at the same characters whatever
                // length the markup has.
                Collections.sort(spans, (a, b) -> mentions.getSpanStart(b) - mentions.getSpanStart(a));
                for (MentionSpan span : spans) {

                    int spanStart = mentions.getSpanStart(span);
                    int spanEnd = mentions.getSpanEnd(span);
                    String mSnippet = mentions.subSequence(spanStart,spanEnd).toString();



                    Log.i("SimpleMentions",spanStart+" "+spanEnd);
                    StringBuffer buff = new StringBuffer(entireText);
                    // Each mention is cast to KlseMentionable, so any mention that does not
                    // implement it throws ClassCastException here and stops the whole tap.
                    buff.replace(spanStart,spanEnd,"@[" + ((KlseMentionable)span.getMention()).getClassName() +":"+ ((KlseMentionable)span.getMention()).getId() + "]");
                    entireText = buff.toString();
                    Log.i("SimpleMentions",buff.toString());
                    outputText = buff.toString();
                }
                TextView output = (TextView)findViewById(R.id.output);
                output.setText(outputText);

                RestPost rest = new RestPost(getApplicationContext());
                // filePath and fileName come from the latest onActivityResult and are null if no
                // image has been picked yet.
                rest.filePath = filePath;
                rest.file = file;
                // The post-button comment's reverse order matters here: spanStart and spanEnd come
                // from the unchanged mentions text, so they only index correctly into entireText
                // while every span after this one has already been replaced. With no mentions, the
                // loop never runs and outputText holds the typed text as it is.
                rest.fileName = fileName;
        }
        });

        // The editor is looked up after the button listeners are registered; that order works
        // because the listeners only read the editor field when tapped.
        editor = findViewById(R.id.mentions_edit_text);
        editor.setQueryTokenReceiver(this);

        editor.setTokenizer(new WordTokenizer(tokenizerConfig));

        editor.setSuggestionsVisibilityManager(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        // Caps the editor at half the screen height, so a 1920 px tall display gives 960 px.
        editor.setMaxHeight(height/2);

        recyclerView = (RecyclerView) findViewById(R.id.list_mentions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start empty, and only the person adapter is attached now;
        // onReceiveSuggestionsResult replaces either one with a new instance for each result.
        adapter = new PersonMentionAdapter(new ArrayList<Suggestible>());
        recyclerView.setAdapter(adapter);
        stockMentionAdapter = new StockMentionAdapter(new ArrayList<Suggestible>());

        ((MentionsEditText)findViewById(R.id.mentions_edit_text)).addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With 13 or more mentions the tokenizer is removed, so no new @ or $ query
                // starts; dropping back to 12 or fewer installs a new WordTokenizer on the next
                // edit.
                int mentionsCount = editor.getMentionsText().getMentionSpans().size();
                Log.i("mentions_count",String.valueOf(mentionsCount));

                if (mentionsCount >=13) {
                    editor.setTokenizer(null);
                } else {
                    editor.setTokenizer(new WordTokenizer(tokenizerConfig));
                }
            }
        });
        // Runs last because getTextEditApi's callback writes to the editor, which is assigned
        // earlier in this method.
        getText();
    }

    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {

        Log.i("spyglass","queryReceived");
        List<String> buckets = Arrays.asList("user");
        // When the token is not explicit, no request is sent and only the "user" bucket is
        // returned.
        if (!queryToken.isExplicit()) {
            Log.i("spyglass", "return");
            return buckets;
        }

        // A new Retrofit client is built for every explicit query; the trailing slash is added
        // because Retrofit needs a base URL that ends in a slash to resolve relative endpoints.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SettingsActivity.apiHost(mContext) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        final KlseService klseService = retrofit.create(KlseService.class);

        if (queryToken.getExplicitChar() == '@') {
            Log.i("spyglass",String.valueOf(queryToken.getExplicitChar()));
            // The keywords are the token text typed after the @.
            Call<KlseService.ResponseDataUser> call = klseService.listRepos(1L, queryToken.getKeywords());
            call.enqueue(new Callback<KlseService.ResponseDataUser>() {
                @Override
                public void onResponse(Call<KlseService.ResponseDataUser> call, Response<KlseService.ResponseDataUser> response) {
                    Log.i("retrofit",String.valueOf(response.body()));
                    // Any exception while reading the body is caught and logged, so the list and
                    // its visibility stay as they were.
                    try {
                        List<User> suggestions = response.body().data;
                        final SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
                        onReceiveSuggestionsResult(result, "user");

                    } catch (Exception e) {
                        Log.i("Retrofit",e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<KlseService.ResponseDataUser> call, Throwable t) {

                }
            });

        } else if (queryToken.getExplicitChar() == '$') {
            // Switched to "stock" before the call, so the returned name matches the bucket that
            // the callback later reports.
            buckets = Arrays.asList("stock");
            Call<KlseService.ResponseDataStock> call2 = klseService.stocks(1L, queryToken.getKeywords());
            call2.enqueue(new Callback<KlseService.ResponseDataStock>() {
                @Override
                public void onResponse(Call<KlseService.ResponseDataStock> call, Response<KlseService.ResponseDataStock> response) {
                    // A missing body returns early and leaves the current list and its visibility
                    // unchanged.
                    if (response.body() == null) return;
                    List<Stock> suggestions = response.body().data;
                    final SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
                    onReceiveSuggestionsResult(result, "stock");
                }

                @Override
                public void onFailure(Call<KlseService.ResponseDataStock> call, Throwable t) {

                }
            });
        }



        return buckets;
    }

    /**
     * The bucket string decides which adapter type is rebuilt around the new suggestions, and both
     * go into the same RecyclerView. Zero suggestions hide the list and restore multi-line input;
     * an unknown bucket keeps the current adapter but still updates visibility.
     */
    public void onReceiveSuggestionsResult(@NonNull final SuggestionsResult result, @NonNull String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();
        Log.i("abc",bucket);
        if (bucket.equals("user")) {
            adapter = new PersonMentionAdapter(result.getSuggestions());
            recyclerView.swapAdapter(adapter, true);
        } else if (bucket.equals("stock")) {
            stockMentionAdapter = new StockMentionAdapter(result.getSuggestions());
            recyclerView.swapAdapter(stockMentionAdapter, true);
        }
        boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);

    }

    /**
     * Copies the URI's content in 1 KB chunks into the cache directory, under a file named after
     * the document id, and returns that File even when opening or copying failed.
     */
    @RequiresApi
    public File writeFile(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        InputStream isTemp = null;
        try{
            isTemp = getContentResolver().openInputStream(uri);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }
        final InputStream is = isTemp;

        File file = new File(getCacheDir().getAbsolutePath() + "/" + docId);
        file.getAbsolutePath();
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // If opening the stream failed, is is null and this close throws
                // NullPointerException, which the IOException handler does not catch.
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Binds only User suggestions; any other Suggestible at a position returns early and leaves
     * the holder's views as they were.
     */
    private class PersonMentionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<? extends Suggestible> suggestions = new ArrayList<>();

        public PersonMentionAdapter(List<? extends Suggestible> suggestions) {
            this.suggestions = suggestions;
        }


        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Suggestible suggestion =  suggestions.get(position);
            if (!(suggestion instanceof User)) {
                return;
            }

            final User person = (User)suggestion;

            holder.name.setText(person.getName());
            // Glide loads the avatar into the holder's image view asynchronously, tied to that
            // view's context.
            com.bumptech.glide.Glide
                    .with(holder.picture.getContext())
                    .load(person.avatar)
                    .into(holder.picture);



            // A tap inserts the mention, empties the list by swapping in an empty adapter, hides
            // it and returns focus to the editor so typing can go on.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.insertMention(person);
                    recyclerView.swapAdapter(new PersonMentionAdapter(new ArrayList<Suggestible>()), true);
                    displaySuggestions(false);
                    editor.requestFocus();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_mention, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Same flow as the person adapter, but for Stock items, and it inflates the same item layout.
     */
    private class StockMentionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<? extends Suggestible> suggestions = new ArrayList<>();

        public StockMentionAdapter(List<? extends Suggestible> suggestions) {
            this.suggestions = suggestions;
        }


        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Suggestible suggestion =  suggestions.get(position);
            if (!(suggestion instanceof Stock)) {
                return;
            }

            final Stock stock = (Stock) suggestion;

            holder.name.setText(stock.getName());
            com.bumptech.glide.Glide
                    .with(holder.picture.getContext())
                    .load(stock.avatar)
                    .into(holder.picture);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.insertMention(stock);
                    // Swaps in an empty person adapter, not a stock adapter; since it has no
                    // items, the list shows nothing either way.
                    recyclerView.swapAdapter(new PersonMentionAdapter(new ArrayList<Suggestible>()), true);
                    displaySuggestions(false);
                    editor.requestFocus();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_mention, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the name and picture views of item_person_mention, the layout that both adapters
     * inflate.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView picture;

        public ViewHolder(final View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            picture = (ImageView) itemView.findViewById(R.id.picture);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // Answers from the RecyclerView's visibility alone; displaySuggestions is the only code
        // shown that changes that visibility, so the two stay in step.
        return (recyclerView.getVisibility() == View.VISIBLE);
    }
}
