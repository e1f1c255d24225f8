/*
 * Shows three social entries, Twitter, FaceBook and Advertisement, in a three-column grid, with
 * spacing added by an item decoration. The inner SocialAdapter binds each entry's icon and label
 * and hides the like button. On a card tap it picks an activity by the label text: Twitter goes
 * through callFORBrowser to a web view, and the other two start their own activities. The adapter
 * also offers a name filter that searches a copy of the list taken at construction and refills the
 * shown list in place. Intents are built with getActivity() and started through the fragment's
 * startActivity.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.activities.WebViewBisagActivity;
import com.privalio.tatpardelhipolice.activities.WebViewCCTNS;
import com.privalio.tatpardelhipolice.advertise.AdvertisementActivity;
import com.privalio.tatpardelhipolice.facebook.FacebookActivity;
import com.privalio.tatpardelhipolice.model.ServicesModel;

import java.util.ArrayList;

public class SocialFragment extends Fragment {
    ArrayList<ServicesModel> servicesModelsArrayList=new ArrayList<>();
    RecyclerView recuclerviewSocial;
    Context context;

    public SocialFragment() {

    }

    /**
     * The adapter and the grid layout manager use the hosting activity, which the view's creation
     * sets as the context.
     */
    public SocialFragment(Context mContext) {
        context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social, container, false);
        // A fragment the system recreates comes through the empty constructor, without a context.
        context = getActivity();
        // Rebuilt on each view creation, so the three entries are not appended again when the view
        // is recreated.
        servicesModelsArrayList = new ArrayList<>();
        recuclerviewSocial = view.findViewById(R.id.recuclerview_socials);
        servicesModelsArrayList.add(new ServicesModel(R.drawable.twitter, "Twitter", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.fb, "FaceBook", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.blank_image, "Advertisement", true));

        // The adapter keeps this same list object as its shown list, so filtering clears and
        // refills it.
        SocialAdapter socialAdapter = new SocialAdapter(servicesModelsArrayList, context);
        // The three columns here must match the % 3 and < 3 in the decoration below.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewSocial.setLayoutManager(mLayoutManager);
        recuclerviewSocial.setAdapter(socialAdapter);

        // Spacing of 20 around the items of the 3-column grid
        recuclerviewSocial.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter position is -1 for a view whose item is being removed, and such
                // views get zero offsets in the else branch.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0) {
                    // The left inset shrinks and the right inset grows across the row, so the
                    // outer edges get the full 20. With integer division, column 0 gets left 20
                    // and right 6, column 1 gets left 14 and right 13, and column 2 gets left 7
                    // and right 20.
                    int column = position % 3;
                    outRect.left = 20 - column * 20 / 3;
                    outRect.right = (column + 1) * 20 / 3; // (column + 1) * ((1f / spanCount) * spacing)

                    // Positions 0 to 2 form the first row, the only row given a top gap. Every row
                    // gets 20 below.
                    if (position < 3) {
                        outRect.top = 20;
                    }
                    outRect.bottom = 20; // item bottom
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
        return view;
    }

    /**
     * An inner, non-static class, so its click handlers can call the fragment's getActivity() and
     * startActivity().
     */
    public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> implements Filterable {
        private ArrayList<ServicesModel> stateAndCategoriesModelArrayList;
        /**
         * A snapshot of every entry, taken in the constructor. The filter always searches this
         * snapshot, never the shown list it rewrites.
         */
        private ArrayList<ServicesModel> exampleListFull;
        private Context mContext;
        private String clickString;

        public SocialAdapter(ArrayList<ServicesModel> stateAndCategoriesModelArrayList, Context mContext) {
            this.stateAndCategoriesModelArrayList = stateAndCategoriesModelArrayList;
            this.mContext = mContext;
            // The copy is needed because publishResults clears the shown list. Without a separate
            // copy, the filter would search an emptied list.
            this.exampleListFull = new ArrayList<>(stateAndCategoriesModelArrayList);

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_layout, parent, false);
            ViewHolder viewHolder = new SocialAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The home_layout row has a like button, and this grid hides it for every entry.
            holder.likeButton.setVisibility(View.GONE);
            final String textName = stateAndCategoriesModelArrayList.get(position).getServiceName();
            int imageName = stateAndCategoriesModelArrayList.get(position).getImageName();
            holder.tvName.setText(textName);
            // imageName holds a drawable resource id, which is loaded through the adapter's
            // context.
            holder.image.setImageDrawable(mContext.getResources().getDrawable(imageName));
            // The label is captured at bind time and matched exactly. A label other than the three
            // checked here does nothing on tap.
            holder.cardview_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textName.equals("Twitter")) {
                        // This address matches neither address checked in callFORBrowser, so it
                        // opens WebViewBisagActivity.
                        callFORBrowser("https://portal.example/feeds/twit-feeds.html");
                    }
                    else if (textName.equals("FaceBook")) {
                        Log.d("TAG", "callFacebookAll: ");
                        Intent intent = new Intent(getActivity(), FacebookActivity.class);
                        intent.putExtra("alertMsgKey", "1");
                        startActivity(intent);
                    }
                    else if(textName.equals("Advertisement")){
                        Intent intent = new Intent(getActivity(), AdvertisementActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Two specific addresses, compared case-insensitively, open WebViewCCTNS. Every other
         * address opens WebViewBisagActivity. Both pass the address as "weburl", through ServerAddress.
         */
        public void callFORBrowser(String updatedUrl) {
            if (updatedUrl.equalsIgnoreCase("http://203.0.113.21:8080/citizen/complaintSearchOptions.htm")) {
                Intent intent = new Intent(getActivity(), WebViewCCTNS.class);
                intent.putExtra("weburl", ServerAddress.of(updatedUrl));
                startActivity(intent);
            } else if (updatedUrl.equalsIgnoreCase("http://203.0.113.21:8080/citizenservices/login.htm")) {
                Intent intent = new Intent(getActivity(), WebViewCCTNS.class);
                intent.putExtra("weburl", ServerAddress.of(updatedUrl));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), WebViewBisagActivity.class);
                intent.putExtra("weburl", ServerAddress.of(updatedUrl));
                startActivity(intent);
            }
        }

        @Override
        public int getItemCount() {
            return stateAndCategoriesModelArrayList.size();
        }

        /**
         * Opens any address in WebViewBisagActivity, without the address checks that
         * callFORBrowser makes.
         */
        public void CallWebView(String clickString) {
            Intent intent = new Intent(getActivity(), WebViewBisagActivity.class);
            intent.putExtra("weburl", ServerAddress.of(clickString));
            startActivity(intent);
        }

        @Override
        public Filter getFilter() {
            // Returns the one filter instance held in the field, so repeated calls share it.
            return exampleFilter;
        }

        private Filter exampleFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<ServicesModel> filteredList = new ArrayList<>();

                // A null or empty query restores every entry from the snapshot.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(exampleListFull);
                } else {
                    // The query is lowercased and trimmed. For example, " Face " becomes "face"
                    // and keeps only FaceBook.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (ServicesModel item : exampleListFull) {
                        if (item.getServiceName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing and refilling keeps the same list object, which is also the fragment's
                // list, and then all cells are redrawn.
                stateAndCategoriesModelArrayList.clear();
                stateAndCategoriesModelArrayList.addAll((ArrayList) results.values);
                notifyDataSetChanged();
            }
        };

        /**
         * Holds the icon, label, tappable card and like button of a home_layout row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private ImageView image;
            private CardView cardview_one;
            private LikeButton likeButton;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageview_service);
                tvName = itemView.findViewById(R.id.tv_name);
                cardview_one = itemView.findViewById(R.id.cardview_one);
                likeButton = itemView.findViewById(R.id.heart_list);
            }
        }
    }
}
