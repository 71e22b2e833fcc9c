/*
 * Shows one zoomable image in a PhotoView. The image location is read from the fragment arguments,
 * or from the host activity's intent extras when no arguments were set, either as a plain "path"
 * string or as a JSON-encoded attachment whose link is used. Picasso then loads the image in the
 * background and either hides the progress indicator or shows a toast.
 */
package net.dalvavio.klse;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import net.dalvavio.klse.model.PostModel;

public class ImageViewerActivityFragment extends SherlockTrackedFragment{
    public ImageViewerActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException; mContext
        // is also used later by the toasts and the Picasso callback.
        mContext = (AppCompatActivity) getActivity();

        PhotoView img = (PhotoView) view.findViewById(R.id.photo);

        // Any exception from hiding the bar is swallowed, for example a NullPointerException when
        // the activity has no support action bar, so the image still loads.
        try {
            // this is a fix for support ActionBar
            mContext.getSupportActionBar().hide();
        }catch(Exception e){
        }

        final Bundle bundle;

        Bundle arguments = getArguments();

        if(arguments != null) {
            bundle = arguments;
        }else{
            // The caller must supply either fragment arguments or intent extras; with neither,
            // bundle is null and containsKey below throws.
            bundle = mContext.getIntent().getExtras();
            Log.i("ImageViewer", "getIntent is not null");
        }

        Uri url = null;

        // "path" wins when both keys are present, so the attachment JSON is not parsed.
        if(bundle.containsKey("path")){
            url = Uri.parse(bundle.getString("path"));
        }else if(bundle.containsKey("attachment")){
            Gson gson = new Gson();
            // A present but null value falls back to "{}", which gives an Attachment with a null
            // link, so url stays null and the error toast is shown.
            PostModel.Attachment attachment = gson.fromJson(
                    bundle.getString("attachment", "{}"), PostModel.Attachment.class);
            if(attachment != null && attachment.link != null) {
                url = Uri.parse(attachment.link);
            }

            Log.i("ImageViewer", "url: "+ url);
        }

        // Reached when neither key is set or the attachment has no link; the view is returned with
        // the progress indicator still showing.
        if(url == null) {
            Toast.makeText(mContext, "Error loading image.", Toast.LENGTH_SHORT).show();
            return view;
        }


        // On error only a toast is shown and the progress indicator stays visible; on success it
        // is looked up from the captured root view and removed from the layout.
        Picasso.get().load(url).into(img, new Callback() {
            @Override
            public void onSuccess() {
                view.findViewById(R.id.progressBar2).setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(mContext, "Loading error", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });

        return view;
    }
}
