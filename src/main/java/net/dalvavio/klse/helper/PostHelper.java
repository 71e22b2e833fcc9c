/*
 * Turns a post's message into a SpannableString with one clickable span per link entity. Stock
 * links open the stock detail screen with the stock code, web links open the in-app web view, and
 * user links do nothing. Span ranges come either from the link's own offset or from searching the
 * message for the link URL.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.safedk.android.utils.Logger;

import net.dalvavio.klse.StockDetailActivity;
import net.dalvavio.klse.WebViewActivity;
import net.dalvavio.klse.model.PostModel;

public class PostHelper {

    /**
     * post.links is iterated without a null check, so it must be non-null. An empty list yields
     * the plain message.
     */
    public static SpannableString format_display(final Context mContext, PostModel post)
    {
        String message = post.message;
        SpannableString spannableString = new SpannableString(message);

        for(final PostModel.Link link : post.links)
        {


            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(link.entity.type.equals("stock"))
                    {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Stock_Code", link.entity.id);
                        intent.putExtras(bundle);
                        startActivityFromSpan(mContext, intent);
                    }
                    else if (link.entity.type.equals("user"))
                    {
                        // User links do nothing
                    }
                    else if(link.entity.type.equals("link"))
                    {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", link.entity.url);
                        intent.putExtra("hideSubtitle", false);
                        intent.putExtra("optionOpenBrowser", true);
                        startActivityFromSpan(mContext, intent);
                    }
                }

                @Override
                public void updateDrawState(final TextPaint textPaint) {
                    textPaint.setColor(textPaint.linkColor);   // you can use custom color
                    textPaint.setUnderlineText(false);    // this remove the underline
                }
            };
            if(link.offset_inapp == true)
            {
                int startIndex = message.indexOf(link.entity.url);
                if(startIndex >= 0)
                    spannableString.setSpan(clickableSpan, startIndex, startIndex+link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else {
                // Offset-based spans are not guarded, so a range outside the message makes setSpan
                // throw and aborts the whole call.
                spannableString.setSpan(clickableSpan, link.offset, link.offset + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Writes a fixed debug line through the imported Logger, then starts the activity from the
     * caller's context. A null intent is ignored.
     */
    private static void startActivityFromSpan(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

}
