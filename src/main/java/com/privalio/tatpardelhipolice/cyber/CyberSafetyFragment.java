/*
 * Lists eight cyber-safety categories in a vertical RecyclerView and, when a row is tapped, opens
 * a full-screen dialog that shows that category's tips as a column of cards. onCreateView fills
 * the category titles and hands them to the inner adapter. The adapter's click listener stores the
 * new dialog's container and scroll view in the fragment fields _content and _scrollview, refills
 * the shared safelistData by row position, then calls setContent, which reads all three fields. A
 * row's title and its tips are linked only by position, so the title order must match the switch
 * cases.
 */
package com.privalio.tatpardelhipolice.cyber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;

/**
 * Fragment hosting the category list. Its adapter is a non-static inner class, so it can reach
 * safelistData, setContent and getResources of this instance.
 */
public class CyberSafetyFragment extends Fragment {

    /**
     * Vertical list of categories, looked up from the inflated layout in onCreateView.
     */
    private RecyclerView recyclerView;

    /**
     * Category titles shown in the list. The adapter holds this same list object, so index i here
     * is the position the click switch later tests.
     */
    private ArrayList<String> cyberSafe_list = new ArrayList<>();

    /**
     * Created in onCreateView over cyberSafe_list and set on the RecyclerView there.
     */
    private CyberSafeAdapter cyberSafeAdapter;

    /**
     * Tips of the category tapped last, refilled on each click and read by setContent; every
     * dialog shares this one list.
     */
    ArrayList<String> safelistData = new ArrayList<>();
    /**
     * Scroll view of the dialog opened most recently, set by the click listener just before
     * setContent scrolls it.
     */
    private ScrollView _scrollview;
    /**
     * Card container of the dialog opened most recently. setContent appends to whatever this
     * points at when it runs, so it must be reassigned before each call.
     */
    private LinearLayout _content;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View cyberSafetyFragment = inflater.inflate(R.layout.activity_cyber_safety, container, false);

        recyclerView = cyberSafetyFragment.findViewById(R.id.recyclerview_cyber_safety);

        // The field outlives the view, so clearing first keeps the list at eight entries when the
        // view is created again, for example after coming back from the back stack.
        cyberSafe_list.clear();
        cyberSafe_list.add("Cyber safety tips for Children ");
        cyberSafe_list.add("Cyber safety tips for women  ");
        cyberSafe_list.add("Cyber safety tips for Senior Citizen");
        cyberSafe_list.add("Cyber safety tips for Parents");
        cyberSafe_list.add("Cyber safety tips for Businesspersons");
        cyberSafe_list.add("Social Media safety tips");
        cyberSafe_list.add("Social Media Precautions for businesspersons");
        cyberSafe_list.add("Cyber Safety tips for Net Banking Users");

        // The activity becomes the adapter's context and later builds each dialog.
        cyberSafeAdapter = new CyberSafeAdapter(cyberSafe_list, getActivity());
        // Vertical and not reversed, so position 0, the children's category, is at the top.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(cyberSafeAdapter);

