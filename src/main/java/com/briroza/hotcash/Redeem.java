/*
 * Shows the coin-redeem screen: it reads the stored coin balance, lists payout rows, and for each
 * row opens a dialog that asks for an account before coins are deducted. Coins live in the private
 * "HotCash" SharedPreferences under "point". onResume copies that value into the point field and
 * onto the screen. Each row's click handler checks the field against a threshold (10000, or 25000
 * for the two gift-card rows). On a non-empty submit it calls changeData or changeData1, which
 * re-read the stored balance, subtract the fixed amount and write it back. A Firebase listener
 * supplies three external links used by the drawer and the about row. An interstitial ad is loaded
 * and shown as soon as it arrives.
 */
package com.briroza.hotcash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Redeem extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final String TAG = MainActivity.class.getSimpleName();
    private LinearLayout home,invite,redeem,aboutus;
    /**
     * email is shown in the drawer header. The three link fields are written only by the database
     * listener, so they stay null until the first snapshot arrives, and every place that opens one
     * checks for null first.
     */
    String email,telegram_link,work_video_link,privacy_link;

    private LinearLayout llpaypal,llbkash,llpaytm,llgcash,lljazzcash,llgooglegiftcard,llamazongiftcard,llpubg,llfreefire;
    /**
     * point mirrors the stored balance: onResume reloads it and the deduction methods update it.
     * The row click handlers compare against this cached copy, not against storage.
     */
    int point,minimum_withdraw;
    private TextView tv_point,emailtextid;
    private ImageView menu;
    private DrawerLayout mNavDrawer;
    private InterstitialAd interstitialAd;
    /**
     * The reference and the listener returned by addValueEventListener are kept so onDestroy can
     * detach that same listener.
     */
    private DatabaseReference db;
    private ValueEventListener linkListener;
    String paymentmethod,mamount,mnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        db = FirebaseDatabase.getInstance().getReference();
        // The listener sits on the database root, so any change anywhere under it fires
        // onDataChange again and rewrites all three links. A child that is absent yields null,
        // which disables the matching button.
        linkListener = db.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                telegram_link=snapshot.child("telegram_link").getValue(String.class);
                work_video_link=snapshot.child("work_video_link").getValue(String.class);
                privacy_link=snapshot.child("privacy_link").getValue(String.class);
            }
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        menu=findViewById(R.id.menu);
        tv_point=findViewById(R.id.tv_point);
        llpaypal=findViewById(R.id.llpaypal);
        llbkash=findViewById(R.id.llbkash);
        llpaytm=findViewById(R.id.llpaytm);
        llgcash=findViewById(R.id.llgcash);
        lljazzcash=findViewById(R.id.lljazzcash);
        llgooglegiftcard=findViewById(R.id.llgooglegiftcard);
        llamazongiftcard=findViewById(R.id.llamazongiftcard);

        llpubg=findViewById(R.id.llpubg);
        llfreefire=findViewById(R.id.llfreefire);

        home=findViewById(R.id.home);
        invite=findViewById(R.id.invite);
        redeem=findViewById(R.id.redeem);
        aboutus=findViewById(R.id.aboutus);


        mNavDrawer=findViewById(R.id.drawer);
        NavigationView navigationView=findViewById(R.id.nav_view);
        // The toggle has to be added as a drawer listener and synced so its state matches whether
        // the drawer is open or closed.
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,mNavDrawer,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        mNavDrawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list draws the menu icons in their own colours instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        // Header shows the user's email
        View headerView=navigationView.getHeaderView(0);
        // The header text is filled in onResume, not here, so it also refreshes when the screen
        // comes back to the front.
        emailtextid=headerView.findViewById(R.id.emailtextid);


        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom menu image opens the drawer from the left edge, because this screen
                // has no action-bar home button wired to the toggle.
                mNavDrawer.openDrawer(Gravity.LEFT);

            }
        });

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        // onAdLoaded calls show() directly, so the ad appears as soon as loading finishes, with no
        // further call from the activity. The other callbacks only log.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading starts here with the listener attached through the load config. Without that
        // listener the ad would load but never be shown.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // The spinner can be cancelled by the user. Otherwise it runs on a fixed timer and is not
        // tied to any load finishing.
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        hud.show();
        // A no-argument Handler created in onCreate posts to the main thread's looper, so dismiss
        // runs on the UI thread 2000 ms later whether or not the database or ad has responded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                hud.dismiss();
            }
        }, 2000);

        // Each payout row follows the same pattern: threshold check, account dialog, then a
        // deduction method. Only the method label, threshold and deduction method differ between
        // rows.
        llpaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the cached field from onResume. For example, with point at 9999 only the
                // minimum-coin toast appears and no dialog opens.
                if(point>=10000)
                {
                    paymentmethod="Paypal";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    // Passing the content view as parent gives the inflated layout its layout
                    // params. attachToRoot false leaves it for the dialog to own.
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    // A transparent window background lets the inflated layout's own shape and
                    // colours show instead of the default dialog frame.
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    // Not cancellable, so back presses and outside taps do nothing. The submit
                    // button is the only way out.
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the input is checked. An empty entry
                            // therefore needs a fresh tap on the row to try again.
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            // isEmpty is true only for a zero-length string. An entry of spaces
                            // counts as filled in and goes on to the deduction.
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                // The deduction re-checks the stored balance itself, so a failed
                                // check there shows its own toast even after this point.
                                changeData();


                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llbkash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(point>=10000)
                {
                    paymentmethod="Bkash";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();

                            }

                        }
                    });

                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llpaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(point>=10000)
                {
                    paymentmethod="Paytm";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();


                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llgcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(point>=10000)
                {
                    paymentmethod="Gcash";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        lljazzcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(point>=10000)
                {
                    paymentmethod="JazzCash";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });


        llgooglegiftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gift-card rows need 25000 coins and deduct through changeData1. For example,
                // 20000 coins is enough for the 10000 rows but gets the 25000 minimum toast here.
                if(point>=25000)
                {
                    paymentmethod="Google Gift Card";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                // changeData1 subtracts 25000 rather than 10000.
                                changeData1();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 25000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });


        llamazongiftcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(point>=25000)
                {
                    paymentmethod="Amazon Gift Card";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {
                                changeData1();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 25000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llpubg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same 10000 threshold and changeData path as the cash rows.
                if(point>=10000)
                {
                    paymentmethod="PUBG";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llfreefire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same 10000 threshold and changeData path as the cash rows.
                if(point>=10000)
                {
                    paymentmethod="Freefire";
                    AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(Redeem.this);
                    ViewGroup viewGroup=findViewById(android.R.id.content);
                    View dialogueView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw,viewGroup,false);
                    EditText enteraccount=dialogueView.findViewById(R.id.enteraccount);
                    Button submitid=dialogueView.findViewById(R.id.submitid);
                    alertdialogbuilder.setView(dialogueView);
                    AlertDialog alertdialog= alertdialogbuilder.create();
                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertdialog.show();
                    alertdialog.setCancelable(false);
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertdialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            if(TextUtils.isEmpty(mnumber))
                            {
                                MDToast.makeText(getApplicationContext(),"Please Enter your account  Where you want to receive money..", MDToast.LENGTH_SHORT).show();
                            }
                            else {

                                changeData();

                            }

                        }
                    });


                }
                else
                {
                    MDToast.makeText(getApplicationContext(),"Minimum Coin for withdraw is 10000 ", Toast.LENGTH_SHORT).show();

                }
            }
        });



        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the main screen and finishing this one keeps only one of them on the
                // back stack.
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }
        });

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finished after launch, so back from the invite screen does not return here.
                startActivity(new Intent(getApplicationContext(),Invite.class));
                finish();

            }
        });


        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first database snapshot the link is null and the tap does nothing.
                if(telegram_link==null) return;
                Uri uri=Uri.parse(telegram_link);
                Intent goin=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(goin);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Deducts a fixed 10000 coins from the stored balance and updates the field and label. The
     * storage read is repeated here, so the check uses the latest saved value rather than the
     * field. For example, stored 12500 becomes 2500, and the label shows 2500.
     */
    public void changeData()
    {

        int newpoint ;
        SharedPreferences preferences = getSharedPreferences("HotCash",MODE_PRIVATE);
        // This local shadows the field of the same name. Only the stored value decides whether the
        // deduction happens.
        int point = preferences.getInt("point",0);
        int amount=10000;
        if (point>=amount) {
            Log.i("123321",point+"selected amount   "+amount);
            newpoint = point - amount;
            SharedPreferences.Editor editor = getSharedPreferences("HotCash", MODE_PRIVATE).edit();
            editor.putInt("point", newpoint);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a second tap right after reads the reduced balance.
            editor.apply();
            // Keeps the field in step, so the next row tap compares against the new balance
            // without waiting for onResume.
            this.point=newpoint;
            tv_point.setText(String.valueOf(newpoint));
            // Reached only after the new balance has been saved.
            addData();

        }else {
            // Shown when the stored balance is below 10000. Nothing is written in that case.
            MDToast.makeText(getApplicationContext(),"  Not enough Coins found",MDToast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as changeData with a fixed 25000. For example, stored 30000 becomes 5000. Stored
     * 24999 is left unchanged and only the not-enough toast appears.
     */
    public void changeData1()
    {

        int newpoint ;
        SharedPreferences preferences = getSharedPreferences("HotCash",MODE_PRIVATE);
        // This local shadows the field. The stored value, not the cached one, decides the outcome.
        int point = preferences.getInt("point",0);
        int amount=25000;
        if (point>=amount) {
            Log.i("123321",point+"selected amount   "+amount);
            newpoint = point - amount;
            SharedPreferences.Editor editor = getSharedPreferences("HotCash", MODE_PRIVATE).edit();
            editor.putInt("point", newpoint);
            editor.apply();
            this.point=newpoint;
            tv_point.setText(String.valueOf(newpoint));
            addData();

        }else {
            MDToast.makeText(getApplicationContext(),"  Not enough Coins found",MDToast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by both deduction methods after the balance is saved. It shows a success toast.
     */
    public void addData()
    {

        MDToast.makeText(getApplicationContext(), "Success! Please Wait some moment", MDToast.LENGTH_SHORT).show();



    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()){


            case R.id.spinid:
                // The spin and quiz screens open only when checkvpn reports an active tun0
                // interface. Otherwise a warning dialog is shown and this screen stays open.
                if(checkvpn()) {
                    Intent intent = new Intent(getApplicationContext(), Spinner.class);
                    startActivity(intent);
                    finish();
                }
                else{
                    // This uses the framework AlertDialog, not the AppCompat one imported above,
                    // hence the fully qualified name. Its only button just dismisses it.
                    android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this);
                    builder.setTitle("Warning...");
                    builder.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    });

                    android.app.AlertDialog alertDialog=builder.create();
                    alertDialog.show();

                }

                // break rather than return, so the drawer still closes.
                break;

                case R.id.mathid:
                // Same gate and same warning as the spin item, but it leads to the quiz screen.
                if(checkvpn()) {
                    Intent intent = new Intent(getApplicationContext(), MathQuiz.class);
                    startActivity(intent);
                    finish();
                }
                else{
                    android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this);
                    builder.setTitle("Warning...");
                    builder.setMessage("This offer is not available in your country.Only for US,UK or Canada");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    });

                    android.app.AlertDialog alertDialog=builder.create();
                    alertDialog.show();

                }

                break;

            case R.id.rating:
                // Builds the store link from getPackageName, so it always points at the installed
                // package's own listing.
                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goin=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(goin);
                MDToast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.refderid:
                // Opens the invite screen and finishes this one, like the invite row on the page.
                Intent intent1=new Intent(getApplicationContext(),Invite.class);
                startActivity(intent1);
                finish();
                break;

            case R.id.youtube:
                // A missing link breaks out of the switch instead of returning, so the drawer
                // still closes and true is returned.
                if(work_video_link==null) break;
                Uri uri1=Uri.parse(work_video_link);
                Intent goin1=new Intent(Intent.ACTION_VIEW,uri1);
                startActivity(goin1);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.telegram:
                // Guarded like the other link items, since the link is null until the database
                // delivers it.
                if(telegram_link==null) break;
                Uri uri2=Uri.parse(telegram_link);
                Intent goin2=new Intent(Intent.ACTION_VIEW,uri2);
                startActivity(goin2);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;

            case R.id.privacy:
                // Same null guard for the privacy link.
                if(privacy_link==null) break;
                Uri uri3=Uri.parse(privacy_link);
                Intent goin3=new Intent(Intent.ACTION_VIEW,uri3);
                startActivity(goin3);
                Toast.makeText(getApplicationContext(),"Please Wait...",Toast.LENGTH_SHORT).show();
                break;


        }
        // Runs after every branch, including those that launch another activity and finish this
        // one.
        mNavDrawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        SharedPreferences preferences=getSharedPreferences("HotCash",MODE_PRIVATE);
        point=preferences.getInt("point",0);
        tv_point.setText(String.valueOf(point));
        // Defaults to an empty string when no email has been saved, so the header is blank instead
        // of failing.
        email=preferences.getString("email",""); // getting String
        emailtextid.setText(email);
        super.onResume();
    }

    /**
     * Returns true only when a network interface named tun0 is up. Interfaces that exist but are
     * down are not counted.
     */
    public boolean checkvpn() {

        List<String> networkList = new ArrayList<>();
        // Any exception while listing interfaces is swallowed. The result then depends only on
        // names gathered before the failure, and is false if none were.
        try {
            // Collections.list copies the enumeration into a list so it can be looped with
            // for-each.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
        }
        // An empty list, whether there are no interfaces up or the listing failed early, gives
        // false.
        return networkList.contains("tun0");
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Uses the same listener object returned in onCreate. A different instance would not be
        // removed.
        db.removeEventListener(linkListener);
        super.onDestroy();
    }
}
