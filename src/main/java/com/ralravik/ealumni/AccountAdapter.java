/*
 * Feeds a RecyclerView with the live Realm results of stored accounts, plus one extra row at the
 * end that holds an add-account button. Every position before the last maps to an account and
 * binds its school's names and logo. The last position is the footer, so getItemCount,
 * getItemViewType and getItem all agree on that single extra index. Clicks go out through two
 * listener interfaces set by the owning fragment, which decides what selecting, logging out or
 * adding an account does. The listeners are read at click time, so they may be set after the
 * adapter is attached.
 */
package com.ralravik.ealumni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import com.ralravik.ealumni.databinding.AccountListFooterBinding;
import com.ralravik.ealumni.databinding.ItemAccountBinding;
import com.ralravik.ealumni.includes.URLUtil;
import com.ralravik.ealumni.includes.views.FadeInNetworkImageView;
import com.ralravik.ealumni.models.Account;
import com.ralravik.ealumni.models.School;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

/* The AccountAdapter Class
 *
 * A Realm-backed adapter for showing a list of Account objects in a RecyclerView.
 */
public class AccountAdapter extends RealmRecyclerViewAdapter<Account, RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private OnItemClickListener onItemClickListener;
    private OnFooterButtonClickListener onFooterButtonClickListener;
    /**
     * Volley image loader handed to each logo view along with its URL; the creator supplies it and
     * every row uses this one instance.
     */
    private ImageLoader imageLoader;

    public AccountAdapter(RealmResults<Account> data, ImageLoader imageLoader) {
        // The true flag makes the Realm adapter refresh itself when the query results change, so
        // rows shift as accounts are added or deleted.
        super(data, true);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        // One more than the Realm count, for the footer: with three accounts this returns 4, and
        // with none it returns 1, so the add button still shows on an empty list.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is always the footer: with 3 accounts, position 3 is the footer and
        // positions 0 to 2 are accounts.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                final AccountViewHolder accountViewHolder = (AccountViewHolder) holder;

                // The item branch never sees the last index, so getItem returns a real account
                // here rather than the footer's null.
                Account currentItem = getItem(position);
                School school = currentItem.getSchool();

                // Listeners are rebuilt on every bind and read getBindingAdapterPosition at click
                // time instead of the bound position, because the auto-updating list can move this
                // row after binding; receivers must handle RecyclerView.NO_POSITION.
                accountViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, accountViewHolder.getBindingAdapterPosition());
                        }
                    }
                });

                accountViewHolder.logoutImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onLogoutButtonClick(view, accountViewHolder.getBindingAdapterPosition());
                        }
                    }
                });

                if (school != null) {

                    // Without a long alumni name the plain school name is shown, the second line
                    // is cleared and so is a logo left by a recycled row.
                    if (school.getEAlumniNameLongByLanguage() == null) {
                        accountViewHolder.schoolNameTextView1.setText(school.getNameByLanguage());
                        accountViewHolder.schoolNameTextView2.setText("");
                        accountViewHolder.schoolLogoImageView.setImageUrl(null, imageLoader);

                    } else {
                        // With the long name known, the short name fills the second line, and the
                        // logo path from the server is appended to the school's alumni site
                        // address to form the image URL.
                        accountViewHolder.schoolNameTextView1.setText(school.getEAlumniNameLongByLanguage());
                        accountViewHolder.schoolNameTextView2.setText(school.getEAlumniNameShortByLanguage());

                        String url = URLUtil.addSlash(school.getAlumniUrl()) + school.geteAlumniLogoUrl();
                        accountViewHolder.schoolLogoImageView.setImageUrl(url, imageLoader);
                    }
                }
                break;
            // The footer only wires the add button; it has no data to bind.
            case VIEW_TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

                footerViewHolder.addAccountButtonCardView.setOnClickListener(view -> {
                    if (onFooterButtonClickListener != null) {
                        onFooterButtonClickListener.onFooterButtonClick(view);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // create a new view, using the right layout
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                AccountListFooterBinding footerBinding = AccountListFooterBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);

                holder = new FooterViewHolder(footerBinding);
                break;
            case VIEW_TYPE_ITEM:
            // Any unknown view type falls back to an account row.
            default:
                ItemAccountBinding itemBinding = ItemAccountBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);

                holder = new AccountViewHolder(itemBinding);
                break;
        }

        return holder;
    }

    public void setOnFooterButtonClickListener(OnFooterButtonClickListener onFooterButtonClickListener) {
        this.onFooterButtonClickListener = onFooterButtonClickListener;
    }

    public void setOnItemClickListener(final AccountAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnFooterButtonClickListener {
        void onFooterButtonClick(View view);
    }

    /**
     * Both callbacks get the adapter position read at click time, which may be
     * RecyclerView.NO_POSITION if the row is being removed or moved.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLogoutButtonClick(View view, int position);
    }

    @Override
    public Account getItem(int index) {
        // The footer index returns null, so a caller holding a click position never reads past the
        // Realm results; every other index goes to the Realm data.
        if (index == getItemCount() - 1) {
            return null;
        }

        return super.getItem(index);
    }

    /* Provide a reference to the views for each data item */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are copied out of the item binding once, when the holder is created, so binding a
         * row does no view lookup.
         */
        public CardView cardView;
        public TextView schoolNameTextView1;
        public TextView schoolNameTextView2;
        public FadeInNetworkImageView schoolLogoImageView;
        public ImageView logoutImageView;

        public AccountViewHolder(ItemAccountBinding binding) {
            super(binding.getRoot());

            cardView = binding.cardView;
            schoolLogoImageView = binding.schoolLogoImageView;
            schoolNameTextView1 = binding.schoolNameTextView1;
            schoolNameTextView2 = binding.schoolNameTextView2;
            logoutImageView = binding.logoutImageView;
        }
    }

    /* Provide a reference to the views for the footer view */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public CardView addAccountButtonCardView;

        public FooterViewHolder(AccountListFooterBinding binding) {
            super(binding.getRoot());

            addAccountButtonCardView = binding.addAccountButtonCardView;
        }
    }
}