        return cyberSafetyFragment;
    }

    /**
     * Binds each category title to a row and, on tap, builds a dialog whose content is chosen by
     * the row's position.
     */
    public class CyberSafeAdapter extends RecyclerView.Adapter<CyberSafeAdapter.ViewHolder> {

        private ArrayList<String> cyberSafeList;
        /**
         * Activity passed from onCreateView; the shown code uses it only as the dialog's context.
         */
        private Context mContext;

        /**
         * Keeps the list by reference, so it sees the same titles that onCreateView added.
         */
        public CyberSafeAdapter(ArrayList<String> cyberSafeList, Context mContext) {
            this.cyberSafeList = cyberSafeList;
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from cyber_safelist with attachToRoot false, since RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cyber_safelist, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            // Reads the holder's current position instead of the position argument; the two are
            // equal at bind time.
            String cyberSafeText = cyberSafeList.get(holder.getAdapterPosition());
            holder._cyberSafe.setText(cyberSafeText);

            // Each bind replaces the row's listener. The handler reads the holder's position again
            // when tapped, so it uses the row's position at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the Theme_Light activity theme, so the dialog covers the screen instead
                    // of floating.
                    final Dialog dialog = new  Dialog(mContext, android.R.style.Theme_Light);
                    // The title bar is removed before setContentView, the order that window
                    // features require.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.cyber_safety);
                    // Sets the open and close animation by writing straight into the window's
                    // attribute object.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;

                    ImageView imageView = dialog.findViewById(R.id.back_image);
                    // Dialog heading, whose text each case sets to that category's name.
                    TextView cyberSafety = dialog.findViewById(R.id.cyberSafety_title);

                    // These two assignments must come before setContent below, which adds cards
                    // into _content and scrolls _scrollview of this dialog.
                    _content = dialog.findViewById(R.id.safety_linear);
                    _scrollview = dialog.findViewById(R.id.scrollview);

                    // The back image only dismisses the dialog, and the cards built into it go
                    // away with it.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Each dialog shows only the tips of the chosen category
                    safelistData.clear();

                    // Values 0 to 7 match the order of the titles added in onCreateView. Any other
                    // value, such as -1 when the holder has no position, matches no case, and the
                    // dialog opens with the layout's own heading and no cards.
                    switch (holder.getAdapterPosition()) {
                        // Children: eleven tips written inline.
                        case 0:
                            cyberSafety.setText("CYBER SAFETY TIPS FOR CHILDREN");
                            safelistData.add("Never share your personal details like house address, phone number, date of birth and place of birth etc. on any online platform such as Facebook,Instagram, Blogs, Twitter, Chat-rooms etc.");

                            safelistData.add("Make sure that indecent/offending/harassing emails/chatts posts are not be responded. Rather keep them in records in the form of screenshots and inform your parent/guardian to report it to the police. The account should be immediately blocked.");

                            safelistData.add("When you feel uncomfortable with any SM post/mail/chatting, immediately share your concern with your parents or any trustworthy person.");

                            safelistData.add("Never share your account passwords with anyone.");

                            safelistData.add("Be aware that information on the internet is not always reliable.");

                            safelistData.add("Make a strong password with alpha-numeric symbols and special characters.");

                            safelistData.add("Don’t add people as online friends unless you know them in real life or have parent permission.");

                            safelistData.add("Never agree to meet an online friend unless and until you are do so under your parent's/guardian's guidance and supervision.");

                            safelistData.add("Treat others online the way you’d like to be treated yourself. Real life etiquettes and manners apply equally to the virtual space.");

                            safelistData.add("Don’t sign up for sites that require a certain age criteria for registration eg. Facebook, YouTube, Instagram etc. by wrong reporting of your correct age. such sites may expose you to age inappropriate content.");

                            safelistData.add("Don’t buy anything online without discussion with to your parents. Some advertisement may try to trick you by offering things at heavy discount. They may be fraud sites meant for either cheating you of your parents' money or for getting access to your and your parents' personal information");

                            // Each case fills safelistData and calls setContent itself, so the
                            // cards are built while the dialog is still hidden.
                            setContent();
                            break;

                        // Women: four inline tips followed by 25 string resources, 29 cards in
                        // all.
                        case 1:
                            cyberSafety.setText("CYBER SAFETY TIPS FOR WOMEN");
                            safelistData.add("Choose a safe online name. Pick a name that doesn’t reflect your complete identity or location.");

                            safelistData.add("Have a strong password with alpha-numeric symbol and special characters for your online account.");

                            safelistData.add("Secure your computers with anti-virus, anti-spyware and other cyber security tools");

                            safelistData.add("Be selective about what information you make public. \nBe cautious while posting online any information that can personally identify you, a family member, or friend on a public site like a blog, or online white pages,  or job hunt sites, or in any other place. Anyone on the Internet can see the information. Sensitive information includes real name, date of birth, gender, town, e-mail address, school name, place of work, and personal photos. Fraudsters, cheats and online perverts can misuse this information to your detriment");

                            // Resource names run 3, then 31 to 54. Each later case continues the
                            // numbering where the previous one stopped, and these lookups go
                            // through the enclosing fragment's resources.
                            safelistData.add(getResources().getString(R.string.cybersafety3));
                            safelistData.add(getResources().getString(R.string.cybersafety31));
                            safelistData.add(getResources().getString(R.string.cybersafety32));
                            safelistData.add(getResources().getString(R.string.cybersafety33));
                            safelistData.add(getResources().getString(R.string.cybersafety34));
                            safelistData.add(getResources().getString(R.string.cybersafety35));
                            safelistData.add(getResources().getString(R.string.cybersafety36));
                            safelistData.add(getResources().getString(R.string.cybersafety37));
                            safelistData.add(getResources().getString(R.string.cybersafety38));
                            safelistData.add(getResources().getString(R.string.cybersafety39));

                            safelistData.add(getResources().getString(R.string.cybersafety40));
                            safelistData.add(getResources().getString(R.string.cybersafety41));
                            safelistData.add(getResources().getString(R.string.cybersafety42));
                            safelistData.add(getResources().getString(R.string.cybersafety43));
                            safelistData.add(getResources().getString(R.string.cybersafety44));
                            safelistData.add(getResources().getString(R.string.cybersafety45));
                            safelistData.add(getResources().getString(R.string.cybersafety46));
                            safelistData.add(getResources().getString(R.string.cybersafety47));
                            safelistData.add(getResources().getString(R.string.cybersafety48));
                            safelistData.add(getResources().getString(R.string.cybersafety49));

                            safelistData.add(getResources().getString(R.string.cybersafety50));
                            safelistData.add(getResources().getString(R.string.cybersafety51));
                            safelistData.add(getResources().getString(R.string.cybersafety52));
                            safelistData.add(getResources().getString(R.string.cybersafety53));
                            safelistData.add(getResources().getString(R.string.cybersafety54));

                            setContent();
                            break;

                        case 2:
                            // Senior citizens: resources 55 to 71, 17 cards.
                            cyberSafety.setText("CYBER SAFETY TIPS FOR SR. CITIZENS");
                            safelistData.add(getResources().getString(R.string.cybersafety55));
                            safelistData.add(getResources().getString(R.string.cybersafety56));
                            safelistData.add(getResources().getString(R.string.cybersafety57));
                            safelistData.add(getResources().getString(R.string.cybersafety58));
                            safelistData.add(getResources().getString(R.string.cybersafety59));
                            safelistData.add(getResources().getString(R.string.cybersafety60));
                            safelistData.add(getResources().getString(R.string.cybersafety61));
                            safelistData.add(getResources().getString(R.string.cybersafety62));
                            safelistData.add(getResources().getString(R.string.cybersafety63));
                            safelistData.add(getResources().getString(R.string.cybersafety64));

                            safelistData.add(getResources().getString(R.string.cybersafety65));
                            safelistData.add(getResources().getString(R.string.cybersafety66));
                            safelistData.add(getResources().getString(R.string.cybersafety67));
                            safelistData.add(getResources().getString(R.string.cybersafety68));
                            safelistData.add(getResources().getString(R.string.cybersafety69));
                            safelistData.add(getResources().getString(R.string.cybersafety70));
                            safelistData.add(getResources().getString(R.string.cybersafety71));

                            setContent();
                            break;

                        case 3:
                            // Parents: resources 72 to 84, 13 cards.
                            cyberSafety.setText("CYBER SAFETY TIPS FOR PARENTS");
                            safelistData.add(getResources().getString(R.string.cybersafety72));
                            safelistData.add(getResources().getString(R.string.cybersafety73));
                            safelistData.add(getResources().getString(R.string.cybersafety74));
                            safelistData.add(getResources().getString(R.string.cybersafety75));
                            safelistData.add(getResources().getString(R.string.cybersafety76));
                            safelistData.add(getResources().getString(R.string.cybersafety77));
                            safelistData.add(getResources().getString(R.string.cybersafety78));
                            safelistData.add(getResources().getString(R.string.cybersafety79));

                            safelistData.add(getResources().getString(R.string.cybersafety80));
                            safelistData.add(getResources().getString(R.string.cybersafety81));
                            safelistData.add(getResources().getString(R.string.cybersafety82));
                            safelistData.add(getResources().getString(R.string.cybersafety83));
                            safelistData.add(getResources().getString(R.string.cybersafety84));

                            setContent();
                            break;

                        case 4:
                            // Businesspersons: resources 85 to 107, 23 cards.
                            cyberSafety.setText("CYBER SAFETY TIPS FOR BUSINESSPERSONS");
                            safelistData.add(getResources().getString(R.string.cybersafety85));
                            safelistData.add(getResources().getString(R.string.cybersafety86));
                            safelistData.add(getResources().getString(R.string.cybersafety87));
                            safelistData.add(getResources().getString(R.string.cybersafety88));
                            safelistData.add(getResources().getString(R.string.cybersafety89));
                            safelistData.add(getResources().getString(R.string.cybersafety90));
                            safelistData.add(getResources().getString(R.string.cybersafety91));
                            safelistData.add(getResources().getString(R.string.cybersafety92));
                            safelistData.add(getResources().getString(R.string.cybersafety93));
                            safelistData.add(getResources().getString(R.string.cybersafety94));

                            safelistData.add(getResources().getString(R.string.cybersafety95));
                            safelistData.add(getResources().getString(R.string.cybersafety96));
                            safelistData.add(getResources().getString(R.string.cybersafety97));
                            safelistData.add(getResources().getString(R.string.cybersafety98));
                            safelistData.add(getResources().getString(R.string.cybersafety99));
                            safelistData.add(getResources().getString(R.string.cybersafety100));
                            safelistData.add(getResources().getString(R.string.cybersafety101));
                            safelistData.add(getResources().getString(R.string.cybersafety102));
                            safelistData.add(getResources().getString(R.string.cybersafety103));

                            safelistData.add(getResources().getString(R.string.cybersafety104));

                            safelistData.add(getResources().getString(R.string.cybersafety105));
                            safelistData.add(getResources().getString(R.string.cybersafety106));
                            safelistData.add(getResources().getString(R.string.cybersafety107));

                            setContent();
                            break;

                        case 5:
                            // Social media: resources 108 to 118, 11 cards.
                            cyberSafety.setText("SOCIAL MEDIA SAFETY TIPS");
                            safelistData.add(getResources().getString(R.string.cybersafety108));
                            safelistData.add(getResources().getString(R.string.cybersafety109));
                            safelistData.add(getResources().getString(R.string.cybersafety110));
                            safelistData.add(getResources().getString(R.string.cybersafety111));
                            safelistData.add(getResources().getString(R.string.cybersafety112));
                            safelistData.add(getResources().getString(R.string.cybersafety113));
                            safelistData.add(getResources().getString(R.string.cybersafety114));
                            safelistData.add(getResources().getString(R.string.cybersafety115));

                            safelistData.add(getResources().getString(R.string.cybersafety116));
                            safelistData.add(getResources().getString(R.string.cybersafety117));
                            safelistData.add(getResources().getString(R.string.cybersafety118));
                            setContent();
                            break;

                        case 6:
                            // Social media for businesses: resources 119 to 127, 9 cards.
                            cyberSafety.setText("SOCIAL MEDIA PRECAUTION FOR BUSINESSES");
                            safelistData.add(getResources().getString(R.string.cybersafety119));
                            safelistData.add(getResources().getString(R.string.cybersafety120));
                            safelistData.add(getResources().getString(R.string.cybersafety121));
                            safelistData.add(getResources().getString(R.string.cybersafety122));
                            safelistData.add(getResources().getString(R.string.cybersafety123));
                            safelistData.add(getResources().getString(R.string.cybersafety124));
                            safelistData.add(getResources().getString(R.string.cybersafety125));
                            safelistData.add(getResources().getString(R.string.cybersafety126));
                            safelistData.add(getResources().getString(R.string.cybersafety127));
                            setContent();
                            break;

                        case 7:
                            // Net banking: resources 128 to 141, 14 cards.
                            cyberSafety.setText("CYBER SAFETY TIPS FOR NET BANKING USERS");
                            safelistData.add(getResources().getString(R.string.cybersafety128));
                            safelistData.add(getResources().getString(R.string.cybersafety129));
                            safelistData.add(getResources().getString(R.string.cybersafety130));
                            safelistData.add(getResources().getString(R.string.cybersafety131));
                            safelistData.add(getResources().getString(R.string.cybersafety132));
                            safelistData.add(getResources().getString(R.string.cybersafety133));
                            safelistData.add(getResources().getString(R.string.cybersafety134));
                            safelistData.add(getResources().getString(R.string.cybersafety135));

                            safelistData.add(getResources().getString(R.string.cybersafety136));
                            safelistData.add(getResources().getString(R.string.cybersafety137));

                            safelistData.add(getResources().getString(R.string.cybersafety138));
                            safelistData.add(getResources().getString(R.string.cybersafety139));
                            safelistData.add(getResources().getString(R.string.cybersafety140));
                            safelistData.add(getResources().getString(R.string.cybersafety141));

                            setContent();
                            break;
                    }
                    // The dialog is shown only after its cards are in place. Each tap builds a new
                    // dialog, so reopening a category rebuilds its cards from scratch.
                    dialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the shared title list, which is eight after onCreateView.
            return cyberSafeList.size();
        }

        /**
         * Every position gets its own view type, so RecyclerView reuses a holder only for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the row's title view so onBindViewHolder does not have to look it up on each bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView _cyberSafe;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                _cyberSafe = itemView.findViewById(R.id.txt_cybersafe);
            }
        }
    }

    /**
     * Builds one card per entry of safelistData, in list order, inside _content of the dialog
     * opened most recently. It must run after the click listener has set _content, _scrollview and
     * safelistData.
     */
    private void setContent() {
        for (int i = 0; i < safelistData.size(); i++)
        {
            // Each row is a horizontal strip with the arrow image on the left and the tip text to
            // its right. With 13 tips, this loop adds 13 cards.
            LinearLayout _linearLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Leaves a 15 px gap above each row, given in raw pixels.
            param.setMargins(0,15,0,0);
            _linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            _linearLayout.setLayoutParams(param);
            // The tag is the tip's index, so the third tip's row carries 2.
            _linearLayout.setTag(i);

            CardView _cardView = new CardView(getActivity());
            // The card spans the container's width and grows to fit its text.
            _cardView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // Radius and elevations are pixel values; the maximum elevation of 15 is above the
            // elevation of 9 used here.
            _cardView.setRadius(9);
            _cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            _cardView.setMaxCardElevation(15);
            _cardView.setCardElevation(9);

            ImageView _nextImage = new ImageView(getActivity());
            // The arrow is added first, so it sits at the left of the horizontal row.
            _nextImage.setImageDrawable(getResources().getDrawable(R.drawable.next));
            _nextImage.setPadding(0, 5, 0, 0);
            _linearLayout.addView(_nextImage);

            TextView text = new TextView(getActivity());
            // 15 px of left padding separates the text from the arrow.
            text.setPadding(15, 0, 0, 0);

            // Each line is 1.2 times the font's line height plus 2 px, so a 30 px line height
            // gives 38 px.
            text.setLineSpacing(2, 1.2f);
            text.setTextColor(getResources().getColor(R.color.colorText));
            // 18 is read as sp, the default unit of this setTextSize overload.
            text.setTextSize(18);
            text.setGravity(Gravity.LEFT);

            // Tip text is taken by index, so the card order matches the order of the add calls in
            // the chosen case.
            text.setText(safelistData.get(i));

            _linearLayout.addView(text);
            // The nesting is card, then row, then image and text; the card then goes into the
            // dialog's container.
            _cardView.addView(_linearLayout);
            _content.addView(_cardView);

            // Requests a scroll to the bottom of the dialog's scroll view after each card is
            // appended.
            _scrollview.fullScroll(View.FOCUS_DOWN);
        }
    }
}
