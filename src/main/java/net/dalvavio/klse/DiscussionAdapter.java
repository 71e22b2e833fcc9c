/*
 * Binds a list of discussion comments to a RecyclerView, with one extra trailing slot for a
 * loading footer that the hosting screen shows or hides. Each row shows the topic, message,
 * author, relative time and a circular avatar. The row's translate label doubles as its
 * translation state: a tap reveals a cached translation, fetches one through RestComment, or
 * reverts to the original text. Translations are stored on the shared DiscussionModel so a later
 * rebind shows the same text. Taps on the topic or on the row open a stock, post or news screen
 * chosen by the item's className.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.UserHelper;
import net.dalvavio.klse.model.DiscussionModel;
import net.dalvavio.klse.rest.RestComment;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.ViewHolder> {
    final String TAG = "DiscussionAdapter";
    /**
     * Built once in the constructor and reused for every avatar load; only the last displayer
     * given to the builder is kept, so avatars are drawn by the circle displayer (stroke color -1,
     * width 2) rather than the rounded one.
     */
    private DisplayImageOptions optionsAvatar;

    /**
     * Holds the caller's own list, not a copy, so items the caller adds or clears appear after a
     * notify call.
     */
    List<DiscussionModel> listDiscussionModels = new ArrayList<>();
    int count  = 0;
    /**
     * Read only when the footer slot is bound, so a change needs a notify call before it shows on
     * screen.
     */
    boolean hideFooter = false;
    public DiscussionAdapter(List<DiscussionModel> listDiscussionModels) {
        this.listDiscussionModels = listDiscussionModels;

        // Image loader display options for the avatar
        this.optionsAvatar = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new CircleBitmapDisplayer(-1, 2.0F))
                .build();
    }
    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder.
     */
    private class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
        public static final int Footer = 3;
    }

    @Override
    public int getItemCount() {
        // One slot past the data is always reserved for the footer, even while it is hidden; with
        // 20 discussions the count is 21 and position 20 is the footer.
        return listDiscussionModels.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last item, matching the extra slot counted in
        // getItemCount.
        if (position == this.listDiscussionModels.size()) {
            return VIEW_TYPES.Footer;
        }
        return VIEW_TYPES.Normal;
    }
    public void hideFooter() {
        this.hideFooter = true;
    }
    public void showFooter() {
        this.hideFooter = false;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == this.listDiscussionModels.size()) {
            if (this.hideFooter) {
                // INVISIBLE rather than GONE keeps the footer's space in the list while hiding the
                // loading indicator.
                holder.viewFooter.setVisibility(View.INVISIBLE);
            } else {
                holder.viewFooter.setVisibility(View.VISIBLE);
            }
        } else {
            DiscussionModel item = listDiscussionModels.get(position);
            holder.tv_topic.setText(Html.fromHtml(item.topic));
            holder.tv_topic.setEllipsize(TextUtils.TruncateAt.END);
            // The label is reset on every bind because holders are recycled and the label text
            // drives the translate click handler.
            holder.tv_translate.setText("translate");
            holder.tv_message.setText(item.message);
            // Precedence: the original message is set first, an auto-translation replaces it and
            // swaps the icon, and a manual translation replaces both; an item with
            // autoTranslatedText and translated true shows translatedText under the label
            // "translated".
            if (item.autoTranslatedText != null && ! item.autoTranslatedText.equals("")) {
                holder.tv_message.setText(item.autoTranslatedText);
                holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), R.drawable.ic_baseline_g_translate_24));
                holder.tv_translate.setText("auto-translated");
            } else {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), R.drawable.ic_baseline_comment_24));
            }

            if (item.translated) {
                holder.tv_message.setText(item.translatedText);
                holder.tv_translate.setText("translated");
            }
            holder.tv_message.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_username.setText(item.from.name);
            // The datetime is converted to local time before being formatted as a short time-ago
            // string.
            holder.tv_date.setText(Helper.getTimeAgoShort(Helper.toLocalDate(item.datetime).getTime()));
            // The placeholder is set before the asynchronous load so a recycled row does not keep
            // showing the previous author's avatar while the new one loads.
            holder.imageViewAvatar.setImageResource(R.drawable.avatar);

            // The avatar URL is built from the author's id and OAuth provider fields at size 50,
            // then loaded and shown with optionsAvatar.
            ImageLoader.getInstance().displayImage(UserHelper.avatarUrl(holder.imageViewAvatar.getContext(), String.valueOf(item.from.id), item.from.oauth_provider, item.from.oauth_id, 50), holder.imageViewAvatar, this.optionsAvatar);
        }
        Log.i(TAG, "onBindViewHolder");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Any other type, which in practice is Footer, gets the loading footer layout.
        if (viewType == VIEW_TYPES.Normal){
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discussion_row, viewGroup, false);
            return new ViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_footer_loading, viewGroup, false);
        }
        return new ViewHolder(v);
    }

    /**
     * Fields stay null for ids missing from the inflated layout, since findViewById returns null
     * for them; the null checks below keep listeners off views the layout lacks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_topic;
        TextView tv_message;
        TextView tv_date;
        TextView tv_username;
        TextView tv_translate;
        ImageView imageViewAvatar;
        ImageView imageView;
        Button buttonLike;
        LinearLayout adView;
        CardView cardView_ad ;

        FrameLayout viewHeaderDate;
        FrameLayout viewFooter;
        int count = 0;
        ImageView icon;
        public ViewHolder(View convertView) {
            super(convertView);
            tv_topic = convertView.findViewById(R.id.tv_topic);
            tv_message = convertView.findViewById(R.id.tv_message);
            tv_date = convertView.findViewById(R.id.tv_date);
            tv_username = convertView.findViewById(R.id.tv_username);
            viewFooter = convertView.findViewById(R.id.viewFooter);
            tv_translate = convertView.findViewById(R.id.tv_translate);
            icon = convertView.findViewById(R.id.icon);
            imageViewAvatar = convertView.findViewById(R.id.imageViewAvatar);

            // Every holder, the footer included, sends row taps to onClick below, which ignores
            // positions past the data.
            convertView.setOnClickListener(this);

            if (tv_translate != null) {
                tv_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NO_POSITION occurs while the holder is being removed or rebound; reading
                        // the list then would use index -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        final DiscussionModel item = listDiscussionModels.get(getAdapterPosition());
                        // The label text is the state: only "translate" starts a translation, and
                        // any other label ("translating..", "translated", "auto-translated")
                        // reverts to the original message.
                        if (tv_translate.getText().equals("translate")) {
                            tv_translate.setText("translating..");

                            // A translation fetched earlier is reused without a network call.
                            if (item.translatedText != null && ! item.translatedText.equals("")) {
                                item.translated = true;

                                tv_message.setText(item.translatedText);
                                tv_translate.setText("translated");

                                return;
                            }

                            // The label stays "translating.." until the callback; tapping again
                            // meanwhile takes the revert branch.
                            RestComment rest = new RestComment(convertView.getContext());
                            rest.translate(String.valueOf(item.id), new RestComment.GetTranslationCallback() {
                                @Override
                                public void onError(int errorCode) {
                                    // Restoring the label lets the user tap again to retry.
                                    Toast.makeText(convertView.getContext(), "Translation error, please try again.", Toast.LENGTH_SHORT).show();
                                    tv_translate.setText("translate");
                                }

                                @Override
                                public void onGetCompleted(RestComment.ResponseDataTranslate r) {
                                    if (r != null && r.data != null && ! r.data.equals("")) {
                                        String re = r.data;
                                        // The result is stored on the item even if the row has
                                        // scrolled away, so the next bind shows it.
                                        item.translatedText = re;
                                        item.translated = true;
                                        int pos = getAdapterPosition();
                                        // The holder may have been rebound to another item while
                                        // the request ran, so the text is written only if this
                                        // holder still shows the same item object.
                                        if (pos != RecyclerView.NO_POSITION && pos < listDiscussionModels.size() && listDiscussionModels.get(pos) == item) {
                                            tv_message.setText(re);
                                            tv_translate.setText("translated");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Clearing the flag makes later binds show the untranslated message
                            // too.
                            item.translated = false;
                            tv_message.setText(item.message);
                            tv_translate.setText("translate");
                        }

                    }
                });
            }
            if (tv_topic != null) {
                tv_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        DiscussionModel item = listDiscussionModels.get(getAdapterPosition());

                        // Topic taps open the stock detail or post screen, and other className
                        // values do nothing; the tap is handled by this view and does not reach
                        // the row's own handler.
                        if (item.className.equals("stock")) {
                            Intent mIntent = new Intent(view.getContext(), StockDetailActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("Stock_Code", item.foreign_id);
                            mIntent.putExtras(mBundle);
                            startContextActivity(view.getContext(), mIntent);
                        } else if (item.className.equals("post")) {
                            Intent mIntent = new Intent(view.getContext(), PostActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("postId", String.valueOf(item.foreign_id));
                            mIntent.putExtras(mBundle);
                            view.getContext().startActivities(new Intent[]{mIntent});
                        }

                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
            Log.i(TAG, "Clicked " + getAdapterPosition());
            // The footer position equals the list size and has no item; NO_POSITION is -1 and
            // passes this first check, so the second one is needed.
            if (getAbsoluteAdapterPosition() >= listDiscussionModels.size()) return;
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;

            DiscussionModel item = listDiscussionModels.get(getAbsoluteAdapterPosition());

            // News opens the pager with a one-article list serialized as JSON, with itemNo, page
            // and startItem all 0 pointing at that article and scrollToComments set.
            if (item.className.equals("news")) {
                Intent mIntent = new Intent(view.getContext(), NewsPagerActivity.class);

                NewsModel nm = new NewsModel();
                // For news, foreign_id is parsed into the numeric article id; for stock it is
                // passed as the stock code string.
                nm.id = Helper.parseLong(item.foreign_id);
                nm.title = item.topic;
                // The wrapper makes Gson serialize an object with an articles array.
                Article listNews = new Article();
                listNews.articles.add(nm);
                Gson gson = new Gson();
                String json = gson.toJson(listNews);

                int startItem = 0;
                int itemNo = 0;
                int p = 0;

                Bundle mBundle = new Bundle();
                mBundle.putInt("itemNo", itemNo);
                mBundle.putInt("page", p);
                mBundle.putInt("startItem", startItem);
                mBundle.putBoolean("isNotification", true);
                mBundle.putBoolean("scrollToComments", true);
                mBundle.putString("newsModels", json);
                mIntent.putExtras(mBundle);

                startContextActivity(view.getContext(), mIntent);
            } else if (item.className.equals("stock")) {
                // Unlike the topic tap, a stock row tap opens the comments screen rather than the
                // detail screen, keyed by "stockCode".
                Intent mIntent = new Intent(view.getContext(), StockCommentsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("stockCode", item.foreign_id);
                mIntent.putExtras(mBundle);
                view.getContext().startActivities(new Intent[]{mIntent});
            } else if (item.className.equals("post")) {
                Intent mIntent = new Intent(view.getContext(), PostActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("postId", String.valueOf(item.foreign_id));
                mIntent.putExtras(mBundle);
                view.getContext().startActivities(new Intent[]{mIntent});
            }

        }

        // Logs the call through SafeDK, then starts the activity unless the intent is null
        public static void startContextActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }


    /**
     * Exists only for serialization; its field name becomes the JSON key "articles".
     */
    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }
}
