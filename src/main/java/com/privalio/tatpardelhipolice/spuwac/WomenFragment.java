/*
 * Lists seven women-related offence titles in a vertical RecyclerView, and tapping a row opens a
 * full-screen dialog with that row's detail layout and title. The view is inflated in
 * onCreateView. The list, the inner adapter and the layout manager are then set up in
 * onViewCreated, which the framework calls right afterwards with the same view. The inner adapter
 * is a non-static class, so it holds a reference to this fragment.
 */
package com.privalio.tatpardelhipolice.spuwac;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;

public class WomenFragment extends Fragment {

    /**
     * A fragment field that is reused across view rebuilds; the adapter receives this same list
     * object.
     */
    private ArrayList<String> women_list=new ArrayList<>();
    private RecyclerView recyclerView;
    private WomenAdapter womenAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_women, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview_women);

        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {

        // Cleared so that a second onViewCreated on this fragment does not add the seven titles
        // twice. The trailing space in each title is kept and shown as-is.
        women_list.clear();
        women_list.add("Domestic Violence ");
        women_list.add("Dowry ");
        women_list.add("Cruelty by husband & in laws ");
        women_list.add("Rape ");
        women_list.add("Sexual Harassment in public, private, or the workplace ");
        women_list.add("Stalking ");
        women_list.add("Obscene Calls ");

        // The activity is the context the adapter later uses to build each dialog.
        womenAdapter=new WomenAdapter(women_list,getActivity());
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(womenAdapter);
    }
    /**
     * Binds each title to a row and builds that row's dialog on click; row i picks the layout
     * women_(i+1).
     */
    public class WomenAdapter extends RecyclerView.Adapter<WomenAdapter.ViewHolder>{

        private ArrayList<String> _womenDataList;
        private Context mContext;

        public WomenAdapter( ArrayList<String> womenDataList,Context context) {
            this._womenDataList=womenDataList;
            this.mContext=context;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.spuwac_womenlist,parent,false);
            return new ViewHolder(v);
        }

        /**
         * The position i is captured by the click listener. Since the list never changes after
         * setup, i keeps pointing at the same title.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            final String textWomen=_womenDataList.get(i);
            viewHolder._womenData.setText(textWomen);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new Dialog is built on every tap. It uses the light full-screen theme, has
                    // no title bar, and gets the sliding animation on its window attributes before
                    // it is shown.
                    final Dialog dialog=new Dialog(mContext, android.R.style.Theme_Light);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
                    // Position 0 shows women_1, and so on up to position 6 showing women_7,
                    // matching the seven titles in order.
                    switch (i)
                    {
                        case 0:
                            dialog.setContentView(R.layout.women_1);
                            break;
                        case 1:
                            dialog.setContentView(R.layout.women_2);
                            break;
                        case 2:
                            dialog.setContentView(R.layout.women_3);
                            break;
                        case 3:
                            dialog.setContentView(R.layout.women_4);
                            break;
                        case 4:
                            dialog.setContentView(R.layout.women_5);
                            break;
                        case 5:
                            dialog.setContentView(R.layout.women_6);
                            break;
                        case 6:
                            dialog.setContentView(R.layout.women_7);
                            break;
                    }
                    // Both views are looked up in whichever layout the switch set, so each women_N
                    // layout needs to contain back_image and women_title.
                    ImageView backImage=(ImageView)dialog.findViewById(R.id.back_image);
                    TextView txtWomen=(TextView)dialog.findViewById(R.id.women_title);
                    txtWomen.setText(textWomen);

                    // The back image only dismisses the dialog. Nothing keeps a reference to it,
                    // so the next tap builds a fresh one.
                    backImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return _womenDataList.size();
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView keeps a
         * separate pool per row and never reuses one row's holder for another. onCreateViewHolder
         * ignores the type and inflates the same layout for every row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            private TextView _womenData;

            ViewHolder(View view)
            {
                super(view);

                _womenData=(TextView)view.findViewById(R.id.txt_women);

            }
        }
    }
}
