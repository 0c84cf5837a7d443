/*
 * Shows the player's round and tournament statistics on one screen and links them to Google Play
 * Games leaderboards and achievements. onCreate installs the layout, sizes every button and text
 * view from the display's pixel size, and wires each statistic cell to its leaderboard. onResume
 * refreshes the figures through actualizacpu. Sign-in goes out as an activity with request code
 * 1999, and onActivityResult calls Connected on success. Connected and desconectabotones switch
 * between the sign-in button and the signed-in buttons. The toast flag mtoast and the toast handle
 * mT follow the pause/resume cycle.
 */
package com.selbeno.golfesp;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Builds on recordutils, whose counters, default markers and hooks (actualizacpu, Connected,
 * desconectabotones, isSignedIn, signOut) are used here. Most overrides call the superclass first;
 * onCreate sets the layout before it.
 */
public class records1 extends recordutils {

    /**
     * Set to true when the sign-in button is tapped; onCreate checks it together with isSignedIn
     * before prompting the player to connect.
     */
    private boolean mSignInClicked = false;
    /**
     * Gate for toasts. onPause clears it and onResume sets it again, so it is true only while the
     * screen is in the foreground.
     */
    boolean mtoast = true;
    /**
     * Handle of the most recent toast, kept so onPause can cancel a toast that is still showing;
     * stays null until the first toast is made.
     */
    Toast mT = null;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int Width(){
        DisplayMetrics metrics = new DisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        else
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * Same as Width but returns heightPixels. onCreate calls both many times, and each call builds
     * a fresh DisplayMetrics and queries the display again.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int Height(){
        DisplayMetrics metrics = new DisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        else
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * Formats the inherited counters into the table. Round figures (nman, mangan, mpond, manper
     * and the time/move records) go to the ...M views, and tournament figures (npar, pargan, pond,
     * parper and the point records) go to the ...P views. super.actualizacpu runs before any field
     * is read.
     */
    @Override
    public void actualizacpu() {
        super.actualizacpu();
        String s1,s2;
        // nman is the divisor for both round percentages. With no rounds played, both suffixes
        // stay empty and no division is done.
        if (nman>0){
            // 100. is a double, so the division does not truncate. For example, 3 of 8 gives
            // 37.5, which Math.round turns into " (38%)".
            s1=" ("+java.lang.Math.round(100.*mangan/nman)+"%)";
            // Both counts are integers, so mpond/nman truncates. The weighted percentage shows
            // while mpond is below twice nman and is dropped from there on; for example, 20
            // against 10 rounds gives 2 and no suffix.
            if (mpond/nman<=1) {
                s2=" ("+java.lang.Math.round(100.*mpond/nman)+"%)";}else
                s2="";
        }else{
            s1="";
            s2="";
        }
        ((TextView) findViewById(R.id.TV_JugadasM)).setText(Integer.toString(nman));
        ((TextView) findViewById(R.id.TV_VencidasM)).setText(Integer.toString(mpond)+s2);
        ((TextView) findViewById(R.id.TV_GanadasM)).setText(Integer.toString(mangan)+s1);
        ((TextView) findViewById(R.id.TV_PerdidasM)).setText(Integer.toString(manper));
        // defrec2 marks a time or move record that has not been set yet. Such a cell is left blank
        // instead of showing the marker value.
        if (mejtmp!=defrec2) ((TextView) findViewById(R.id.TV_MejorT)).setText(Integer.toString(mejtmp)); else  ((TextView) findViewById(R.id.TV_MejorT)).setText("");
        if (mejmov!=defrec2) ((TextView) findViewById(R.id.TV_MejorM)).setText(Integer.toString(mejmov)); else  ((TextView) findViewById(R.id.TV_MejorM)).setText("");
        if (pertmp!=defrec2) ((TextView) findViewById(R.id.TV_PeorT)).setText(Integer.toString(pertmp)); else  ((TextView) findViewById(R.id.TV_PeorT)).setText("");
        if (permov!=defrec2) ((TextView) findViewById(R.id.TV_PeorM)).setText(Integer.toString(permov)); else  ((TextView) findViewById(R.id.TV_PeorM)).setText("");
        // Tournament counterpart of the round block: npar guards both divisions, and with zero
        // tournaments the won and weighted cells show bare counts.
        if (npar>0){
            s1=" ("+java.lang.Math.round(100.*pargan/npar)+"%)";
            // Same truncating test as for rounds. For example, pond 5 over npar 4 gives 1, so it
            // passes and shows " (125%)".
            if (pond/npar<=1) {
                s2=" ("+java.lang.Math.round(100.*pond/npar)+"%)";}else
                s2="";
        }else{
            s1="";
            s2="";
        }
        ((TextView) findViewById(R.id.TV_JugadasP)).setText(Integer.toString(npar));
        ((TextView) findViewById(R.id.TV_VencidasP)).setText(Integer.toString(pond)+s2);
        ((TextView) findViewById(R.id.TV_GanadasP)).setText(Integer.toString(pargan)+s1);
        ((TextView) findViewById(R.id.TV_PerdidasP)).setText(Integer.toString(parper));
        // Best and worst points use separate markers, defrec4 and defrec3. Each cell is blanked
        // only while its value equals its own marker.
        if (mejpto!=defrec4) ((TextView) findViewById(R.id.TV_MejorPto)).setText(Integer.toString(mejpto)); else  ((TextView) findViewById(R.id.TV_MejorPto)).setText("");
        if (perpto!=defrec3) ((TextView) findViewById(R.id.TV_PeorPto)).setText(Integer.toString(perpto)); else  ((TextView) findViewById(R.id.TV_PeorPto)).setText("");
    }

    /**
     * onActivityResult calls this after a successful sign-in. It swaps the account controls to the
     * signed-in set.
     */
    @Override
    public void Connected() {
        super.Connected();
        // Shows the "pulsa" hint only while the screen is in the foreground. The handle is stored
        // so onPause can cancel the hint.
        if (mtoast)    {
            mT=Toast.makeText(getApplicationContext(),getString(R.string.pulsa),Toast.LENGTH_SHORT);
            mT.show();    }

        // Hides sign-in and shows achievements, leaderboards and sign-out. desconectabotones does
        // the exact reverse.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.logros).setVisibility(View.VISIBLE);
        findViewById(R.id.records).setVisibility(View.VISIBLE);
        findViewById(R.id.desconectar).setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the layout, scales every control from the screen size, and attaches the click
     * handlers. Sizes are applied as raw pixels, so they follow the display's pixel size rather
     * than its density.
     */
    @Override
    public void onCreate(Bundle savedIntanceState) {
        // The records layout is installed before super.onCreate runs, so its views already exist
        // during the superclass's setup.
        setContentView(R.layout.records);
         super.onCreate(savedIntanceState);

        // When no account is signed in, a hint toast appears and the sign-in button is made
        // visible. The signed-in buttons are left as the layout declares them.
        if (!isSignedIn() && !mSignInClicked ) {
            if (mtoast)    {
                mT=Toast.makeText(this,getString(R.string.conectate),Toast.LENGTH_SHORT);
                mT.show();    }
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);}

        int btamtext;

        // unidad is the base unit for the button text, heights and margins. mtext is the size of
        // table text, and both are derived from the shorter screen side.
        double unidad;
        double mtext;
        // Portrait case. For 1080x1920, unidad = 43.2 and mtext = 40, and the ratio 1.78 is not
        // below 1.45, so mtext is not reduced.
        if (Width()<Height()) {
            unidad=(Width())/25.;
            mtext=(Width())/27.;

            // Buttons are 1/2.2 of the short side from Lollipop and 1/2.5 before it. For a
            // 1080-pixel width, (int)(1080/2.2) gives 490.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) btamtext=(int)((Width())/2.2); else btamtext=(int)((Width())/2.5);

            // Near-square portrait screens get 10% smaller table text to fit the rows vertically.
            if (1.0*Height()/Width() < 1.45) {mtext=mtext*0.9;}
        }else{
            // Landscape case. For 1920x1080, unidad = 43.2 and mtext ≈ 41.5; the ratio 1.78 then
            // scales unidad by 0.92 to ≈ 39.7.
            unidad=(Height())/25.;
            mtext=(Height())/26.;
            // A squarer landscape such as 1280x1024 (ratio 1.25) shrinks more. unidad = 40.96 ×
            // 0.82 ≈ 33.6 and mtext ≈ 39.4 × 0.95 ≈ 37.4.
            if (1.0*Width()/Height() < 1.45) {unidad=unidad*0.82; mtext=mtext*0.95;}else{unidad=unidad*0.92;}
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) btamtext=(int)((Height())/2.2); else btamtext=(int)((Height())/2.5);
        }

        // All three account buttons share one width, so they line up whichever set is visible.
        findViewById(R.id.records).getLayoutParams().width=btamtext;
        findViewById(R.id.logros).getLayoutParams().width=btamtext;
        findViewById(R.id.desconectar).getLayoutParams().width=btamtext;

        // This holds only for wide landscape screens (ratio at least 1.45), which get shorter
        // buttons at 2.2 units against 2.4. With unidad ≈ 39.7, that gives (int)87.4 = 87 pixels.
        if (Width()>Height() && 1.0*Width()/Height()>=1.45) {
            findViewById(R.id.records).getLayoutParams().height = (int) (2.2 * unidad);
            findViewById(R.id.logros).getLayoutParams().height = (int) (2.2 * unidad);
            findViewById(R.id.desconectar).getLayoutParams().height = (int) (2.2 * unidad);
        }else {
            findViewById(R.id.records).getLayoutParams().height = (int) (2.4 * unidad);
            findViewById(R.id.logros).getLayoutParams().height = (int) (2.4 * unidad);
            findViewById(R.id.desconectar).getLayoutParams().height = (int) (2.4 * unidad);        }

        ((Button) findViewById(R.id.records)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) unidad);
        ((Button) findViewById(R.id.logros)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) unidad);
        ((Button) findViewById(R.id.desconectar)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) unidad);

        ((RelativeLayout.LayoutParams) findViewById(R.id.logros).getLayoutParams()).setMargins(0, (int) unidad, 0, (int)(unidad / 4.));
        ((RelativeLayout.LayoutParams) findViewById(R.id.records).getLayoutParams()).setMargins(0, (int)(unidad / 4.), 0, (int)(unidad / 4.));
        // Wide landscape gets a half-unit bottom margin under the sign-out button; other shapes
        // keep a quarter unit. The logros button above it has a full unit of top margin.
        if (Width()>Height() && 1.0*Width()/Height()>=1.45)  ((RelativeLayout.LayoutParams) findViewById(R.id.desconectar).getLayoutParams()).setMargins(0, (int)(unidad / 4.), 0, (int)(unidad / 2.));
        else ((RelativeLayout.LayoutParams) findViewById(R.id.desconectar).getLayoutParams()).setMargins(0, (int)(unidad / 4.), 0, (int)(unidad / 4.));

        ((TextView) findViewById(getResources().getIdentifier("TIT_1", "id", getPackageName()))).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (1.3 * mtext));
        ((TextView) findViewById(getResources().getIdentifier("TIT_2", "id", getPackageName()))).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(1.3*mtext));

        // In portrait, rows 5 and 12 and both titles get top padding scaled from mtext to spread
        // the table vertically. Landscape keeps only a thin gap under each title.
        if (Width()<Height()){
            findViewById(R.id.tableRow5).setPadding(0,(int)(0.65 * mtext), 0,0);
            findViewById(R.id.tableRow12).setPadding(0,(int)(0.65 * mtext), 0,0);

            findViewById(R.id.TIT_1).setPadding(0,(int)(0.75 * mtext),0,(int)(0.35 * mtext));
            if (1.0*Height()/Width() < 1.45) {
                findViewById(R.id.TIT_2).setPadding(0,(int)(0.5 * mtext),0,(int)(0.35 * mtext));
            }else{
                findViewById(R.id.TIT_2).setPadding(0,(int)(0.5 * mtext),0,(int)(0.35 * mtext));
            }
        }else{
            findViewById(R.id.TIT_1).setPadding(0,0,0,(int)(0.1 * mtext));
            findViewById(R.id.TIT_2).setPadding(0,0,0,(int)(0.1 * mtext));
        }

        // Label cells are found by name, TV_1 through TV_14. Each of these ids must exist in the
        // records layout, because getIdentifier returns 0 for an unknown name and the resulting
        // view could not be sized.
        for (int i = 1; i <= 14; i++) {
            ((TextView) findViewById(getResources().getIdentifier("TV_" + i, "id", getPackageName()))).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
            findViewById(getResources().getIdentifier("TV_" + i, "id", getPackageName())).setPadding((int) (mtext / 1.5), 0, (int) (mtext / 1.5), 0);
        }

        ((TextView) findViewById(R.id.TV_JugadasM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_GanadasM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_VencidasM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_PerdidasM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_PeorT)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_PeorM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_MejorT)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_MejorM)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);

        ((TextView) findViewById(R.id.TV_JugadasP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_GanadasP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_VencidasP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_PerdidasP)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_MejorPto)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);
        ((TextView) findViewById(R.id.TV_PeorPto)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mtext);

        // Every statistic cell follows the same pattern. Check the sign-in, build a leaderboards
        // client for the last signed-in account, ask for that leaderboard's intent, and start it
        // once the task succeeds. If the task fails, nothing is shown.
        findViewById(R.id.TV_JugadasP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When the player is not signed in, the tap only resets the buttons to the
                    // signed-out state.
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_played_tournaments))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        // Request code 0 is not 1999, so on return
                                        // onActivityResult only re-checks the sign-in and resets
                                        // the buttons if the account is gone.
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // Won tournaments: same flow as the played cell, with a different leaderboard id.
        findViewById(R.id.TV_GanadasP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_won_tournaments))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // The weighted-won cell opens its own leaderboard, which is separate from the plain won
        // count.
        findViewById(R.id.TV_VencidasP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_weighted_won_tournaments))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_PerdidasP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_lost_tournaments))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // The point cells open the best and worst point leaderboards; the pattern is unchanged.
        findViewById(R.id.TV_MejorPto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_best_points))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_PeorPto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_worst_points))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // Round cells start here. Each ...M view opens the matching round leaderboard with the
        // same check, client and request code.
        findViewById(R.id.TV_JugadasM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_played_rounds))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_GanadasM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_won_rounds))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_VencidasM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_weighted_won_rounds))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_PerdidasM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_lost_rounds))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // The best and worst time and move cells each map to their own leaderboard, in the same
        // order as the records shown in actualizacpu.
        findViewById(R.id.TV_MejorM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_fewer_movements))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_MejorT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_best_time))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_PeorM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_more_movements))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        findViewById(R.id.TV_PeorT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getLeaderboardIntent(getString(R.string.leaderboard_worst_time))
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 0);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // Starts the Google sign-in flow. mSignInClicked records the tap, and the result comes
        // back to onActivityResult under code 1999.
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initcpu=0;
                mSignInClicked = true;
                startSignInIntent();
            }
        });

        // Opens the achievements screen with request code 1001, which onActivityResult handles
        // like any non-sign-in code.
        findViewById(R.id.logros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getAchievementsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 1001);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // Opens the list of all leaderboards with request code 1002.
        findViewById(R.id.records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn()) {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext()))
                                .getAllLeaderboardsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, 1002);
                                    }
                                });
                    } else desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

        // Sign-out. Only signOut depends on isSignedIn; desconectabotones follows the if
        // statement, so the buttons switch to the signed-out set on every tap.
        findViewById(R.id.desconectar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSignedIn())
                        signOut(); desconectabotones();
                } catch (SecurityException s){desconectabotones();}
            }
        });

    }

    /**
     * Switches to the signed-out controls after the superclass's own handling. It is called on
     * sign-out, on a failed sign-in check in a click handler, and on a return without a valid
     * sign-in.
     */
    protected void desconectabotones(){
        super.desconectabotones();
        findViewById(R.id.logros).setVisibility(View.GONE);
        findViewById(R.id.records).setVisibility(View.GONE);
        findViewById(R.id.desconectar).setVisibility(View.GONE);
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
    }

    // Captura del intent.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1999 is the sign-in result. Any other code (0, 1001, 1002 or the superclass's own)
        // only re-checks the sign-in and hides the signed-in buttons if the account is no longer
        // available.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1999) {
            // Reads the sign-in outcome from the returned intent. isSignedIn is checked again
            // before Connected, so the buttons switch only when the superclass also sees an
            // account.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.isSuccess()) {
                if (isSignedIn()) Connected();
            } else {
                // On failure the dialog shows the status message from Google. If that message is
                // null or empty, a generic signin_other_error text is shown instead.
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        }else if (!isSignedIn()){ desconectabotones();}
    }

    /**
     * Uses the default games sign-in options. The 1999 code here must match the one
     * onActivityResult tests for.
     */
    private void startSignInIntent() {
        startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), 1999);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toasts are allowed again; mT keeps the last handle so onPause can still cancel it.
        // actualizacpu refreshes the figures each time the screen returns.
        mtoast = true;
        actualizacpu();
    }

    /**
     * Stops new toasts while another screen is in front and cancels one that is still showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        mtoast = false;
        if (mT != null) {mT.cancel();}
    }
}
