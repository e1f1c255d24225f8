/*
 * Shows a two-column grid of photo cards for one of nine hard-coded groups of people, chosen by an
 * integer "choice" extra in the launching intent, with an optional "title" extra for the toolbar.
 * onCreate clears a static list, fills it with model objects for the chosen group, and hands that
 * same list to the inner RecyclerView adapter. The adapter binds each card's name and photo, shows
 * a brief marker when the model's flag is set, and on tap opens a full-screen dialog with fixed
 * text for two specific names. Before any of this runs, the base context is wrapped by
 * LocaleHelper.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.model.MartyrsModel;

import java.util.ArrayList;

public class MartyrListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Group number read from the extras; stays at the int default of 0 when there are no extras,
     * and 0 matches no branch below.
     */
    private int choice;
    private RecyclerView recyclerviewMartyrsList;
    private MartyrsAdapter martyrsAdapter;
    /**
     * Static, so the list belongs to the class rather than to one activity instance; onCreate
     * clears and refills it, and the adapter keeps a reference to this same list rather than its
     * own copy.
     */
    public static ArrayList<MartyrsModel> martyrsList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_martyr_list);
        // Both views must exist in activity_martyr_list, otherwise the toolbar calls just below
        // throw on a null reference.
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        recyclerviewMartyrsList = (RecyclerView)findViewById(R.id.recyclerview_martyrs_list);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Fixed title that stays only when the activity is started without extras; with extras it
        // is replaced below.
        toolbar.setTitle("Willingness Registration");
        // The title and navigation listener are set on the Toolbar widget itself, so a tap on its
        // navigation icon behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing "choice" key falls back to 0, so the list ends up empty and the grid shows
            // nothing.
            choice = bundle.getInt("choice",0);
            // Runs whenever extras exist, so the fixed title is replaced by the supplied default
            // even when no "title" key was passed.
            toolbar.setTitle(bundle.getString("title",""));
        }
        // Clearing first is required because the list is static: without it, entries from an
        // earlier launch would stay in place and the new group would be appended after them.
        martyrsList.clear();
        // Groups 1 to 9 add 2, 1, 2, 22, 15, 9, 4, 21 and 16 entries respectively; insertion order
        // is display order, filled left to right, row by row.
        if(choice == 1){
            // Constructor arguments are the image address passed through ServerAddress.of, the
            // display name on the card, and the brief flag that controls the marker in
            // onBindViewHolder.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/subedar.jpg"),"SI Subedar Khan",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/karam.jpg"),"Ct. Karamveer Singh",false));
        } else if (choice == 2) {
            // Flag set to true; the display name must match the string checked in the click
            // handler, or the marker shows but tapping opens nothing.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctmanaram2014.jpg"),"Ct. Mana Ram",true));
        } else if (choice == 3) {
            // Flagged entry; its name pairs with the first string compared in the click listener,
            // while the next entry in this group has no brief and no dialog.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/vinod_2013.jpg"),"Ct. Vinod Kumar",true));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ASIJaiBhagwan.jpg"),"ASI Jai Bhagwan",false));
        } else if (choice == 4) {
            // Twenty-two entries, which fill eleven full rows of the two-column grid.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsubhashchand2012.jpg"),"Ct. Subhash Chand Tomar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctdeepakkumar20112012.jpg"),"Ct. Deepak Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcramkishan2012.jpg"),"HC Ram Kishan ",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctbijendra2012.jpg"),"Ct. Bijendra ",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/asibhimsinghvedi20112012.jpg"),"ASI Bhim Singh Vedi",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hckrishankumar20112012.jpg"),"HC Krishan Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcrakeshkumar20112012.jpg"),"HC Rakesh Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcsatenderkumar20112012.jpg"),"HC Satender Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcdineshkumarpathak20112012.jpg"),"HC Dinesh Kumar Pathak",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcsatyanderpalpanwar20112012.jpg"),"HC Satyander Pal Panwar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcjaipalsingh20112012.jpg"),"HC Jaipal Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctdevendersingh20112012.jpg"),"Ct. Devender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctkapildev20112012.jpg"),"Ct. Kapil Dev",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctpraveenkumar20112012.jpg"),"Ct. Praveen Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsatyavirsingh20112012.jpg"),"Ct. Satya Vir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctmahabirsingh20112012.jpg"),"Ct. Mahabir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcyashpal2012.jpg"),"HC Yashpal",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcnihendrasingh2012.jpg"),"HC Nihendra Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcsanjeevkumar2012.jpg"),"HC Sanjeev Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctnareshkumarverma2012.jpg"),"Ct. Naresh kumar Verma",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctriyazhussain2012.jpg"),"Ct. Riyaz Hussain",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/cttanveersingh2012.jpg"),"Ct. Tanveer Singh",false));
        } else if (choice == 5) {
            // Fifteen entries, so the last grid row holds a single card in the left column.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sivirendraprakash1011.jpg"),"SI Virendra Prakash",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sihariram1011.jpg"),"SI Hari Ram",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sikailashchandrayadav1011.jpg"),"SI Kailash Chander Yadav",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sidevenderkumar1011.jpg"),"SI Devender Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/asianandsingh1011.jpg"),"ASI Anand Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcdeshraj1011.jpg"),"HC Desh Raj",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcwakiluddin.jpg"),"HC Wakiluddin",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcghasilalmeena1011.jpg"),"HC Ghasi Lal Meena",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hckailashchander1011.jpg"),"HC Kailash Chander",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcsribhawansingh1011.jpg"),"HC Sri Bhagwan Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctpawankumar1011.jpg"),"Ct. Pawan Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsandeepkumar1011.jpg"),"Ct. Sandeep Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsanjaykumarvats1011.jpg"),"Ct. Sanjay Kumar vats",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctvijaysingh1011.jpg"),"Ct. Vijay Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctravinderkumar1011.jpg"),"Ct. Ravinder Kumar",false));
        } else if (choice == 6) {
            // Nine entries, ending with one card alone in the last row.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/siprakashchandra0910.jpg"),"SI Prakash Chandra",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/asiashokkumar0910.jpg"),"ASI Ashok Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcishwarsingh0910.jpg"),"HC Ishwar Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcrajbirsingh0910.jpg"),"HC Rajbir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hctpelias0910.jpg"),"Ct. T P Elias",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctdineshkumar0910.jpg"),"Ct. Dinesh Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctghanshyam0910.jpg"),"Ct. Ghanshyam",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctpawanpal0910.jpg"),"Ct. Pawan Pal",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctyashpal0910.jpg"),"Ct. Yash Pal",false));

        } else if (choice == 7) {
            // Four entries, which fill exactly two rows.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/08-Insp-Mohan-Chand-Sharma.jpg"),"Insp. Mohan Chand Sharma",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/siramkumar.jpg"),"SI Ram Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sibalwantsingh.jpg"),"SI Balwant Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcjagbirsingh.jpg"),"HC Jagbir Singh",false));
        } else if (choice == 8) {
            // Most sources in this group are GIF files; Picasso decodes them into a still bitmap,
            // not an animation.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-ASI-Mahesh-Chand.gif"),"ASI Mahesh Chand",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-ASI-Shiv-Kumar.gif"),"ASI Shiv Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-HC-Harbans-Singh.gif"),"HC Harbans Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-HC-Suresh-Chander.gif"),"HC Suresh Chander",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-HC-Arun-Kumar.gif"),"HC Arun Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Sitender.gif"),"Ct. Sitender",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Rakesh-Kumar.gif"),"Ct. Rakesh Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Jagbir-Singh.gif"),"Ct. Jagbir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Brij-Bhushan.gif"),"Ct. Brij Bhushan",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Neeraj-Singh.gif"),"Ct. Neeraj Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Ram-Singh.gif"),"Ct. Ram Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Dilbag-Singh.gif"),"Ct. Dilbag Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/asiishwarsingh.jpg"),"ASI Ishwar Sing",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/06-07-CT-Satender-Singh.gif"),"Ct. Satender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sikulbirsingh.jpg"),"SI Kulbir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcshivraj.jpg"),"HC Shiv Raj ",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcsukhbirsingh.jpg"),"HC Sukhbir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcbanwarilal.jpg"),"HC Banwari Lal",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctbhimsingh.jpg"),"Ct. Bhim Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctpawarnamdeok.jpg"),"Ct. Pawar Namdeo, K",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctshivkumar.jpg"),"Ct.Shiv Kumar",false));
        } else if (choice == 9) {
            // Sixteen entries; the first source is a PNG and the rest are JPEGs, all loaded the
            // same way by Picasso.
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/acpjogindersingh.png"),"ACP Joginder Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/siprasantyadav.jpg"),"SI Prasant Yadav",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/simehtabsingh.jpg"),"SI Mehtab Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/sirichhpalsingh.jpg"),"SI Richhpal Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/asirajendersingh.jpg"),"ASI Rajender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcrajendersingh.jpg"),"HC Rajender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hccharanpalsingh.jpg"),"HC Charanpal Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/hcpanamaoraon.jpg"),"HC Panama Oraon",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsurenderkumar.jpg"),"Ct. Surender Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctgajendersingh0405.jpg"),"Ct. Gajender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctdarshansingh0405.jpg"),"Ct. Darshan Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsatbirsingh0405.jpg"),"Ct. Satbir Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsurendersingh0405.jpg"),"Ct. Surender Singh",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctdharmenderkumar0405.jpg"),"Ct. Dharmender Kumar",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctsurenderpal0405.jpg"),"Ct. Surender Pal",false));
            martyrsList.add(new MartyrsModel(ServerAddress.of("http://delhipolice.nic.in/dp-img/home/martyrs/ctpartapsingh0405.jpg"),"Ct. Partap Singh",false));

        }

        // The adapter receives the static list itself, so getItemCount reports whatever that list
        // holds at bind time.
        martyrsAdapter = new MartyrsAdapter(martyrsList);
        // Two spans laid out vertically with reverseLayout false, so position 0 is top-left and
        // position 1 is top-right.
        GridLayoutManager layoutManager = new GridLayoutManager(MartyrListActivity.this,2,GridLayoutManager.VERTICAL,false);
        recyclerviewMartyrsList.setLayoutManager(layoutManager);
        recyclerviewMartyrsList.setAdapter(martyrsAdapter);
    }

    /**
     * Runs before onCreate, so any layout inflated later resolves its resources against the
     * context that LocaleHelper.onAttach returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Inner (non-static) class, so it can reach MartyrListActivity.this for Picasso requests and
     * for building dialogs.
     */
    public class MartyrsAdapter extends RecyclerView.Adapter<MartyrsAdapter.ViewHolder>{
        private ArrayList<MartyrsModel> martyrsModelArrayList;
        /**
         * Stores the reference it is given; clearing or adding to that list elsewhere changes what
         * this adapter shows the next time it binds.
         */
        public MartyrsAdapter(ArrayList<MartyrsModel>martyrsModelArrayList){
            this.martyrsModelArrayList = martyrsModelArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false applies the root layout params from
            // martyrs_list while leaving the attaching to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.martyrs_list,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both values are final so the anonymous click listener below can capture the image
            // address and name of this exact row.
            final String image = martyrsModelArrayList.get(position).getMartyrImage();
            final String name = martyrsModelArrayList.get(position).getMartyrName();
            holder.txtMartyrName.setText(name);

            // Both branches are needed because holders are recycled: a holder that last showed a
            // flagged entry would keep the marker visible on an unflagged one unless it is
            // explicitly set to GONE.
            if (martyrsModelArrayList.get(position).isBriefAvailable()){
                holder.txtbrief.setVisibility(View.VISIBLE);
            }else{
                holder.txtbrief.setVisibility(View.GONE);

            }
            // fit() waits until the ImageView has a measured size and scales the image to it,
            // centerCrop fills that box and crops the overflow, and the default avatar shows while
            // the download is in progress.
            Picasso.with(MartyrListActivity.this).load(image)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.imgMartyrImg);

            // A new listener is set on every bind, replacing the one from the holder's previous
            // row, so a tap always uses the name and image of the row currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Exact string comparison against the display name: only two names open a
                    // dialog and a tap on any other card does nothing, so renaming an entry in
                    // onCreate without changing this string silently disables its dialog.
                    if (name.equals("Ct. Vinod Kumar")) {
                        // Theme_Light is a full activity theme rather than a dialog theme, so the
                        // dialog window takes over the whole screen.
                        final Dialog dialog = new Dialog(MartyrListActivity.this, android.R.style.Theme_Light);
                        // Must come before setContentView; Android rejects window feature requests
                        // once content has been added.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The sliding animation is written into the window attributes before
                        // show() so it applies when the dialog opens.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
                        // The martyr_show layout must contain img_martyrs_1 and txt_martyr_show,
                        // or the lookups below return null and the setText call fails.
                        dialog.setContentView(R.layout.martyr_show);

                        final ImageView martyrImage = (ImageView) dialog.findViewById(R.id.img_martyrs_1);
                        final TextView textViewMartyr = (TextView) dialog.findViewById(R.id.txt_martyr_show);
                        // The text is a literal in code rather than a string resource, so the
                        // locale applied in attachBaseContext does not change it.
                        String txt = "On 28.12.2013, Constable Vinod Kumar alongwith Constable Shokender Singh (on deputation to Delhi Excise Department) " +
                                "while performing duty near Mehrauli-Mahipal Pur Road signaled a car to stop as it was carrying illicit liquor. " +
                                "The car stopped and 5-6 persons got down from the car and attacked them with sticks. Constable Vinod Kumar " +
                                "sustained serious injuries and died.";
                        textViewMartyr.setText(txt);
                        // Loads the same address as the grid cell, this time sized to the dialog's
                        // image view with the same crop and placeholder.
                        Picasso.with(MartyrListActivity.this).load(image)
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.default_user_avatar)
                                .into(martyrImage);
                        // A new dialog is built on each tap; nothing keeps a reference to it after
                        // it is shown.
                        dialog.show();
                    }

                    // A separate if rather than else-if; the two names differ, so at most one of
                    // the blocks runs for a given tap.
                    if (name.equals("Ct. Mana Ram")) {
                        final Dialog dialog = new Dialog(MartyrListActivity.this, android.R.style.Theme_Light);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
                        dialog.setContentView(R.layout.martyr_show);

                        final ImageView martyrImage = (ImageView) dialog.findViewById(R.id.img_martyrs_1);
                        final TextView textViewMartyr = (TextView) dialog.findViewById(R.id.txt_martyr_show);
                        String txt = "On 14.06.2014 (Saturday) Constable Mana Ram,, No. 1310-T (28108215) was deployed at Zakhira Intersection in Delhi for traffic regulation duty. A car was diverted from No Entry on flyover. Car driver " +
                                "deliberated the accident and dragged the Constable Mana Ram about 150 Meters while trying to derail the Constable from Car Bonnet. Later he succumbed to his injury in the Hospital. In this way, the Constable Mana Ram, " +
                                "No. 1310-T (28108215) laid his life in the line of duty.";
                        // Same dialog setup as the first branch; only the text differs, so the
                        // layout ids and window settings must stay aligned between the two blocks.
                        textViewMartyr.setText(txt);
                        Picasso.with(MartyrListActivity.this).load(image)
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.default_user_avatar)
                                .into(martyrImage);
                        dialog.show();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Item count comes straight from the shared list, so an empty group from an unknown
            // choice yields zero cells.
            return martyrsModelArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return martyrsModelArrayList.size();
        }

        /**
         * Looks up the three child views once per inflation, so binding a recycled row does not
         * search the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView imgMartyrImg;
            private TextView txtMartyrName,txtbrief;
            ViewHolder(View view) {
                super(view);
                imgMartyrImg = view.findViewById(R.id.img_martyrImg);
                txtMartyrName = view.findViewById(R.id.txt_martyrName);
                // The marker view whose visibility onBindViewHolder switches from each model's
                // brief flag.
                txtbrief = view.findViewById(R.id.brief_id);
            }
        }
    }
}
