/*
 * Builds the display text for a comment as a SpannableString. It uses the auto-translated text
 * when the model asks for it and has one, then lays a clickable span over each link range.
 * Clicking a span of type "link" opens the news viewer for news paths and otherwise falls back to
 * the in-app web view. Both are launched through startActivityFromSpan on the context passed in.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.safedk.android.utils.Logger;

import java.util.List;

import net.dalvavio.klse.NewsPagerActivity;
import net.dalvavio.klse.WebViewActivity;
import net.dalvavio.klse.model.CommentModel;

public class CommentHelper {

    public interface ClickCallback
    {
        public void onClickCallback();
    }

    public static SpannableString format_display(Context mContext, CommentModel model, ClickCallback callback)
    {
        String message = model.message;
        // Falls back to the original message when the translation is null or empty, so an empty
        // translation never blanks the comment.
        if(model.isShowAutoTranslatedText)
        {
            if(model.autoTranslatedText != null && !model.autoTranslatedText.equals(""))
            {
                message = model.autoTranslatedText;
            }

        }
        SpannableString spannableString = new SpannableString(message);

        // With no links the plain message is returned, still wrapped as a SpannableString.
        if(model.links == null)
            return spannableString;

        for(final CommentModel.Link link : model.links)
        {


            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Spans of any other entity type do nothing on click.
                    if(link.entity.type.equals("link"))
                    {
                        final String url = link.entity.url;
                        Uri uri = Uri.parse(url);
                        try {
                            // News links are opened in the app's own news viewer
                            if (uri.getPath().startsWith("/v2/news/view/")) {
                                // Takes the text after the last "view/" and cuts it at the next
                                // slash. For .../v2/news/view/123/some-title, substring(index + 5)
                                // is "123/some-title", the slash is at 3, and newsId becomes
                                // "123".
                                int index = url.lastIndexOf("view/");
                                String newsId = url.substring(index + 5);
                                if (newsId.contains("/"))
                                    newsId = url.substring(index + 5, newsId.indexOf("/") + index + 5);
                                Log.i("Comment Helper", " " + newsId);
                                Intent intent = new Intent(mContext, NewsPagerActivity.class);
                                intent.putExtra("NewsId", Helper.parseLong(newsId));
                                startActivityFromSpan(mContext, intent);
                                return;
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }

                        // Reached for non-news links, and also whenever the news branch throws,
                        // for instance on a null URI path.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", link.entity.url);
                        intent.putExtra("hideSubtitle", false);
                        intent.putExtra("optionOpenBrowser", true);
                        intent.putExtra("showInterstitial", true);
                        startActivityFromSpan(mContext, intent);
                    }
                }

                @Override
                public void updateDrawState(final TextPaint textPaint) {
                    textPaint.setColor(textPaint.linkColor);   // you can use custom color
                    textPaint.setUnderlineText(false);    // this remove the underline
                }
            };
            // setSpan throws when offset + length runs past the shown text, which can happen when
            // the translated text is shorter than that range. Such a link is skipped and the
            // remaining links still get their spans.
            try {
                spannableString.setSpan(clickableSpan, link.offset, link.offset + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            catch (Exception ex) { }
        }
        return spannableString;
    }
    /**
     * Writes a fixed debug line through the imported Logger, then starts the activity from the
     * context given to format_display. A null intent is ignored.
     */
    private static void startActivityFromSpan(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
