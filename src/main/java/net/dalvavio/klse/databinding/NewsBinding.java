/*
 * Binds the views of the news layout to typed fields, either by inflating that layout first or by
 * wrapping a view that is already inflated. Both inflate overloads end in bind, which looks up
 * each required id under the root in a fixed order and stops at the first one that is absent. When
 * all are found, bind passes them to the private constructor, so every public field of a returned
 * instance is set and non-null. Otherwise it throws a NullPointerException naming the missing id.
 * The root must be a RelativeLayout, and that cast is checked only after all lookups succeed.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.ObservableScrollView;
import net.dalvavio.klse.R;

/**
 * Instances are immutable holders. Every field is final and assigned once in the private
 * constructor, and the only way to get one is through bind or the inflate overloads that call it.
 */
public final class NewsBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and exposed through getRoot, which narrows the
     * ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like each public field below, this one is non-null in any instance, because bind throws
     * before construction when the id is absent.
     */
    @NonNull
    public final LinearLayout adViewPanel;

    @NonNull
    public final ImageButton buttonPostComment;

    @NonNull
    public final TextView content;

    @NonNull
    public final FrameLayout fullScreenAdviewContainer;

    @NonNull
    public final LinearLayout googleNativeAdContainer;

    @NonNull
    public final ImageButton imageButtonLike;

    @NonNull
    public final ImageButton imageButtonSave;

    @NonNull
    public final ImageButton imageButtonShare;

    @NonNull
    public final TextView labelDate;

    @NonNull
    public final TextView labelDiscussion;

    @NonNull
    public final TextView labelError;

    @NonNull
    public final TextView labelPublisher;

    @NonNull
    public final TextView labelViewOriginalPost;

    @NonNull
    public final RelativeLayout layoutPostComment;

    @NonNull
    public final ListView listViewRelatedStocks;

    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final TextView mediaDuration;

    @NonNull
    public final LinearLayout mediaPlayerContainer;

    @NonNull
    public final TextView mediaSpeed;

    @NonNull
    public final TextView mediaTime;

    @NonNull
    public final LinearLayout nativeAdContainer;

    @NonNull
    public final TextView nextPost;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final TextView prevPost;

    @NonNull
    public final RecyclerView recyclerViewComments;

    /**
     * Typed as the app's own ObservableScrollView, so the layout must declare that class under
     * R.id.scrollView. A view of another class there fails the cast in bind.
     */
    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView textLoginToPost;

    /**
     * Typed as an EditText, unlike the TextView labels around it, so its text can be edited.
     */
    @NonNull
    public final EditText textPostComment;

    @NonNull
    public final TextView textPrepareAd;

    @NonNull
    public final TextView textSummary;

    @NonNull
    public final TextView textViewBeTheFirst;

    @NonNull
    public final TextView textViewLike;

    @NonNull
    public final TextView textViewSave;

    @NonNull
    public final TextView textViewShare;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout viewAISummary;

    @NonNull
    public final TextView viewActionSave;

    @NonNull
    public final TextView viewActionShare;

    @NonNull
    public final FrameLayout viewAds;

    @NonNull
    public final LinearLayout viewBottom;

    @NonNull
    public final LinearLayout viewComments;

    @NonNull
    public final RelativeLayout viewHeaderDiscussion;

    @NonNull
    public final LinearLayout viewLike;

    @NonNull
    public final FrameLayout viewPostComment;

    @NonNull
    public final FrameLayout viewSave;

    @NonNull
    public final FrameLayout viewShare;

    @NonNull
    public final LinearLayout viewUserActions;

    /**
     * bind only locates this WebView and does no setup on it, so settings and content loading are
     * left to the code that holds this binding.
     */
    @NonNull
    public final WebView webView1;

    /**
     * Private so that only bind can build a binding. That is how the non-null contract on each
     * argument is kept, since callers never pass views in directly.
     */
    private NewsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
            @NonNull ImageButton buttonPostComment, @NonNull TextView content,
            @NonNull FrameLayout fullScreenAdviewContainer,
            @NonNull LinearLayout googleNativeAdContainer, @NonNull ImageButton imageButtonLike,
            @NonNull ImageButton imageButtonSave, @NonNull ImageButton imageButtonShare,
            @NonNull TextView labelDate, @NonNull TextView labelDiscussion,
            @NonNull TextView labelError, @NonNull TextView labelPublisher,
            @NonNull TextView labelViewOriginalPost, @NonNull RelativeLayout layoutPostComment,
            @NonNull ListView listViewRelatedStocks, @NonNull ProgressBar loadingSpinner,
            @NonNull TextView mediaDuration, @NonNull LinearLayout mediaPlayerContainer,
            @NonNull TextView mediaSpeed, @NonNull TextView mediaTime,
            @NonNull LinearLayout nativeAdContainer, @NonNull TextView nextPost,
            @NonNull ImageButton playButton, @NonNull TextView prevPost,
            @NonNull RecyclerView recyclerViewComments, @NonNull ObservableScrollView scrollView,
            @NonNull SeekBar seekBar, @NonNull TextView textLoginToPost,
            @NonNull EditText textPostComment, @NonNull TextView textPrepareAd,
            @NonNull TextView textSummary, @NonNull TextView textViewBeTheFirst,
            @NonNull TextView textViewLike, @NonNull TextView textViewSave,
            @NonNull TextView textViewShare, @NonNull TextView title,
            @NonNull LinearLayout viewAISummary, @NonNull TextView viewActionSave,
            @NonNull TextView viewActionShare, @NonNull FrameLayout viewAds,
            @NonNull LinearLayout viewBottom, @NonNull LinearLayout viewComments,
            @NonNull RelativeLayout viewHeaderDiscussion, @NonNull LinearLayout viewLike,
            @NonNull FrameLayout viewPostComment, @NonNull FrameLayout viewSave,
            @NonNull FrameLayout viewShare, @NonNull LinearLayout viewUserActions,
            @NonNull WebView webView1) {
        // Plain field assignment with no checks or copying. The binding shares the live view
        // objects with the hierarchy, so a change made through a field acts on the view in the
        // layout.
        this.rootView = rootView;
        this.adViewPanel = adViewPanel;
        this.buttonPostComment = buttonPostComment;
        this.content = content;
        this.fullScreenAdviewContainer = fullScreenAdviewContainer;
        this.googleNativeAdContainer = googleNativeAdContainer;
        this.imageButtonLike = imageButtonLike;
        this.imageButtonSave = imageButtonSave;
        this.imageButtonShare = imageButtonShare;
        this.labelDate = labelDate;
        this.labelDiscussion = labelDiscussion;
        this.labelError = labelError;
        this.labelPublisher = labelPublisher;
        this.labelViewOriginalPost = labelViewOriginalPost;
        this.layoutPostComment = layoutPostComment;
        this.listViewRelatedStocks = listViewRelatedStocks;
        this.loadingSpinner = loadingSpinner;
        this.mediaDuration = mediaDuration;
        this.mediaPlayerContainer = mediaPlayerContainer;
        this.mediaSpeed = mediaSpeed;
        this.mediaTime = mediaTime;
        this.nativeAdContainer = nativeAdContainer;
        this.nextPost = nextPost;
        this.playButton = playButton;
        this.prevPost = prevPost;
        this.recyclerViewComments = recyclerViewComments;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.textLoginToPost = textLoginToPost;
        this.textPostComment = textPostComment;
        this.textPrepareAd = textPrepareAd;
        this.textSummary = textSummary;
        this.textViewBeTheFirst = textViewBeTheFirst;
        this.textViewLike = textViewLike;
        this.textViewSave = textViewSave;
        this.textViewShare = textViewShare;
        this.title = title;
        this.viewAISummary = viewAISummary;
        this.viewActionSave = viewActionSave;
        this.viewActionShare = viewActionShare;
        this.viewAds = viewAds;
        this.viewBottom = viewBottom;
        this.viewComments = viewComments;
        this.viewHeaderDiscussion = viewHeaderDiscussion;
        this.viewLike = viewLike;
        this.viewPostComment = viewPostComment;
        this.viewSave = viewSave;
        this.viewShare = viewShare;
        this.viewUserActions = viewUserActions;
        this.webView1 = webView1;
    }

    /**
     * Returns the same RelativeLayout instance that bind received. For inflate(inflater) it is the
     * unattached root that the caller still has to place in a parent or window.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the layout is inflated with no parent and left
     * detached.
     */
    @NonNull
    public static NewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes from the XML are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * General form behind the one-argument overload. parent may be null only when attachToParent
     * is false, because the attach step calls parent.addView without a null check.
     */
    @NonNull
    public static NewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent then only
        // supplies layout params, and the returned View is the layout's own root rather than the
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.news, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation adds the view to the parent just as attachToRoot
            // true would, while root still refers to the layout's own top view. A null parent here
            // throws NullPointerException.
            parent.addView(root);
        }
        // Runs the id lookups on the new root. A layout missing a required id throws from here,
        // after the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout. rootView must be the layout's
     * RelativeLayout root itself, not a container holding it, since the ids are searched beneath
     * it and it is cast at the end.
     */
    @NonNull
    public static NewsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is updated before each lookup so that, when a lookup
        // fails, it still holds the failing id for the error message after the block.
        int id;
        // Labeled block used as a single exit for failures. Any break jumps past the return to the
        // error code below, and the only normal way out is the constructor call at its end.
        missingId: {
            // Lookups run in this fixed order and the first missing id ends the search, so the
            // exception names only that id. For example, if only seekBar and webView1 were absent,
            // the message would name seekBar and webView1 would never be checked.
            id = R.id.ad_view_panel;
            // findChildViewById returns null when no view with the id exists under rootView. Its
            // result is cast to the declared type on assignment, so a view of a different class
            // under this id throws ClassCastException instead of reaching the null check.
            LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, R.id.ad_view_panel);
            // A null result means the layout has no view with this id. break leaves id at
            // R.id.ad_view_panel for the message.
            if (adViewPanel == null) {
                break missingId;
            }

            id = R.id.button_post_comment;
            ImageButton buttonPostComment = ViewBindings.findChildViewById(rootView, R.id.button_post_comment);
            if (buttonPostComment == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break missingId;
            }

            id = R.id.fullScreenAdviewContainer;
            FrameLayout fullScreenAdviewContainer = ViewBindings.findChildViewById(rootView, R.id.fullScreenAdviewContainer);
            if (fullScreenAdviewContainer == null) {
                break missingId;
            }

            id = R.id.googleNativeAdContainer;
            LinearLayout googleNativeAdContainer = ViewBindings.findChildViewById(rootView, R.id.googleNativeAdContainer);
            if (googleNativeAdContainer == null) {
                break missingId;
            }

            id = R.id.imageButtonLike;
            ImageButton imageButtonLike = ViewBindings.findChildViewById(rootView, R.id.imageButtonLike);
            if (imageButtonLike == null) {
                break missingId;
            }

            id = R.id.imageButtonSave;
            ImageButton imageButtonSave = ViewBindings.findChildViewById(rootView, R.id.imageButtonSave);
            if (imageButtonSave == null) {
                break missingId;
            }

            id = R.id.imageButtonShare;
            ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, R.id.imageButtonShare);
            if (imageButtonShare == null) {
                break missingId;
            }

            id = R.id.label_date;
            TextView labelDate = ViewBindings.findChildViewById(rootView, R.id.label_date);
            if (labelDate == null) {
                break missingId;
            }

            id = R.id.label_discussion;
            TextView labelDiscussion = ViewBindings.findChildViewById(rootView, R.id.label_discussion);
            if (labelDiscussion == null) {
                break missingId;
            }

            id = R.id.label_error;
            TextView labelError = ViewBindings.findChildViewById(rootView, R.id.label_error);
            if (labelError == null) {
                break missingId;
            }

            id = R.id.label_publisher;
            TextView labelPublisher = ViewBindings.findChildViewById(rootView, R.id.label_publisher);
            if (labelPublisher == null) {
                break missingId;
            }

            id = R.id.label_view_original_post;
            TextView labelViewOriginalPost = ViewBindings.findChildViewById(rootView, R.id.label_view_original_post);
            if (labelViewOriginalPost == null) {
                break missingId;
            }

            id = R.id.layout_post_comment;
            RelativeLayout layoutPostComment = ViewBindings.findChildViewById(rootView, R.id.layout_post_comment);
            if (layoutPostComment == null) {
                break missingId;
            }

            id = R.id.listViewRelatedStocks;
            ListView listViewRelatedStocks = ViewBindings.findChildViewById(rootView, R.id.listViewRelatedStocks);
            if (listViewRelatedStocks == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, R.id.loading_spinner);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.media_duration;
            TextView mediaDuration = ViewBindings.findChildViewById(rootView, R.id.media_duration);
            if (mediaDuration == null) {
                break missingId;
            }

            id = R.id.media_player_container;
            LinearLayout mediaPlayerContainer = ViewBindings.findChildViewById(rootView, R.id.media_player_container);
            if (mediaPlayerContainer == null) {
                break missingId;
            }

            id = R.id.media_speed;
            TextView mediaSpeed = ViewBindings.findChildViewById(rootView, R.id.media_speed);
            if (mediaSpeed == null) {
                break missingId;
            }

            id = R.id.media_time;
            TextView mediaTime = ViewBindings.findChildViewById(rootView, R.id.media_time);
            if (mediaTime == null) {
                break missingId;
            }

            id = R.id.nativeAdContainer;
            LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, R.id.nativeAdContainer);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.next_post;
            TextView nextPost = ViewBindings.findChildViewById(rootView, R.id.next_post);
            if (nextPost == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.prev_post;
            TextView prevPost = ViewBindings.findChildViewById(rootView, R.id.prev_post);
            if (prevPost == null) {
                break missingId;
            }

            id = R.id.recyclerViewComments;
            RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, R.id.recyclerViewComments);
            if (recyclerViewComments == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.text_login_to_post;
            TextView textLoginToPost = ViewBindings.findChildViewById(rootView, R.id.text_login_to_post);
            if (textLoginToPost == null) {
                break missingId;
            }

            id = R.id.text_post_comment;
            EditText textPostComment = ViewBindings.findChildViewById(rootView, R.id.text_post_comment);
            if (textPostComment == null) {
                break missingId;
            }

            id = R.id.text_prepare_ad;
            TextView textPrepareAd = ViewBindings.findChildViewById(rootView, R.id.text_prepare_ad);
            if (textPrepareAd == null) {
                break missingId;
            }

            id = R.id.text_summary;
            TextView textSummary = ViewBindings.findChildViewById(rootView, R.id.text_summary);
            if (textSummary == null) {
                break missingId;
            }

            id = R.id.textViewBeTheFirst;
            TextView textViewBeTheFirst = ViewBindings.findChildViewById(rootView, R.id.textViewBeTheFirst);
            if (textViewBeTheFirst == null) {
                break missingId;
            }

            id = R.id.textViewLike;
            TextView textViewLike = ViewBindings.findChildViewById(rootView, R.id.textViewLike);
            if (textViewLike == null) {
                break missingId;
            }

            id = R.id.textViewSave;
            TextView textViewSave = ViewBindings.findChildViewById(rootView, R.id.textViewSave);
            if (textViewSave == null) {
                break missingId;
            }

            id = R.id.textViewShare;
            TextView textViewShare = ViewBindings.findChildViewById(rootView, R.id.textViewShare);
            if (textViewShare == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewAISummary;
            LinearLayout viewAISummary = ViewBindings.findChildViewById(rootView, R.id.viewAISummary);
            if (viewAISummary == null) {
                break missingId;
            }

            id = R.id.viewActionSave;
            TextView viewActionSave = ViewBindings.findChildViewById(rootView, R.id.viewActionSave);
            if (viewActionSave == null) {
                break missingId;
            }

            id = R.id.viewActionShare;
            TextView viewActionShare = ViewBindings.findChildViewById(rootView, R.id.viewActionShare);
            if (viewActionShare == null) {
                break missingId;
            }

            id = R.id.viewAds;
            FrameLayout viewAds = ViewBindings.findChildViewById(rootView, R.id.viewAds);
            if (viewAds == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, R.id.viewBottom);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewComments;
            LinearLayout viewComments = ViewBindings.findChildViewById(rootView, R.id.viewComments);
            if (viewComments == null) {
                break missingId;
            }

            id = R.id.viewHeaderDiscussion;
            RelativeLayout viewHeaderDiscussion = ViewBindings.findChildViewById(rootView, R.id.viewHeaderDiscussion);
            if (viewHeaderDiscussion == null) {
                break missingId;
            }

            id = R.id.viewLike;
            LinearLayout viewLike = ViewBindings.findChildViewById(rootView, R.id.viewLike);
            if (viewLike == null) {
                break missingId;
            }

            id = R.id.viewPostComment;
            FrameLayout viewPostComment = ViewBindings.findChildViewById(rootView, R.id.viewPostComment);
            if (viewPostComment == null) {
                break missingId;
            }

            id = R.id.viewSave;
            FrameLayout viewSave = ViewBindings.findChildViewById(rootView, R.id.viewSave);
            if (viewSave == null) {
                break missingId;
            }

            id = R.id.viewShare;
            FrameLayout viewShare = ViewBindings.findChildViewById(rootView, R.id.viewShare);
            if (viewShare == null) {
                break missingId;
            }

            id = R.id.viewUserActions;
            LinearLayout viewUserActions = ViewBindings.findChildViewById(rootView, R.id.viewUserActions);
            if (viewUserActions == null) {
                break missingId;
            }

            // Last required lookup; getting past it means every id above was found.
            id = R.id.webView1;
            WebView webView1 = ViewBindings.findChildViewById(rootView, R.id.webView1);
            if (webView1 == null) {
                break missingId;
            }

            // Every lookup succeeded, so the constructor receives only non-null views. The
            // RelativeLayout cast on the root happens only here, so a wrong root type surfaces as
            // ClassCastException, and only when all ids were found.
            return new NewsBinding((RelativeLayout) rootView, adViewPanel, buttonPostComment,
                    content, fullScreenAdviewContainer, googleNativeAdContainer, imageButtonLike,
                    imageButtonSave, imageButtonShare, labelDate, labelDiscussion, labelError,
                    labelPublisher, labelViewOriginalPost, layoutPostComment, listViewRelatedStocks,
                    loadingSpinner, mediaDuration, mediaPlayerContainer, mediaSpeed, mediaTime,
                    nativeAdContainer, nextPost, playButton, prevPost, recyclerViewComments,
                    scrollView, seekBar, textLoginToPost, textPostComment, textPrepareAd,
                    textSummary, textViewBeTheFirst, textViewLike, textViewSave, textViewShare,
                    title, viewAISummary, viewActionSave, viewActionShare, viewAds, viewBottom,
                    viewComments, viewHeaderDiscussion, viewLike, viewPostComment, viewSave,
                    viewShare, viewUserActions, webView1);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so a failed seekBar lookup yields a name ending in :id/seekBar
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never gets a binding with missing views.
        // The message is the fixed prefix joined with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
