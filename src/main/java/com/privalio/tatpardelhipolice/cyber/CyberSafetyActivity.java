/*
 * Shows a list of cyber-safety tip categories and, when a row is tapped, opens a full-screen
 * dialog that lists that category's tips as cards. onCreate fills the category titles and hands
 * them to the inner adapter. The adapter's click listener builds the dialog, stores the dialog's
 * tip container and scroll view in activity fields, refills the shared tip list for the tapped
 * position, and then calls setContent. setContent reads those three pieces of activity state, so
 * they must be set before it runs, and each tap replaces them. The base context goes through
 * LocaleHelper before onCreate runs.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.util.ArrayList;

/**
 * The adapter is an inner, non-static class so that its click handler can reach this activity's
 * safelistData, _content, _scrollview, setContent and getResources directly.
 */
public class CyberSafetyActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private CyberSafeAdapter cyberSafeAdapter;
    /**
     * Category titles shown as rows. The index of a title in this list is the position the
     * adapter's switch uses to pick tips, so the order of the adds in onCreate must match the case
     * numbers.
     */
    private  ArrayList<String> cyberSafe_list =new ArrayList<>() ;
    /**
     * Tip container of the most recently created dialog. It is assigned inside the row click
     * handler and read by setContent, so setContent always writes into the last dialog built.
     */
    private LinearLayout _content;
    /**
     * Scroll view of that same dialog. It is also assigned on click, and setContent scrolls it
     * after each card is added.
     */
    private ScrollView _scrollview;
    /**
     * Tips for the tapped category, shared between the click handler and setContent. The click
     * handler clears and refills the list; setContent turns each entry into one card. It holds
     * only one category at a time.
     */
    ArrayList<String> safelistData =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyber_safety);

        mToolbar = (Toolbar) findViewById(R.id.main_app_bar);

        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        mToolbar.setTitle("Cyber Safety");

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // The back arrow finishes this activity instead of navigating to a parent screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView =findViewById(R.id.recyclerview_cyber_safety);

        // Eight rows in total. Positions 0 to 7 here correspond to cases 0 to 7 in the adapter's
        // switch, so adding, removing or reordering a title needs the same change there. The
        // trailing spaces in some titles are shown as they are.
        cyberSafe_list.add("Cyber safety tips for Children ");
        cyberSafe_list.add("Cyber safety tips for women  ");
        cyberSafe_list.add("Cyber safety tips for Senior Citizen");
        cyberSafe_list.add("Cyber safety tips for Parents");
        cyberSafe_list.add("Cyber safety tips for Businesspersons");
        cyberSafe_list.add("Social Media safety tips");
        cyberSafe_list.add("Social Media Precautions for businesspersons");
        cyberSafe_list.add("Cyber Safety tips for Net Banking Users");

        // The activity itself is passed as the context because the adapter uses it to build each
        // tip dialog. Dialogs need an activity context in order to be shown.
        cyberSafeAdapter = new CyberSafeAdapter(cyberSafe_list,CyberSafetyActivity.this);
        // The list is vertical and not reversed, so row 0 is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cyberSafeAdapter);
    }

    /**
     * Binds each category title to a row inflated from cyber_safelist. Each row also gets a click
     * listener that builds and shows the matching tip dialog.
     */
    public class CyberSafeAdapter extends RecyclerView.Adapter<CyberSafeAdapter.ViewHolder> {
        /**
         * This is the same list object that onCreate filled, kept by reference. getItemCount and
         * onBindViewHolder read from it directly.
         */
        private ArrayList<String> cyberSafeList ;
        private Context mContext;
        public CyberSafeAdapter(ArrayList<String> cyberSafeList , Context mContext) {
            this.cyberSafeList= cyberSafeList;
            this.mContext=mContext;
        }

        /**
         * Caches the row's title TextView so that each bind avoids a fresh findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView _cyberSafe;

            ViewHolder(View itemView) {
                super(itemView);

                _cyberSafe =       (TextView) itemView.findViewById(R.id.txt_cybersafe);

            }
        }

        @Override
        public CyberSafeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so that the layout params declared in the row XML are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cyber_safelist, parent, false);
            return new CyberSafeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CyberSafeAdapter.ViewHolder holder, final int position) {
            // position is the bind-time adapter position, captured as final for the listener.
            // Because the list never changes after onCreate, it matches the switch case of the
            // tapped row.
            final String cyberSafe = cyberSafeList.get(position);
            holder._cyberSafe.setText(cyberSafe);

            // A new listener is set on every bind and replaces any listener from an earlier bind
            // of this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Each tap creates a new Dialog with the full-window Theme_Light platform theme,
                // so the tips cover the screen rather than a floating box.
                final Dialog dialog  = new Dialog(mContext,android.R.style.Theme_Light);

                    // This must come before setContentView, because requesting a window feature
                    // after content is set throws at runtime.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.cyber_safety);

                    // Assigns SlidingDialogAnimation as the animation style on the window's own
                    // attributes object.
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.windowAnimations = R.style.SlidingDialogAnimation;

                    ImageView backImage = dialog.findViewById(R.id.back_image);

                    TextView title_text =dialog.findViewById(R.id.cyberSafety_title);

                    // These assignments overwrite the activity fields that setContent uses. They
                    // must happen before setContent is called below. Otherwise the cards would go
                    // into an earlier dialog's views, or hit a null container on the first tap.
                    _content = (LinearLayout) dialog.findViewById(R.id.safety_linear);
                    _scrollview = (ScrollView) dialog.findViewById(R.id.scrollview);

                    // The back image dismisses only this dialog; the category list underneath
                    // stays open.
                    backImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Each dialog shows only the tips of the chosen category
                    safelistData.clear();

                  // position selects the category: 0 children, 1 women, 2 senior citizens, 3
                  // parents, 4 businesspersons, 5 social media, 6 social media for businesses, 7
                  // net banking. Each case sets the heading, appends its tips in display order and
                  // then calls setContent once.
                  switch (position){

                      // Eleven tips, all written as literal text. Unlike the getString lookups in
                      // the later cases, they do not come from resources.
                      case 0:{
                          title_text.setText("CYBER SAFETY TIPS FOR CHILDREN");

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

                          setContent();

                      }
                          break;

                      // Four literal tips followed by 25 resource strings (cybersafety3, then
                      // cybersafety31 to cybersafety54), giving 29 cards in all.
                      case 1:{
                          title_text.setText("CYBER SAFETY TIPS FOR WOMEN");

                          safelistData.add("Choose a safe online name. Pick a name that doesn’t reflect your complete identity or location.");
                          safelistData.add("Have a strong password with alpha-numeric symbol and special characters for your online account.");
                          safelistData.add("Secure your computers with anti-virus, anti-spyware and other cyber security tools");
                          safelistData.add("Be selective about what information you make public. \nBe cautious while posting online any information that can personally identify you, a family member, or friend on a public site like a blog, or online white pages,  or job hunt sites, or in any other place. Anyone on the Internet can see the information. Sensitive information includes real name, date of birth, gender, town, e-mail address, school name, place of work, and personal photos. Fraudsters, cheats and online perverts can misuse this information to your detriment");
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

                      }
                      break;
                      // Seventeen tips, from cybersafety55 to cybersafety71.
                      case 2:{
                          title_text.setText("CYBER SAFETY TIPS FOR SR. CITIZENS");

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

                      }
                      break;
                      // Thirteen tips, from cybersafety72 to cybersafety84.
                      case 3:{
                          title_text.setText("CYBER SAFETY TIPS FOR PARENTS");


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

                      }
                      break;

                      // Twenty-three tips, from cybersafety85 to cybersafety107.
                      case 4:{
                          title_text.setText("CYBER SAFETY TIPS FOR BUSINESSPERSONS");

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

                      }break;
                      // Eleven tips, from cybersafety108 to cybersafety118.
                      case 5:{
                          title_text.setText("SOCIAL MEDIA SAFETY TIPS");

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

                      }break;
                      // Nine tips, from cybersafety119 to cybersafety127.
                      case 6:{
                          title_text.setText("SOCIAL MEDIA PRECAUTION FOR BUSINESSES");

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

                      }break;
                      // Fourteen tips, from cybersafety128 to cybersafety141.
                      case 7:{

                          title_text.setText("CYBER SAFETY TIPS FOR NET BANKING USERS");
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

                      }break;
                      // Not reached with the eight rows above. If a row were added without a
                      // matching case, the dialog would still open, but with no heading set here
                      // and no cards, because safelistData was already cleared.
                      default:
                          break;

                  }

                    // The dialog is shown only after setContent has added every card, so it opens
                    // with its full list already in place.
                    dialog.show();
                }
            });

        }

        /**
         * Returning the position gives each row its own view type, 0 to 7 here. onCreateViewHolder
         * ignores the type and inflates the same layout for all of them. The effect is that a
         * holder created for one position is only reused for that same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared title list, so the eight adds in onCreate
            // give eight rows.
            return cyberSafeList.size();
        }
    }

    /**
     * Appends one card per entry of safelistData to _content, in list order, and does nothing when
     * the list is empty. It only adds and never removes. Each call goes to a freshly created
     * dialog, so cards do not pile up, but calling it twice for the same dialog would show every
     * tip twice.
     */
    private void setContent() {
        for(int k =0; k<safelistData.size();k++) {
            final LinearLayout.LayoutParams layoutParams;

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin values are raw pixels, not dp: 15px above each row and none on the sides or
            // below.
            layoutParams.setMargins(0, 15,0  , 0);


            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutParams);
            // The tag records the tip's zero-based index in safelistData at the time of this call.
            linearLayout.setTag(k);

            CardView _card_view =new CardView(this);

            ViewGroup.LayoutParams mCardViewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            //set CardView Layout Parameters
            _card_view.setLayoutParams(mCardViewParams);
            // The corner radius and elevations are in pixels: radius 9, elevation 9, and a maximum
            // elevation of 15.
            _card_view.setRadius(9f);
            _card_view.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            _card_view.setMaxCardElevation(15f);
            _card_view.setCardElevation(9f);

            ImageView imageView= new ImageView(this);
            // Each row starts with the next drawable. A 5px top padding moves it down towards the
            // first line of text.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.next));
            imageView.setPadding(0,5,0,0);

            linearLayout.addView(imageView);

            TextView label = new TextView(this);
            // 15px of left padding keeps the text from touching the icon.
            label.setPadding(15,0,0,0);
            // Line height is multiplied by 1.2 and then 2px is added. For example, a 30px line
            // becomes 30 × 1.2 + 2 = 38px.
            label.setLineSpacing(2f,1.2f);
            label.setTextColor(getResources().getColor(R.color.colorText));
            // The size is 18 scaled pixels, the default unit of setTextSize(float), so it follows
            // the user's font scale setting.
            label.setTextSize(18);
            label.setGravity(Gravity.LEFT);
            // The loop condition k < size keeps k a valid index into safelistData.
            label.setText(safelistData.get(k));

            /* we need a layout where we can add the label. */
            linearLayout.addView(label);
            // The nesting is card, then row, then icon and label side by side. Each card is
            // appended to the dialog's container below the previous one.
            _card_view.addView(linearLayout);
            _content.addView(_card_view);

            // This call runs once per card, so a category with 29 tips asks the scroll view to
            // scroll to the bottom 29 times.
            _scrollview.fullScroll(ScrollView.FOCUS_DOWN);

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is passed through LocaleHelper.onAttach before it becomes the
        // activity's base. Resources fetched with getResources, including the tip strings,
        // therefore come from the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
