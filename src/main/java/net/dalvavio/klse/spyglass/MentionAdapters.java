/*
 * Binds mention suggestions into RecyclerView rows: one adapter for users and one for stocks, both
 * inflating the same row layout into a shared ViewHolder with a name TextView and an avatar
 * ImageView. Each bind casts the item to its expected model, sets the name, loads the avatar
 * through Glide and attaches a click handler that forwards the model to an optional listener. Each
 * adapter keeps the caller's list by reference, so later changes to it appear only once the caller
 * notifies the adapter.
 */
package net.dalvavio.klse.spyglass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.R;
import net.dalvavio.klse.spyglass.model.Stock;
import net.dalvavio.klse.spyglass.model.User;

public class MentionAdapters {

    /**
     * Callback that receives the User whose row was tapped.
     */
    public interface OnUserItemClickListener {
        void OnClick(User user);
    }

    public static class PersonMentionAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Both constructors replace this empty default with their argument, so passing null makes
         * getItemCount throw.
         */
        private List<? extends Suggestible> suggestions = new ArrayList<>();
        private OnUserItemClickListener listener;
        public PersonMentionAdapter(List<? extends Suggestible> suggestions, OnUserItemClickListener listener) {
            this.suggestions = suggestions;
            this.listener = listener;
        }
        /**
         * Without a listener, taps on rows do nothing.
         */
        public PersonMentionAdapter(List<? extends Suggestible> suggestions) {
            this.suggestions = suggestions;
        }
        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Suggestible suggestible = suggestions.get(position);

            // Items that are not a User leave the holder's views and click handler untouched.
            if (!(suggestible instanceof User)) {
                return;
            }
            final User person = (User)suggestible;
            holder.name.setText(person.getName());

            // Glide loads the avatar asynchronously and cancels any earlier load into the same
            // recycled ImageView.
            Glide.with(holder.picture.getContext())
                    .load(person.avatar)
                    .into(holder.picture);
            // A new handler is set on every bind, so the captured person matches the row's current
            // item after recycling.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnClick(person);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.quillpad__person_mention, parent, false);
            return new ViewHolder(view);
        }
    }

    public interface OnItemClickListener {
        void OnClick(Stock stock);
    }
    /**
     * Mirrors PersonMentionAdapter for Stock items, reporting taps through OnItemClickListener.
     */
    public static class StockMentionAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<? extends Suggestible> suggestions = new ArrayList<>();
        private OnItemClickListener listener;
        public StockMentionAdapter(List<? extends Suggestible> suggestions, OnItemClickListener listener) {
            this.suggestions = suggestions;
            this.listener = listener;
        }
        public StockMentionAdapter(List<? extends Suggestible> suggestions) {
            this.suggestions = suggestions;
        }
        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Suggestible suggestible = suggestions.get(position);

            if (!(suggestible instanceof Stock)) {
                return;
            }
            final Stock stock = (Stock)suggestible;
            holder.name.setText(stock.getName());

            Glide.with(holder.picture.getContext())
                    .load(stock.avatar)
                    .into(holder.picture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.OnClick(stock);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stock rows reuse the person-mention layout, so both adapters depend on the same view
            // ids.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.quillpad__person_mention, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Looks up the name and picture views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView picture;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.quillpad__suggestion_person_name);
            picture = (ImageView) itemView.findViewById(R.id.quillpad__suggestion_person_picture);
        }
    }
}
