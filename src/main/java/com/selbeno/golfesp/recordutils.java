/*
 * Keeps a player's game statistics in three layers and syncs them between SharedPreferences, the
 * Google Play Games leaderboards and a score server reached by HTTP POST. The plain fields hold
 * the totals and records in force, the p-prefixed fields hold values not yet submitted to
 * leaderboards, and the sp-prefixed fields hold values the server has not yet accepted.
 * cguardrecords and cargarecords persist all three layers under a key prefix that is either empty
 * (a device copy) or the player id. After sign-in, Connected resolves the player and getSQL asks
 * the server. Server data jumps initcpu straight to numrec; otherwise a chain of fourteen
 * leaderboard reads runs, each process method merging one statistic, advancing initcpu and
 * starting the next read. Failed reads retry up to maxreint times and then hand over to a Timer,
 * and actualizacpu decides after each step whether to restart, flush pending values or upload.
 */
package com.selbeno.golfesp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient.LeaderboardScores;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * All statistics and chain state below are static, so they are shared by every instance of this
 * activity and outlive any one instance; only the sign-in objects, retry counters and connection
 * flags are per instance.
 */
public class recordutils extends Activity {
    /**
     * Load default for counters and the nothing-pending value of p- and sp-prefixed counters;
     * actpend and actpendSQL only act on counters above it.
     */
    int defrec= 0;
    /**
     * Marker for an unset time or move count: the load default, the value pending times and moves
     * are reset to after a submit, and the value the achievement and merge checks exclude.
     */
    int defrec2= -1;
    /**
     * Marker for an unset worst-points value; a pending worst-points value equal to it is skipped
     * by actpend and by processResultPerPto.
     */
    int defrec3= -1000;
    /**
     * Marker for an unset best-points value; best points are replaced only by lower values, so any
     * real score below 1000 undercuts it.
     */
    int defrec4= 1000;
    /**
     * Play Games id of the signed-in player, set in Connected's player callback; it is also the
     * key prefix of that player's preferences and the username sent to the server. It is empty
     * until that callback runs, and actSQL and guardSQL refuse to send while it is empty.
     */
    static String cplayer="";
    /**
     * -1 until a leaderboard step finds a usable board result, then the index of that first step.
     * actualizacpu restarts the chain with 0 when the first read came after step 0, so every step
     * of the second pass trusts the boards; -1 at the end means no board was read.
     */
    static int leido= -1;
    /**
     * Round figures in force: played, won and lost counts and the best time and moves. They are
     * loaded from preferences, replaced by server JSON in getSQL, and rebuilt from the boards by
     * the process methods.
     */
    static int nman,mangan,manper,mejtmp,mejmov;
    /**
     * Round values not yet sent to leaderboards: deltas for the counters, the pending record
     * itself for best time and moves; 0 or defrec2 means nothing is pending.
     */
    static int pnman,pmangan,pmanper,pmejtmp,pmejmov;
    /**
     * Round values the server has not accepted yet; actpendSQL folds them into the totals, and
     * actSQL and guardSQL reset them to their markers once the server answers 1.
     */
    static int spnman,spmangan,spmanper,spmejtmp,spmejmov;
    /**
     * pertmp and permov go to the worst_time and more_movements boards and mpond to
     * weighted_won_rounds; pmpond is the part of mpond still to be submitted.
     */
    static int pertmp,permov,pmpond,mpond;
    /**
     * Pending worst time and moves, reset to defrec2 after they are submitted.
     */
    static int ppertmp,ppermov;
    /**
     * Sum of pending values computed in Connected; the tournament steps and processResultPV submit
     * only while it is positive.
     */
    static long pparcpu;
    /**
     * Server-pending worst time, worst moves and weighted rounds.
     */
    static int sppertmp,sppermov,spmpond;
    /**
     * Tournament figures in force; mejpto goes to the best_points board and only ever takes lower
     * values.
     */
    static int npar,pargan,parper,mejpto;
    /**
     * Tournament values waiting for their leaderboards, same conventions as the round ones.
     */
    static int pnpar,ppargan,pparper,pmejpto;
    /**
     * Tournament values the server has not accepted yet.
     */
    static int spnpar,sppargan,spparper,spmejpto;
    /**
     * perpto goes to worst_points and pond to weighted_won_tournaments; pperpto and ppond are
     * their pending parts.
     */
    static int perpto,pperpto,pond,ppond;
    /**
     * Server-pending worst points and weighted tournaments.
     */
    static int spperpto,sppond;
    // Current step (0..numrec) of the leaderboard sync chain
    static int initcpu;
    /**
     * Sum of pending round values computed in Connected; steps 4 to 6 only submit while it is
     * positive.
     */
    static long pmancpu;
    /**
     * Reset with initcpu whenever the chain restarts; tim adds it to initcpu to tell whether a
     * retry made progress.
     */
    int initonl=0;
    /**
     * Board totals read at steps 4 and 0, raised to the submitted total; actualizacpu subtracts
     * them from won plus lost to find the new pending played counts.
     */
    static int anman,anpar;
    /**
     * Starts with friends' scores and switches to public scores for good once a centered load
     * fails with a message starting 26703; every centered load reads this shared value.
     */
    static int collection=LeaderboardVariant.COLLECTION_FRIENDS;
    /**
     * Retry count of the current load; actualizacpu, Connected and the timer task set it back to
     * 0, so each step and each timed resume starts with a fresh budget.
     */
    int reintentos;
    /**
     * A load is repeated at once while reintentos stays below this; on reaching it the step goes
     * to tim or, for the 26504 case, may be treated as an empty board.
     */
    public static int	maxreint=3;
    /**
     * actualizacpu rebuilds the played totals when initcpu reaches minrec, after the eight counter
     * steps 0 to 7, and ends the chain at numrec, one past the last step 13.
     */
    static int minrec=8,numrec=14;
    /**
     * The single retry timer; tim schedules only while it is null, and both the task and onPause
     * cancel and clear it.
     */
    static Timer timer3  ;
    MyTimerTask3 myTimerTask3;
    /**
     * Set by Connected and cleared in onPause, so onResume and the silent sign-in callback call
     * Connected once per resume.
     */
    boolean conectado=false;
    /**
     * True once getSQL has loaded the player's row; guardrecords then updates the row (actSQL)
     * instead of inserting one (guardSQL), and actualizacpu neither restarts nor flushes the
     * finished chain.
     */
    boolean sqldat=false;
    static String msgad="";
    private GoogleSignInClient mGoogleSignInClient;
    GoogleSignInOptions signInOptions;
    static InterstitialAd interstitial,interstitial4;
    /**
     * Timer period in milliseconds chosen by tim: 10000 after progress, 61000 when none was made.
     */
    int delay=10000;
    /**
     * initonl + initcpu at the last scheduling; starting at -1 makes the first retry take the
     * short delay.
     */
    int antinit=-1;
    // Base address of the score server (GE_GET, GE_INS, GE_UPD)
    static String urlSQL="https://www.scores.example/php/";

    /**
     * Debug hook taking a message and a flag; its body is empty and it is protected, so the many
     * calls to it only do something if a subclass overrides it.
     */
    protected void Depuracion2(String Mensaje,boolean pto){
    }

    /**
     * Saves every record twice: under the empty device prefix and, once the player is known, under
     * the player id. Only when ini is true, the chain has reached numrec and the user is signed in
     * are the totals also uploaded. The upload updates the server row when getSQL found one and
     * inserts a row otherwise. The server reply handlers pass false, so a reply never triggers
     * another upload.
     */
    public void guardrecords(boolean ini) {
        cguardrecords( "");
        if (!cplayer.equals("")) {
            cguardrecords( cplayer);
            // Waiting for numrec means every statistic has either been rebuilt from a board or
            // loaded from the server before it is sent.
            if (initcpu == numrec) {
                if (ini&&isSignedIn()) {
                    if (sqldat)new actSQL().execute(cplayer);
                    else new guardSQL().execute(cplayer);
                }
            }
        }
    }

    /**
     * Writes all 42 statistics under the fich prefix in three key families: Records_ for totals,
     * RecordsP_ for leaderboard-pending values and RecordsS_ for server-pending values.
     * cargarecords reads the same key names, so a key changed here must be changed there too.
     */
    public void cguardrecords(String fich){
        SharedPreferences GolfEsp = getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
        SharedPreferences.Editor ultimoPunt = GolfEsp.edit();
        // A key is the prefix plus family and name, so an empty fich gives the device copy and a
        // player id gives that player's own copy.
        ultimoPunt.putInt(fich+"Records_Manos", nman);
        ultimoPunt.putInt(fich+"Records_Mganadas", mangan);
        ultimoPunt.putInt(fich+"Records_Mperdidas", manper);
        ultimoPunt.putInt(fich+"Records_mejtmp", mejtmp);
        ultimoPunt.putInt(fich+"Records_mejmov", mejmov);
        ultimoPunt.putInt(fich+"Records_pertmp", pertmp);
        ultimoPunt.putInt(fich+"Records_permov", permov);
        ultimoPunt.putInt(fich+"Records_Mponderadas", mpond);
        ultimoPunt.putInt(fich+"RecordsP_Manos", pnman);
        ultimoPunt.putInt(fich+"RecordsP_Mganadas", pmangan);
        ultimoPunt.putInt(fich+"RecordsP_Mperdidas", pmanper);
        ultimoPunt.putInt(fich+"RecordsP_mejtmp", pmejtmp);
        ultimoPunt.putInt(fich+"RecordsP_mejmov", pmejmov);
        ultimoPunt.putInt(fich+"RecordsP_pertmp", ppertmp);
        ultimoPunt.putInt(fich+"RecordsP_permov", ppermov);
        ultimoPunt.putInt(fich+"RecordsP_Mponderadas", pmpond);
        ultimoPunt.putInt(fich+"Records_Partidas", npar);
        ultimoPunt.putInt(fich+"Records_Pganadas", pargan);
        ultimoPunt.putInt(fich+"Records_Pperdidas", parper);
        ultimoPunt.putInt(fich+"Records_mejpto", mejpto);
        ultimoPunt.putInt(fich+"Records_perpto", perpto);
        ultimoPunt.putInt(fich+"Records_Pponderadas", pond);
        ultimoPunt.putInt(fich+"RecordsP_Partidas", pnpar);
        ultimoPunt.putInt(fich+"RecordsP_Pganadas", ppargan);
        ultimoPunt.putInt(fich+"RecordsP_Pperdidas", pparper);
        ultimoPunt.putInt(fich+"RecordsP_mejpto", pmejpto);
        ultimoPunt.putInt(fich+"RecordsP_perpto", pperpto);
        ultimoPunt.putInt(fich+"RecordsP_Pponderadas", ppond);
        ultimoPunt.putInt(fich+"RecordsS_Manos", spnman);
        ultimoPunt.putInt(fich+"RecordsS_Mganadas", spmangan);
        ultimoPunt.putInt(fich+"RecordsS_Mperdidas", spmanper);
        ultimoPunt.putInt(fich+"RecordsS_mejtmp", spmejtmp);
        ultimoPunt.putInt(fich+"RecordsS_mejmov", spmejmov);
        ultimoPunt.putInt(fich+"RecordsS_pertmp", sppertmp);
        ultimoPunt.putInt(fich+"RecordsS_permov", sppermov);
        ultimoPunt.putInt(fich+"RecordsS_Mponderadas", spmpond);
        ultimoPunt.putInt(fich+"RecordsS_Partidas", spnpar);
        ultimoPunt.putInt(fich+"RecordsS_Pganadas", sppargan);
        ultimoPunt.putInt(fich+"RecordsS_Pperdidas", spparper);
        ultimoPunt.putInt(fich+"RecordsS_mejpto", spmejpto);
        ultimoPunt.putInt(fich+"RecordsS_perpto", spperpto);
        ultimoPunt.putInt(fich+"RecordsS_Pponderadas", sppond);
        // commit writes synchronously, so the values are stored before guardrecords goes on to
        // start an upload.
        ultimoPunt.commit();
    }

    /**
     * Loads the fich-prefixed records into the static fields. Totals always load, with defaults 0
     * for counters, -1 for times and moves, 1000 for best and -1000 for worst points. Pending and
     * server-pending values load only for the device copy or for a player other than a nonempty
     * one saved under "cplayer"; loading the saved player again keeps the pending values already
     * in memory.
     */
    public void cargarecords(SharedPreferences GolfEsp,String fich,boolean act) {
        nman = GolfEsp.getInt(fich+"Records_Manos", defrec);
        mangan = GolfEsp.getInt(fich+"Records_Mganadas", defrec);
        manper = GolfEsp.getInt(fich+"Records_Mperdidas", defrec);
        mejtmp = GolfEsp.getInt(fich+"Records_mejtmp", defrec2);
        mejmov = GolfEsp.getInt(fich+"Records_mejmov", defrec2);
        pertmp = GolfEsp.getInt(fich+"Records_pertmp", defrec2);
        permov = GolfEsp.getInt(fich+"Records_permov", defrec2);
        mpond = GolfEsp.getInt(fich+"Records_Mponderadas", defrec);
        Depuracion2( "mpond:" + mpond,false);
        npar = GolfEsp.getInt(fich+"Records_Partidas", defrec);
        pargan = GolfEsp.getInt(fich+"Records_Pganadas", defrec);
        parper = GolfEsp.getInt(fich+"Records_Pperdidas", defrec);
        Depuracion2( "c:" + parper,false);
        mejpto = GolfEsp.getInt(fich+"Records_mejpto", defrec4);
        perpto = GolfEsp.getInt(fich+"Records_perpto", defrec3);
        pond = GolfEsp.getInt(fich+"Records_Pponderadas", defrec);
        Depuracion2( "pond:" + pond,false);
        // Id saved by Connected's player callback the last time a player was resolved; empty on a
        // device where that never happened.
        String gsplayer= GolfEsp.getString("cplayer", "");
        // True for the device copy, or for a player id that differs from a nonempty saved id.
        if (fich.equals("")||(!fich.equals(gsplayer)&&!gsplayer.equals(""))) {
            Depuracion2( "lee_pend:"+fich,false);
            // A missing pending key defaults to the total just loaded, so the whole total counts
            // as pending: with 12 rounds stored and no RecordsP_Manos key, pnman is 12 and step 4
            // computes nman as the board value plus 12.
            pnman = GolfEsp.getInt(fich+"RecordsP_Manos", nman);
            pmangan = GolfEsp.getInt(fich+"RecordsP_Mganadas", mangan);
            pmanper = GolfEsp.getInt(fich+"RecordsP_Mperdidas", manper);
            pmejtmp = GolfEsp.getInt(fich+"RecordsP_mejtmp", mejtmp);
            pmejmov = GolfEsp.getInt(fich+"RecordsP_mejmov", mejmov);
            ppertmp = GolfEsp.getInt(fich+"RecordsP_pertmp", pertmp);
            ppermov = GolfEsp.getInt(fich+"RecordsP_permov", permov);
            pmpond = GolfEsp.getInt(fich+"RecordsP_Mponderadas", mpond);
            Depuracion2( "pmpond:" + pmpond,false);
            pnpar = GolfEsp.getInt(fich+"RecordsP_Partidas", npar);
            ppargan = GolfEsp.getInt(fich+"RecordsP_Pganadas", pargan);
            pparper = GolfEsp.getInt(fich+"RecordsP_Pperdidas", parper);
            pmejpto = GolfEsp.getInt(fich+"RecordsP_mejpto", mejpto);
            pperpto = GolfEsp.getInt(fich+"RecordsP_perpto", perpto);
            ppond = GolfEsp.getInt(fich+"RecordsP_Pponderadas", pond);
            Depuracion2( "ppond:" + ppond,false);
            // Server-pending values fall back to their markers instead of the totals, so a missing
            // key means nothing is waiting for the server.
            spnman = GolfEsp.getInt(fich+"RecordsS_Manos", defrec);
            spmangan = GolfEsp.getInt(fich+"RecordsS_Mganadas", defrec);
            spmanper = GolfEsp.getInt(fich+"RecordsS_Mperdidas", defrec);
            spmejtmp = GolfEsp.getInt(fich+"RecordsS_mejtmp", defrec2);
            spmejmov = GolfEsp.getInt(fich+"RecordsS_mejmov", defrec2);
            sppertmp = GolfEsp.getInt(fich+"RecordsS_pertmp", defrec2);
            sppermov = GolfEsp.getInt(fich+"RecordsS_permov", defrec2);
            spmpond = GolfEsp.getInt(fich+"RecordsS_Mponderadas", defrec);
            spnpar = GolfEsp.getInt(fich+"RecordsS_Partidas", defrec);
            sppargan = GolfEsp.getInt(fich+"RecordsS_Pganadas", defrec);
            spparper = GolfEsp.getInt(fich+"RecordsS_Pperdidas", defrec);
            spmejpto = GolfEsp.getInt(fich+"RecordsS_mejpto", defrec4);
            spperpto = GolfEsp.getInt(fich+"RecordsS_perpto", defrec3);
            sppond = GolfEsp.getInt(fich+"RecordsS_Pponderadas", defrec);
        }
        // Loading another player's records while the chain is unfinished feeds them into
        // actualizacpu straight away; actualizacpu's own reload passes act false, so it never
        // fires from there.
        if (!fich.equals("")&&!fich.equals(gsplayer)&&(initcpu !=numrec)&&act)
        {actualizacpu();Depuracion2( "act_carga",false);}
    }

    /**
     * Starts syncing after sign-in. It loads the device copy if no chain has run, clears sqldat,
     * shows Play Games popups at the top of the content view and asks for the current player. The
     * player callback loads that player's records, saves the id and queries the server. Meanwhile
     * a fresh start (initcpu 0) resets leido and computes the pending sums that gate board
     * submits, while a chain interrupted by onPause resumes at its current step through recactl.
     */
    public void Connected() {
        final SharedPreferences GolfEsp = getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
        if (initcpu==0)cargarecords(GolfEsp,"",true);
        conectado=true;
        sqldat=false;
        GamesClient gamesClient = Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this));
        gamesClient.setViewForPopups(findViewById(android.R.id.content));
        gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Empty until the callback below sets it; in the meantime actSQL and guardSQL refuse to
        // send, and the own-score checks of the process methods do not match.
        cplayer="";
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // The player is requested only when the last account already holds the games scopes;
        // otherwise cplayer stays empty.
        if (GoogleSignIn.hasPermissions(googleSignInAccount,
                signInOptions.getScopeArray())) {
            Games.getPlayersClient(this, googleSignInAccount).getCurrentPlayer()
                    .addOnSuccessListener(new OnSuccessListener<Player>() {
                        @Override
                        public void onSuccess(Player player) {
                            cplayer = player.getPlayerId();
                            // A reconnect in the middle of the chain skips this, leaving the
                            // totals the chain is rebuilding untouched; before or after the chain
                            // it reloads and asks the server.
                            if (initcpu==0||initcpu==numrec) {
                                cargarecords(GolfEsp, cplayer, true);
                                SharedPreferences.Editor ultimoPunt = GolfEsp.edit();
                                ultimoPunt.putString("cplayer", cplayer);
                                ultimoPunt.commit();
                                // getSQL decides whether the totals come from the server or from
                                // the leaderboard chain.
                                new getSQL(recordutils.this).execute(cplayer);
                            }
                        }
                    });
        }
        // initcpu is already 0 here; the block resets the rest of the chain state for a fresh
        // pass.
        if (initcpu==0) {
            initcpu=0;initonl=0;
            leido= -1;
            // A positive result means some round value is pending, and pnman is added only when
            // positive. Example: pnman 0, pmangan 2, pmanper 1 and pmpond 0 give 3, so steps 4 to
            // 6 may submit.
            if(pnman>0)pmancpu=pnman+pmangan+pmanper+pmpond;else pmancpu=pmangan+pmanper+pmpond;
            // Same sum for tournaments, built from pnpar, ppargan, pparper and pmpond: 1, 0, 1 and
            // 0 give 2.
            if(pnpar>0)pparcpu=pnpar+ppargan+pparper+pmpond;else pparcpu=ppargan+pparper+pmpond;
            reintentos=0;
        } else recactl();
    }

    /**
     * Timer callback that resumes the current step once. It zeroes reintentos, has recact request
     * the player's own score at initcpu, and cancels its timer, so the periodic schedule fires a
     * single time.
     */
    class MyTimerTask3 extends TimerTask {
        public void run() {
            // onPause can null timer3 on the UI thread while this runs, so the timer is read once
            Timer timer = timer3;
            if (timer != null) {
                // A fresh retry budget lets the own-score load try again up to maxreint times
                // before tim is called anew.
                reintentos=0;
                recact();
                timer.cancel();
                timer3 = null;
            }
        }
    }

    /**
     * Asks the server for the player's stored row. A JSON reply replaces the totals on the main
     * thread, sets sqldat and jumps initcpu to numrec, so no leaderboard steps run. It then merges
     * the server-pending values, refreshes achievements and calls actualizacpu. Without usable
     * data, onPostExecute starts the leaderboard chain, but only if it has not started yet.
     */
    class getSQL extends AsyncTask<String, Void, String> {
        private Context context;
        /**
         * The context is kept for the achievement clients used inside the main-thread runnable.
         */
        public getSQL(Context context) {
            this.context = context;
        }

        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {
                // The id comes from the parameter, the value captured when the task started, not
                // from the static field Connected may clear again.
                String cplayer = params[0];
                String data = URLEncoder.encode("username", "UTF-8") + "="
                        + URLEncoder.encode(cplayer, "UTF-8");
                Depuracion2("PG_sql_get_1:" + data,false);
                URL url = new URL(urlSQL+"GE_GET.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                // Enabling output makes HttpURLConnection send the form body as a POST.
                urlConnection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                Depuracion2("PG_sql_w",false);
                // Only the first reply line is read, so the JSON must arrive on a single line; an
                // empty reply gives line null.
                if ((line = reader.readLine()) != null)
                { Depuracion2("PG_sql_line:"+line,false);sb.append(line); }

                // Skipped when the reply was empty or sqldat is already set; the else branch then
                // returns null.
                if (line != null && !sqldat)
                {
                    final JSONObject Json = new JSONObject(sb.toString());
                    // The figures are shared with the leaderboard chain, so they are set on the UI thread
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A missing or non-integer key throws before sqldat and initcpu
                            // change; the catch clears sqldat, so onPostExecute, which runs after
                            // this runnable, can still start the chain.
                            try {
                            // These JSON keys are the same names actSQL and guardSQL send, so a
                            // row they wrote reads back into the same fields.
                            npar= Json.getInt("PJP");
                            pargan= Json.getInt("PGP"); parper= Json.getInt("PPP");pond= Json.getInt("PVP");
                            nman= Json.getInt("PJ");
                            mangan= Json.getInt("PG"); manper= Json.getInt("PP");mpond= Json.getInt("PV");
                            mejpto= Json.getInt("MejPto"); mejmov= Json.getInt("MejMov"); mejtmp= Json.getInt("MejTmp");
                            perpto= Json.getInt("PerPto");permov= Json.getInt("PerMov");pertmp= Json.getInt("PerTmp");
                            // numrec marks the chain as finished, so the leaderboard steps ignore
                            // late results and guardrecords(true) may upload.
                            sqldat=true;
                            initcpu=numrec;
                            // Local play not yet on the server is added on top of the server
                            // totals and uploaded if anything was pending.
                            actpendSQL();
                            if (isSignedIn()) {
                                // Progress of the incremental achievement is set to mpond, but
                                // only after at least one won round.
                                if (mangan>0) {
                                    Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                            .setStepsImmediate(getString(R.string.achievement_win_200_weighted_rounds), mpond);
                                }
                                // Needs at least 200 rounds with mpond above half of nman; the
                                // division is integer, so with nman 201 mpond must exceed 100.
                                if (nman>=200&&mpond>(nman/2)) {
                                    Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                            .unlockImmediate(getString(R.string.achievement_win_50p_weighted_rounds));
                                }
                                // Each time limit unlocks on its own, so a 28-second best unlocks
                                // all three of these achievements; the defrec2 check keeps an
                                // unset time of -1 from counting.
                                if (mejtmp<=30&&mejtmp!=defrec2) {
                                    Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                            .unlockImmediate(getString(R.string.achievement_less_than_30_seconds));
                                }
                                if (mejtmp<=45&&mejtmp!=defrec2) {
                                    Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                            .unlockImmediate(getString(R.string.achievement_less_than_45_seconds));
                                }
                                if (mejtmp<=60&&mejtmp!=defrec2) {
                                    Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                            .unlockImmediate(getString(R.string.achievement_less_than_60_seconds));
                                }
                            }
                            // With sqldat true and initcpu at numrec, actualizacpu here only
                            // resets reintentos.
                            actualizacpu();
                            } catch (Exception e) {sqldat=false;}
                        }
                    });
                    reader.close();
                    return sb.toString();
                }
                else{
                    reader.close();
                    return null;
                }
            } catch (Exception e) {
                // A network or encoding failure clears sqldat, so onPostExecute may start the
                // chain.
                sqldat=false;
                return "Exception2: " + e.getMessage();
            } finally {
                // The connection is closed on every path, including the early returns.
                if (urlConnection != null)  urlConnection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The parse runnable was queued on the main thread before this result, so a successful
            // parse has already set sqldat here. The chain starts only when neither the server
            // data nor an earlier start has moved initcpu.
            if (!sqldat&&initcpu==0){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A SecurityException from the Games client signs the user out instead
                            // of starting the chain.
                            try {lPJP();} catch (SecurityException se) {desconectabotones();}
                        }
                    });}
        }
    }

    /**
     * Sends every total to the server's update script as url-encoded form fields with VC fixed at
     * 6. A reply of exactly 1 clears the server-pending values, submits the leaderboard-pending
     * ones when the chain is finished, and saves without uploading again.
     */
    class actSQL extends AsyncTask<String, Void, String> {

        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {

                String cplayer = params[0];
                String data;
                // An empty id sends nothing; the error text is not "1", so the server-pending
                // values are kept.
                if (cplayer.equals(""))    {
                    Depuracion2("Error_cplayer_upd",false);
                    return "Error_cplayer_upd";
                }
                data = URLEncoder.encode("username", "UTF-8") + "="
                        + URLEncoder.encode(cplayer, "UTF-8");
                // VC is always sent as 6.
                data = data + "&"
                        + URLEncoder.encode("VC", "UTF-8") + "="
                        + URLEncoder.encode(Integer.toString(6), "UTF-8");
                // Each int total is sent as its decimal text; the field names match the JSON keys
                // getSQL reads back.
                data = data + "&"
                        + URLEncoder.encode("PJP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(npar), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PGP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pargan), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PPP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(parper), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PVP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pond), "UTF-8");

                data = data + "&"
                        + URLEncoder.encode("PJ", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(nman), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PG", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mangan), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(manper), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PV", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mpond), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejPto", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejpto), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejTmp", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejtmp), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejMov", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejmov), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerPto", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(perpto), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerTmp", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pertmp), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerMov", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(permov), "UTF-8");
                // Same body as guardSQL, sent to the update script.
                URL url = new URL(urlSQL+"GE_UPD.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(data);
                wr.flush();
                // Reading the input stream sends the request and waits for the server's reply.
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                if ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                reader.close();
                return sb.toString();
            } catch (Exception e) {
                Depuracion2("Exception2(actSQL_rec): " + e.getMessage(),false);
                return "Exception2: " + e.getMessage();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Depuracion2("actSQL_rec:" + result,false);
            // Only a reply of exactly 1 counts as accepted; any other reply or an exception text
            // leaves the server-pending values for the next upload.
            if (result.equals("1") ){
                spnpar =defrec;sppargan =defrec;spparper =defrec;
                spnman =defrec;spmangan =defrec;spmanper =defrec;
                spmejtmp =defrec2;spmejmov =defrec2;
                sppertmp =defrec2;sppermov =defrec2;
                spmpond =defrec;spmejpto =defrec4;
                spperpto =defrec3;sppond =defrec;
                // Once the chain is finished, the leaderboard-pending values are flushed too.
                if (initcpu==numrec)actpend();
                // false keeps this save from starting another upload.
                guardrecords( false);
            }
        }
    }


    /**
     * Inserts a new row through the server's insert script with the same fields as actSQL;
     * guardrecords uses it while sqldat is false. A reply of 1 clears the server-pending values
     * and saves, but unlike actSQL does not flush the leaderboard-pending ones.
     */
    class guardSQL extends AsyncTask<String, Void, String> {

        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {

                String cplayer = params[0];
                String data;
                // An empty id sends nothing, and the reply handler keeps the server-pending
                // values.
                if (cplayer.equals(""))    {
                    Depuracion2("Error_cplayer",false);
                    return "Error_cplayer";
                }
                data = URLEncoder.encode("username", "UTF-8") + "="
                        + URLEncoder.encode(cplayer, "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("VC", "UTF-8") + "="
                        + URLEncoder.encode(Integer.toString(6), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PJP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(npar), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PGP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pargan), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PPP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(parper), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PVP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pond), "UTF-8");

                data = data + "&"
                        + URLEncoder.encode("PJ", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(nman), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PG", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mangan), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PP", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(manper), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PV", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mpond), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejPto", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejpto), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejTmp", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejtmp), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("MejMov", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(mejmov), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerPto", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(perpto), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerTmp", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(pertmp), "UTF-8");
                data = data + "&"
                        + URLEncoder.encode("PerMov", "UTF-8") + "="
                        + URLEncoder.encode(Long.toString(permov), "UTF-8");
                // Same body as actSQL, sent to the insert script.
                URL url = new URL(urlSQL+"GE_INS.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(data);
                wr.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                if ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                reader.close();
                return sb.toString();
            } catch (Exception e) {
                return "Exception2: " + e.getMessage();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Depuracion2("PG_sql_g2:" + result,false);
            // Only an exact 1 resets the server-pending values to their markers.
            if (result.equals("1") ){
                Depuracion2("PG_sql_g_ok:" + result,false);
                spnpar =defrec;sppargan =defrec;spparper =defrec;
                spnman =defrec;spmangan =defrec;spmanper =defrec;
                spmejtmp =defrec2;spmejmov =defrec2;
                sppertmp =defrec2;sppermov =defrec2;
                spmpond =defrec;spmejpto =defrec4;
                spperpto =defrec3;sppond =defrec;
                // Saved with false, so no new upload follows.
                guardrecords( false);
            }
        }
    }

    /**
     * Step 0: loads the one score centered on the player from the played_tournaments board for the
     * current collection, forcing a reload, and passes the list to processResultPJP. It is also
     * how actualizacpu and getSQL start a pass.
     */
    private void lPJP() {
        Depuracion2("lPJP_v",false);
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_played_tournaments), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        Depuracion2("lPJP_S",false);
                        processResultPJP(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Depuracion2("lPJP_e:"+e,false);
                        // A message starting 26703 is not counted as a retry: collection becomes
                        // public for every later centered load and this step loads again.
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPJP();
                        }else{
                            reintentos++;
                            Depuracion2("lPJP_r:"+reintentos,false);
                            // At the last allowed try with a message starting 26504, the step
                            // advances as if the board were empty, provided nman is still 0; this
                            // branch calls neither a retry nor tim.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&nman==defrec) processResultPJP(null, null, false,false);
                            }
                            else{
                                // Below maxreint the centered load repeats at once; after that tim
                                // schedules an own-score retry.
                                if (isSignedIn()&&reintentos<maxreint)lPJP();else tim();}}
                    }
                });
    }

    /**
     * Step 0 fallback that reads the player's own public played_tournaments score. The process
     * methods call it when a centered list starts with another player, and the timer uses it to
     * resume.
     */
    private void iPJP() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_played_tournaments),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        // A result is passed as a single score; a null one uses up a retry like a
                        // failure does.
                        if (leaderboardScore != null){
                            processResultPJP(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPJP();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Every failure counts, with no special message codes; at maxreint the
                        // step waits for tim.
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPJP();else tim();
                    }
                });
   }

    /**
     * Step 4: centered played_rounds score for processResultPJ. Failures follow lPJP: 26703
     * switches to public, 26504 at the last try counts as an empty board only with nman at 0, and
     * others retry and then use tim.
     */
    private void lPJ() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_played_rounds), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPJ(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The collection switch is shared, so once it happens the remaining steps
                        // also load public scores.
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPJ();
                        }else{
                            reintentos++;
                            // The empty-board fallback for played rounds is keyed on nman still
                            // being 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&nman==defrec) processResultPJ(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPJ();else tim();}}
                    }
                });
    }

    /**
     * Step 4 fallback: the player's own public played_rounds score goes to processResultPJ, with
     * null results and failures retried up to maxreint and then given to tim.
     */
    private void iPJ() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_played_rounds),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        // A non-null wrapper is passed on even if it holds no score;
                        // processResultPJ then adds nothing from the board.
                        if (leaderboardScore != null){
                            processResultPJ(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPJ();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPJ();else tim();
                    }
                });
    }

    /**
     * Called after every step, from getSQL and from cargarecords. At the end of a chain without
     * server data, a first read after step 0 restarts the chain with leido 0, leido 0 submits what
     * is pending and saves with upload, and leido -1 reloads the player's records. Right after
     * step 7, on a pass whose first read was step 0, played totals are rebuilt from won plus lost,
     * achievements refreshed, pending values submitted and records saved.
     */
    public void actualizacpu() {
        // Each step and each resume starts with a fresh retry budget.
        reintentos=0;
        Depuracion2("act:" + initcpu,false);
        // With sqldat set the server already supplied the totals, so nothing is restarted or
        // flushed.
        if (initcpu == numrec && !sqldat) {
            // The first read came after step 0, so earlier steps merged without board data; a
            // second pass from step 0 lets every step treat the boards as read.
            if (leido >0) {
                // leido 0 marks the second pass, so this branch cannot repeat, and initonl is
                // reset with initcpu for tim's progress check.
                initcpu=0;initonl=0;reintentos=0;leido=0;
                try{ lPJP();} catch (SecurityException se) {desconectabotones();}
            }else{
                // All steps were trusted, so the remaining pending values go out and the totals
                // are saved and uploaded.
                if (leido==0) {
                    actpend();
                    guardrecords( true);
                } else if (leido == -1) {
                    SharedPreferences GolfEsp=getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
                    cargarecords(GolfEsp,cplayer,false);
                }
            }
        } else {
            // minrec is reached right after the weighted rounds step, before the record steps.
            if (initcpu == minrec) {
                if (leido == 0) {
                    // Played rounds become won plus lost, and the new pending delta is that minus
                    // the board total: 30 won and 12 lost give 42, and with anman 40, pnman is 2.
                    pnman = (mangan+manper)-anman;nman=mangan+manper;
                    // Played tournaments are only raised this way, never lowered.
                    if (npar<pargan+parper) {pnpar = (pargan+parper )-anpar;npar=pargan+parper;}
                    if (isSignedIn()) {
                    // The same achievement rules as in getSQL, applied to the rebuilt totals.
                    if (nman>=200&&mpond>(nman/2))
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .unlockImmediate(getString(R.string.achievement_win_50p_weighted_rounds));
                    if (mangan>0)
                        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .setStepsImmediate(getString(R.string.achievement_win_200_weighted_rounds), mpond);
                    }
                    actpend();
                    guardrecords( false);
                } }
        }
    }

    /**
     * Submits every leaderboard-pending value at once and resets each to its nothing-pending
     * marker. Counters submit their full total (npar, not pnpar), while best and worst values
     * submit the pending value itself. When signed out nothing is submitted or cleared, so the
     * values stay for a later call.
     */
    protected void actpend() {
        if (isSignedIn()) {
            // A positive delta means new play since the last submit; the total is sent because the
            // board holds totals.
            if(pnpar>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_played_tournaments),npar);
                pnpar=0;
            }
            if(ppargan>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_won_tournaments),pargan);
                ppargan=0;
            }
            if(pparper>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_lost_tournaments),parper);
                pparper=0;
            }
            if(ppond>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_weighted_won_tournaments),pond);
                ppond=0;
            }
            // Points use their own markers, 1000 and -1000, because 0 could be a real score.
            if(pmejpto!=defrec4){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_best_points),pmejpto);
                pmejpto=defrec4;
            }
            if(pperpto!=defrec3){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_worst_points),pperpto);
                pperpto=defrec3;
            }

            if(pnman>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_played_rounds),nman);
                pnman=0;
            }
            if(pmangan>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_won_rounds),mangan);
                pmangan=0;
            }
            if(pmanper>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_lost_rounds),manper);
                pmanper=0;
            }
            if(pmpond>0){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_weighted_won_rounds),mpond);
                pmpond=0;
            }
            // Times and moves use -1 as nothing pending.
            if(pmejtmp!=defrec2){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_best_time),pmejtmp);
                pmejtmp=defrec2;
            }
            if(ppertmp!=defrec2){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_worst_time),ppertmp);
                ppertmp=defrec2;
            }
            if(pmejmov!=defrec2){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_fewer_movements),pmejmov);
                pmejmov=defrec2;
            }
            if(ppermov!=defrec2){
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .submitScore(getString(R.string.leaderboard_more_movements),ppermov);
                ppermov=defrec2;
            }
        }
    }
    // Merges the locally pending server deltas into the records and uploads them if anything changed
    protected void actpendSQL() {
        // i becomes 1 when any total changed, which decides whether an upload follows.
        int i=0;
        if(spnpar>0){
            npar=npar+spnpar;i=1;
        }
        if(sppargan>0){
            pargan=pargan+sppargan;i=1;
        }
        if(spparper>0){
            parper=parper+spparper;i=1;
        }
        if(sppond>0){
            pond=pond+sppond;i=1;
        }
        if(spnman>0){
            nman=nman+spnman;i=1;
        }
        if(spmangan>0){
            mangan=mangan+spmangan;i=1;
        }
        if(spmanper>0){
            manper=manper+spmanper;i=1;
        }
        if(spmpond>0){
            mpond=mpond+spmpond;i=1;
        }
        // Best points take the server-pending value only when it is set and lower.
        if(spmejpto!=defrec4&&spmejpto<mejpto){
            mejpto=spmejpto;i=1;
        }
        // Worst points take the server-pending value only when it is set and higher.
        if(spperpto!=defrec3&&spperpto>perpto){
            perpto=spperpto;i=1;
        }
        // Best time is replaced when the pending time is lower or none is stored: mejtmp 50 and
        // spmejtmp 42 give 42.
        if(spmejtmp!=defrec2&&(spmejtmp<mejtmp||mejtmp==defrec2)){
            mejtmp=spmejtmp;i=1;
        }
        if(sppertmp!=defrec2&&sppertmp>pertmp){
            pertmp=sppertmp;i=1;
        }
        if(spmejmov!=defrec2&&(spmejmov<mejmov||mejmov==defrec2)){
            mejmov=spmejmov;i=1;
        }
        if(sppermov!=defrec2&&sppermov>permov){
            permov=sppermov;i=1;
        }
        // An update is sent because getSQL has just read the player's row; the sp values are reset
        // only when the server answers 1.
        if (i==1) { new actSQL().execute(cplayer); }
    }

    /**
     * Step 5: centered won_rounds score for processResultPG, with the same 26703 switch, 26504
     * fallback and retry budget as the other centered loads.
     */
    private void lPG() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_won_rounds), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPG(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPG();
                        }else{
                            reintentos++;
                            // The empty-board fallback here requires mangan still at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&mangan==defrec) processResultPG(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPG();else tim();}}
                    }
                });
    }

    /**
     * Step 5 fallback reading the player's own public won_rounds score; retries and timer as in
     * iPJ.
     */
    private void iPG() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_won_rounds),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPG(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPG();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPG();else tim();
                    }
                });
    }

    /**
     * Step 1: centered won_tournaments score for processResultPGP, reached from step 0; failure
     * handling matches lPJP.
     */
    private void lPGP() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_won_tournaments), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPGP(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPGP();
                        }else{
                            reintentos++;
                            // Here the empty-board fallback requires mangan at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&mangan==defrec) processResultPGP(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPGP();else tim();}}
                    }
                });
    }

    /**
     * Step 1 fallback reading the player's own public won_tournaments score.
     */
    private void iPGP() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_won_tournaments),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPGP(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPGP();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPGP();else tim();
                    }
                });
    }

    /**
     * Step 6: centered lost_rounds score for processResultPP, reached from step 5.
     */
    private void lPP() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_lost_rounds), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPP(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPP();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires manper still at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&manper==defrec) processResultPP(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPP();else tim();}}
                    }
                });
    }

    /**
     * Step 6 fallback reading the player's own public lost_rounds score.
     */
    private void iPP() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_lost_rounds),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPP(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPP();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPP();else tim();
                    }
                });
    }

    /**
     * Step 2: centered lost_tournaments score for processResultPPP, reached from step 1.
     */
    private void lPPP() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_lost_tournaments), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPPP(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPPP();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires manper at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&manper==defrec) processResultPPP(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPPP();else tim();}}
                    }
                });
    }

    /**
     * Step 2 fallback reading the player's own public lost_tournaments score.
     */
    private void iPPP() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_lost_tournaments),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPPP(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPPP();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPPP();else tim();
                    }
                });
    }

    /**
     * Step 7: centered weighted_won_rounds score for processResultPV; the step after it reaches
     * minrec, where actualizacpu rebuilds the played totals.
     */
    private void lPV() {
        Depuracion2("lPV_1",false);
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_weighted_won_rounds), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        Depuracion2("lPV_r",false);
                        processResultPV(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Depuracion2("lPV_e",false);
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPV();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires pond still at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                if (isSignedIn()&&pond==defrec) processResultPV(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPV();else tim();}}
                    }
                });
    }

    /**
     * Step 7 fallback reading the player's own public weighted_won_rounds score.
     */
    private void iPV() {
        Depuracion2("iPV_1",false);
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_weighted_won_rounds),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        Depuracion2("iPV_2",false);
                        // A null wrapper counts as a retry; after maxreint the step waits for tim.
                        if (leaderboardScore != null){
                            Depuracion2("iPV_3",false);
                            processResultPV(null, leaderboardScore,false, true);
                        }
                        else {
                            Depuracion2("iPV_4",false);
                            reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPV();else tim();}
                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Depuracion2("iPV_e",false);
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPV();else tim();
                    }
                });
    }

    /**
     * Step 3: centered weighted_won_tournaments score for processResultPVP, reached from step 2.
     */
    private void lPVP() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_weighted_won_tournaments), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPVP(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPVP();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires pond at 0.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                if (isSignedIn()&&pond==defrec) processResultPVP(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPVP();else tim();}}
                    }
                });
    }

    /**
     * Step 3 fallback reading the player's own public weighted_won_tournaments score.
     */
    private void iPVP() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_weighted_won_tournaments),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPVP(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPVP();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPVP();else tim();
                    }
                });
    }

    /**
     * Step 10: centered best_time score for processResultMejTmp, reached from step 9.
     */
    private void lMejTmp() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_best_time), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultMejTmp(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lMejTmp();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires mejtmp still unset at defrec2.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&mejtmp==defrec2) processResultMejTmp(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lMejTmp();else tim();}}
                    }
                });
    }

    /**
     * Step 10 fallback reading the player's own public best_time score.
     */
    private void iMejTmp() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_best_time),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultMejTmp(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iMejTmp();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iMejTmp();else tim();
                    }
                });
    }

    /**
     * Step 11: centered worst_time score for processResultPerTmp, reached from step 10.
     */
    private void lPerTmp() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_worst_time), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPerTmp(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPerTmp();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires pertmp still unset at defrec2.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&pertmp==defrec2) processResultPerTmp(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPerTmp();else tim();}}
                    }
                });
    }

    /**
     * Step 11 fallback reading the player's own public worst_time score.
     */
    private void iPerTmp() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_worst_time),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPerTmp(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPerTmp();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPerTmp();else tim();
                    }
                });
    }

    /**
     * Step 9: centered worst_points score for processResultPerPto, reached from step 8.
     */
    private void lPerPto() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_worst_points), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPerPto(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPerPto();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires perpto still at defrec3.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&perpto==defrec3) processResultPerPto(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPerPto();else tim();}}
                    }
                });
    }

    /**
     * Step 9 fallback reading the player's own public worst_points score.
     */
    private void iPerPto() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_worst_points),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPerPto(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPerPto();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPerPto();else tim();
                    }
                });
    }

    /**
     * Step 13, the last: centered more_movements score for processResultPerMov, reached from step
     * 12.
     */
    private void lPerMov() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_more_movements), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultPerMov(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lPerMov();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires permov still unset at defrec2.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&permov==defrec2) processResultPerMov(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lPerMov();else tim();}}
                    }
                });
    }

    /**
     * Step 13 fallback reading the player's own public more_movements score.
     */
    private void iPerMov() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_more_movements),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultPerMov(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iPerMov();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iPerMov();else tim();
                    }
                });
    }

    /**
     * Step 8: centered best_points score for processResultMejPto, reached from step 7.
     */
    private void lMejPto() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_best_points), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultMejPto(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lMejPto();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires mejpto still at defrec4.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&mejpto==defrec4) processResultMejPto(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lMejPto();else tim();}}
                    }
                });
    }

    /**
     * Step 8 fallback reading the player's own public best_points score.
     */
    private void iMejPto() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_best_points),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultMejPto(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iMejPto();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iMejPto();else tim();
                    }
                });
    }

    /**
     * Step 12: centered fewer_movements score for processResultMejMov, reached from step 11.
     */
    private void lMejMov() {
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .loadPlayerCenteredScores(getString(R.string.leaderboard_fewer_movements), LeaderboardVariant.TIME_SPAN_ALL_TIME, collection, 1,true)
                .addOnSuccessListener(this
                        , new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScore) {
                        processResultMejMov(leaderboardScore, null, true, false);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e.getMessage().startsWith(Integer.toString(26703))) {
                            Depuracion2("no_friends:"+initcpu,false);
                            collection=LeaderboardVariant.COLLECTION_PUBLIC; if (isSignedIn())lMejMov();
                        }else{
                            reintentos++;
                            // The empty-board fallback requires mejmov still unset at defrec2.
                            if (e.getMessage().startsWith(Integer.toString(26504))&&reintentos==maxreint) {
                                Depuracion2("no_data:"+isSignedIn(),true);
                                if (isSignedIn()&&mejmov==defrec2) processResultMejMov(null, null, false,false);
                            }
                            else{
                                if (isSignedIn()&&reintentos<maxreint)lMejMov();else tim();}}
                    }
                });
    }

    /**
     * Step 12 fallback reading the player's own public fewer_movements score.
     */
    private void iMejMov() {
        Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                .loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_fewer_movements),LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(this,new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScore) {
                        if (leaderboardScore != null){
                            processResultMejMov(null, leaderboardScore,false, true);
                        }
                        else {reintentos++;
                            if(isSignedIn() && reintentos<maxreint)iMejMov();else tim();}
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reintentos++;
                        if (isSignedIn() && reintentos<maxreint) iMejMov();else tim();
                    }
                });
    }

    /**
     * Step 0 merge. lista marks a centered list, score marks an own-score result, and both false
     * means an empty board. The played tournaments become the board value plus pnpar; the total is
     * submitted when allowed, the pending delta is cleared and saved, initcpu advances and step 1
     * is loaded. A SecurityException signs the user out.
     */
    private void processResultPJP(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try {
        Depuracion2("PJP_1",false);
        // A result for another step, such as a late retry or a timer resume, changes nothing; only
        // its buffer is released below.
        if (initcpu == 0){
            Depuracion2("PJP_2",false);
            // List callers never set score, so a null list repeats the centered load until
            // maxreint and then goes to tim.
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPJP();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPJP();else tim();}
            } else {
                // Starting at 0 means an empty board or a missing own score leaves only the
                // pending part.
                anpar=0;
                Depuracion2("PJP_3",false);
                if (lista) {
                    Depuracion2("PJP_4:"+data.get().getScores().getCount(),false);
                    int z = data.get().getScores().getCount();
                    if (z> 0) {
                        // When the first entry belongs to someone else, the own public score is
                        // requested and this call ends without advancing, after releasing its
                        // buffer so the release below is not reached.
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            Depuracion2("PJP_4B",false);
                            if (isSignedIn()) iPJP();
                            data.get().release();
                            return;
                        }
                        Depuracion2("PJP_4A:"+cplayer,false);
                        anpar =(int) data.get().getScores().get(0).getRawScore();
                        // The first step that reads a board records its index; actualizacpu uses
                        // it to decide on a second pass.
                        if (leido==-1) leido=initcpu;
                    }
                } else{
                    if (score) {
                        // The wrapper can hold no score, in which case anpar stays 0 but the read
                        // still counts.
                        if (datascore.get() != null) {
                            anpar=(int) datascore.get().getRawScore();
                        }
                        if (leido==-1) leido=initcpu;
                    } }
                // Board value plus pending delta: 40 on the board with 3 pending gives 43.
                npar=anpar+pnpar;
                // Submitting needs something pending overall, plus a board read or an empty board
                // (npar equal to pnpar); otherwise the delta stays for actpend.
                if (pparcpu>0&&(leido!=-1||npar==pnpar)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_played_tournaments),npar);
                    // anpar follows the submitted total, so actualizacpu's later subtraction
                    // measures new play against it.
                    if (npar>anpar) anpar=npar;
                    // The delta is cleared and saved only after a submit, so a skipped submit
                    // keeps it pending.
                    if(pnpar>0){
                        pnpar=0;
                        guardrecords( false);
                    }}
                // initcpu advances before actualizacpu runs, so it sees the new step; the next
                // step loads afterwards.
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPGP();
            }
        }
            // The list buffer is released for every list result that gets here, including ones
            // whose step no longer matches.
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }


    /**
     * Step 1 merge for won tournaments: pargan becomes ppargan plus the board value, is submitted
     * when allowed, and step 2 follows. Argument meanings, retry and release follow
     * processResultPJP.
     */
    private void processResultPGP(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 1){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPGP();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPGP();else tim();}
            } else {
                // Kept so pargan can be restored when the list belongs to another player.
                int pargancpu=pargan;
                // After a first board read, the local total is dropped to its pending part before
                // the board value is added; while leido is -1 an empty board leaves the local
                // total unchanged.
                if (leido!=-1) pargan=ppargan;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            pargan=pargancpu; if (isSignedIn()) iPGP();
                            data.get().release();
                            return;
                        }
                        // Pending 2 with 15 on the board gives 17.
                        pargan =ppargan+(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        pargan =ppargan+(int) datascore.get().getRawScore();
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Before any read, a submit needs the local total to equal its pending part, as
                // when nothing local was ever submitted.
                if (pparcpu>0&&(leido!=-1||pargan==ppargan)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_won_tournaments),pargan);
                    if(ppargan>0){
                        ppargan=0;
                        guardrecords( false);
                    }}
                // Advance, let actualizacpu react, then load step 2.
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPPP();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }


    /**
     * Step 2 merge for lost tournaments: parper becomes pparper plus the board value, is submitted
     * when allowed, and step 3 follows.
     */
    private void processResultPPP(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 2){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPPP();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPPP();else tim();}
            } else {
                int parpercpu=parper;
                // After a read the board is trusted, so only the pending part is kept before the
                // board value is added.
                if (leido!=-1) parper=pparper;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            parper=parpercpu; if (isSignedIn()) iPPP();
                            data.get().release();
                            return;
                        }
                        // Pending 1 with 9 on the board gives 10.
                        parper =pparper+(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        parper =pparper+(int) datascore.get().getRawScore();
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Gated by pparcpu like the other tournament steps; the delta is cleared and saved
                // only after a submit.
                if (pparcpu>0&&(leido!=-1||parper==pparper)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_lost_tournaments),parper);
                    if(pparper>0){
                        pparper=0;
                        guardrecords( false);
                    }}
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPVP();
            }
        }
            if (lista) data.get().release();
        }        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 3 merge for weighted tournaments: pond becomes ppond plus the board value, is submitted
     * when allowed, and step 4 starts the round statistics.
     */
    private void processResultPVP(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 3){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPVP();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPVP();else tim();}
            } else {
                int pondcpu=pond;
                // The local pond is kept only while no board has been read.
                if (leido!=-1) pond=ppond;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            pond=pondcpu; if (isSignedIn()) iPVP();
                            data.get().release();
                            return;
                        }
                        // Pending 4 with 20 on the board gives 24.
                        pond =ppond+(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        pond =ppond+(int) datascore.get().getRawScore();
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // A submit needs pparcpu positive and a board read, or pond equal to its pending
                // part.
                if (pparcpu>0&&(leido!=-1||pond==ppond)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_weighted_won_tournaments),pond);
                    if(ppond>0){
                        ppond=0;
                        guardrecords( false);
                    }}
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPJ();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 4 merge for played rounds: nman becomes the board value plus pnman, anman records the
     * board total, and step 5 follows. Its submit is gated by pmancpu.
     */
    private void processResultPJ(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 4){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPJ();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPJ();else tim();}
            } else {
                // An empty board or missing own score leaves only the pending part in nman.
                anman=0;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z> 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            if (isSignedIn()) iPJ();
                            data.get().release();
                            return;
                        }
                        anman =(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else{
                    if (score) {
                        if (datascore.get() != null) {
                            anman=(int) datascore.get().getRawScore();
                        }
                        if (leido==-1) leido=initcpu;
                    } }
                // Board value plus delta: 100 on the board with 5 pending gives 105.
                nman=anman+pnman;
                // After a submit anman is raised to nman, which actualizacpu uses at minrec to
                // compute new pending rounds.
                if (pmancpu>0&&(leido!=-1||nman==pnman)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_played_rounds),nman);
                    if (nman>anman) anman=nman;
                    if(pnman>0){
                        pnman=0;
                        guardrecords( false);
                    }}
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPG();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 5 merge for won rounds: mangan becomes pmangan plus the board value, is submitted when
     * pmancpu allows, and step 6 follows.
     */
    private void processResultPG(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 5){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPG();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPG();else tim();}
            } else {
                int mangancpu=mangan;
                // After a board read only the pending part is kept before adding the board value.
                if (leido!=-1) mangan=pmangan;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            mangan=mangancpu; if (isSignedIn()) iPG();
                            data.get().release();
                            return;
                        }
                        // Pending 3 with 30 on the board gives 33.
                        mangan =pmangan+(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        mangan =pmangan+(int) datascore.get().getRawScore();
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // The delta is cleared and saved only after the submit.
                if (pmancpu>0&&(leido!=-1||mangan==pmangan)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_won_rounds),mangan);
                    if(pmangan>0){
                        pmangan=0;
                        guardrecords( false);
                    }}
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPP();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 6 merge for lost rounds: manper becomes pmanper plus the board value, is submitted when
     * pmancpu allows, and step 7 follows.
     */
    private void processResultPP(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 6){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPP();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPP();else tim();}
            } else {
                int manpercpu=manper;
                if (leido!=-1) manper=pmanper;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            manper=manpercpu; if (isSignedIn()) iPP();
                            data.get().release();
                            return;
                        }
                        // Pending 1 with 12 on the board gives 13.
                        manper =pmanper+(int) data.get().getScores().get(0).getRawScore();
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        manper =pmanper+(int) datascore.get().getRawScore();
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Before any read a submit needs manper equal to its pending part.
                if (pmancpu>0&&(leido!=-1||manper==pmanper)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_lost_rounds),manper);
                    if(pmanper>0){
                        pmanper=0;
                        guardrecords( false);
                    }}
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPV();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }

    }

    /**
     * Step 7 merge for weighted rounds: mpond becomes pmpond plus the board value and is submitted
     * when pparcpu allows. The increment brings initcpu to minrec, where actualizacpu rebuilds the
     * played totals, and then step 8 is loaded.
     */
    private void processResultPV(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 7) {
            Depuracion2("pRPV_1", false);
            if (data == null && lista) {
                if (score) {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) iPV();
                    else tim();
                } else {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) lPV();
                    else tim();
                }
            } else {
                Depuracion2("pRPV_2",false);
                int mpondcpu = mpond;
                // After a read only the pending weighted rounds are kept before adding the board
                // value.
                if (leido != -1) mpond = pmpond;
                if (lista) {
                    Depuracion2("pRPV_3A:"+data.get().getScores().getCount(),false);
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            Depuracion2("pRPV_3A2",false);
                            mpond = mpondcpu;
                            if (isSignedIn()) iPV();
                            data.get().release();
                            return;
                        }
                        Depuracion2("pRPV_3A1",false);
                        mpond = pmpond + (int) data.get().getScores().get(0).getRawScore();
                        if (leido == -1) leido = initcpu;
                    }
                } else {
                    if (score) {
                        Depuracion2("pRPV_3B",false);
                        if (datascore.get() != null) {
                            mpond = pmpond + (int) datascore.get().getRawScore();
                        }
                        if (leido == -1) leido = initcpu;
                    }
                }
                // Pending 2 with 18 on the board gives 20, which is submitted when pparcpu is
                // positive.
                if (pparcpu > 0 && (leido != -1 || mpond == pmpond) && isSignedIn()) {
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_weighted_won_rounds), mpond);
                    if (pmpond > 0) {
                        pmpond = 0;
                        guardrecords(false);
                    }
                }
                // actualizacpu sees initcpu equal to minrec here and, if leido is 0, rebuilds nman
                // and npar before step 8 starts.
                initcpu++;
                actualizacpu();
                Depuracion2("pRPV_4",false);
                if (isSignedIn()) lMejPto();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 10 merge for best time. The board time replaces mejtmp when lower than the pending best
     * or when none is pending, time achievements unlock after a read, and the pending best is
     * submitted as is before step 11 loads.
     */
    private void processResultMejTmp(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 10){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iMejTmp();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lMejTmp();else tim();}
            } else {
                int mejtmpcpu=mejtmp;
                // After a read the pending best stands in for the local one, and the board value
                // only replaces it if lower.
                if (leido!=-1) mejtmp=pmejtmp;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            mejtmp=mejtmpcpu; if (isSignedIn()) iMejTmp();
                            data.get().release();
                            return;
                        }
                        int temptemp =(int) data.get().getScores().get(0).getRawScore();
                        // Pending 42 and board 38 give 38; pending 42 and board 50 keep 42; with
                        // no pending time the board value is taken.
                        if (temptemp<pmejtmp||pmejtmp==defrec2) mejtmp =temptemp;
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        int temptemp=(int) datascore.get().getRawScore();
                        if (temptemp<pmejtmp||pmejtmp==defrec2) mejtmp =temptemp;
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Time achievements unlock here only after some board read, so an unread local
                // best does not unlock them in this step.
                if (mejtmp<=30&&mejtmp!=defrec2&&isSignedIn()&&leido!=-1)
                    Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .unlockImmediate(getString(R.string.achievement_less_than_30_seconds));

                if (mejtmp<=45&&mejtmp!=defrec2&&isSignedIn()&&leido!=-1)
                    Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .unlockImmediate(getString(R.string.achievement_less_than_45_seconds));

                if (mejtmp<=60&&mejtmp!=defrec2&&isSignedIn()&&leido!=-1)
                    Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .unlockImmediate(getString(R.string.achievement_less_than_60_seconds));

                // The pending best time itself is submitted, then reset to defrec2 and saved; with
                // nothing pending no submit happens.
                if (pmejtmp!=defrec2&&(leido!=-1||mejtmp==pmejtmp)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_best_time),pmejtmp);
                    pmejtmp=defrec2;
                    guardrecords( false);
                }
                // Advance and load step 11.
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPerTmp();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }
    /**
     * Step 11 merge for worst time: a board value above the pending worst replaces pertmp, the
     * pending worst is submitted and reset, and step 12 loads.
     */
    private void processResultPerTmp(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 11){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iPerTmp();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lPerTmp();else tim();}
            } else {
                int pertmpcpu=pertmp;
                // After a read the pending worst stands in for the local one.
                if (leido!=-1) pertmp=ppertmp;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            pertmp=pertmpcpu; if (isSignedIn()) iPerTmp();
                            data.get().release();
                            return;
                        }
                        int temptemp = (int) data.get().getScores().get(0).getRawScore();
                        // Pending 90 and board 120 give 120; a board value of 60 keeps 90.
                        if (temptemp>ppertmp) pertmp = temptemp;
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        int temptemp = (int) datascore.get().getRawScore();
                        if (temptemp>ppertmp) pertmp = temptemp;
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Submitted only when a pending worst exists and a board was read, or pertmp still
                // equals it.
                if (ppertmp!=defrec2&&(leido!=-1||pertmp==ppertmp)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_worst_time),ppertmp);
                    ppertmp=defrec2;
                    guardrecords( false);
                }
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lMejMov();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 8 merge for best points: a board value below the pending best replaces mejpto, the
     * pending best is submitted and reset to defrec4, and step 9 loads.
     */
    private void processResultMejPto(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try{
        if (initcpu == 8){
            if (data == null && lista) {
                if (score) {reintentos++;
                    if(isSignedIn() && reintentos<maxreint)iMejPto();else tim();
                }else{reintentos++;
                    if(isSignedIn() && reintentos<maxreint)lMejPto();else tim();}
            } else {
                int mejptocpu=mejpto;
                // After a read the pending best points stand in for the local value.
                if (leido!=-1) mejpto=pmejpto;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            mejpto=mejptocpu; if (isSignedIn()) iMejPto();
                            data.get().release();
                            return;
                        }
                        int temptemp =(int) data.get().getScores().get(0).getRawScore();
                        // With nothing pending (1000) any board value below 1000 is taken; pending
                        // 12 and board 15 keep 12.
                        if (temptemp<pmejpto) mejpto =temptemp;
                        if (leido==-1) leido=initcpu;
                    }
                } else {if (score) {
                    if (datascore.get() != null) {
                        int temptemp=(int) datascore.get().getRawScore();
                        if (temptemp<pmejpto) mejpto =temptemp;
                    }
                    if (leido==-1) leido=initcpu;
                }
                }
                // Submitted only when pending best points exist and a board was read, or mejpto
                // still equals them.
                if (pmejpto!=defrec4&&(leido!=-1||mejpto==pmejpto)&&isSignedIn()){
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_best_points),pmejpto);
                    pmejpto=defrec4;
                    guardrecords( false);
                }
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPerPto();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }

    }

    /**
     * Step 9 merge for worst points: a board value above the pending worst replaces perpto, the
     * pending worst is submitted and reset to defrec3, and step 10 loads.
     */
    private void processResultPerPto(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore, boolean lista,boolean score) {
        try {
            if (initcpu == 9) {
                if (data == null && lista) {
                    if (score) {
                        reintentos++;
                        if (isSignedIn() && reintentos < maxreint) iPerPto();
                        else tim();
                    } else {
                        reintentos++;
                        if (isSignedIn() && reintentos < maxreint) lPerPto();
                        else tim();
                    }
                } else {
                    int perptocpu = perpto;
                    // After a read the pending worst points stand in for the local value.
                    if (leido != -1) perpto = pperpto;
                    if (lista) {
                        int z = data.get().getScores().getCount();
                        if (z > 0) {
                            if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                                perpto = perptocpu;
                                if (isSignedIn()) iPerPto();
                                data.get().release();
                                return;
                            }
                            int temptemp = (int) data.get().getScores().get(0).getRawScore();
                            // With nothing pending (-1000) any higher board value is taken;
                            // pending 40 and board 35 keep 40.
                            if (temptemp > pperpto) perpto = temptemp;
                            if (leido == -1) leido = initcpu;
                        }
                    } else {
                        if (score) {
                            if (datascore.get() != null) {
                                int temptemp = (int) datascore.get().getRawScore();
                                if (temptemp > pperpto) perpto = temptemp;
                            }
                            if (leido == -1) leido = initcpu;
                        }
                    }
                    // Submitted only when pending worst points exist and a board was read, or
                    // perpto still equals them.
                    if (pperpto != defrec3 && (leido != -1 || perpto == pperpto) && isSignedIn()) {
                        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .submitScore(getString(R.string.leaderboard_worst_points), pperpto);
                        pperpto = defrec3;
                        guardrecords(false);
                    }
                    initcpu++;
                    actualizacpu();
                    if (isSignedIn()) lMejTmp();
                }
            }
            if (lista) data.get().release();
        } catch (SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 12 merge for fewest moves: a lower board value replaces mejmov, or any board value when
     * none is pending; the pending best is submitted and reset, and step 13 loads.
     */
    private void processResultMejMov(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore,boolean lista,boolean score) {
            try {
        if (initcpu == 12) {
            if (data == null && lista) {
                if (score) {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) iMejMov();
                    else tim();
                } else {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) lMejMov();
                    else tim();
                }
            } else {
                int mejmovcpu = mejmov;
                // After a read the pending best moves stand in for the local value.
                if (leido != -1) mejmov = pmejmov;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            mejmov = mejmovcpu;
                            if (isSignedIn()) iMejMov();
                            data.get().release();
                            return;
                        }
                        int temptemp = (int) data.get().getScores().get(0).getRawScore();
                        // Pending 25 and board 22 give 22; with pending at defrec2 the board value
                        // is taken.
                        if (temptemp < pmejmov||pmejmov==defrec2) mejmov = temptemp;
                        if (leido == -1) leido = initcpu;
                    }
                } else {
                    if (score) {
                        if (datascore.get() != null) {
                            int temptemp = (int) datascore.get().getRawScore();
                            if (temptemp < pmejmov||pmejmov==defrec2) mejmov = temptemp;
                        }
                        if (leido == -1) leido = initcpu;
                    }
                }
                // Submitted only when pending best moves exist and a board was read, or mejmov
                // still equals them.
                if (pmejmov != defrec2 && (leido != -1 || mejmov == pmejmov) && isSignedIn()) {
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_fewer_movements), pmejmov);
                    pmejmov = defrec2;
                    guardrecords(false);
                }
                initcpu++;
                actualizacpu();
                if (isSignedIn()) lPerMov();
            }
        }
            if (lista) data.get().release();
        } catch (SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Step 13, the last merge, for most moves: a higher board value replaces permov and the
     * pending worst is submitted and reset. No further load follows; the increment makes initcpu
     * equal numrec.
     */
    private void processResultPerMov(AnnotatedData<LeaderboardScores> data,AnnotatedData<LeaderboardScore> datascore,boolean lista,boolean score) {
        try {
        if (initcpu == 13) {
            if (data == null && lista) {
                if (score) {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) iPerMov();
                    else tim();
                } else {
                    reintentos++;
                    if (isSignedIn() && reintentos < maxreint) lPerMov();
                    else tim();
                }
            } else {
                // After a read the pending worst moves stand in for the local value.
                int permovcpu = permov;
                if (leido != -1) permov = ppermov;
                if (lista) {
                    int z = data.get().getScores().getCount();
                    if (z > 0) {
                        if (!data.get().getScores().get(0).getScoreHolder().getPlayerId().equals(cplayer)) {
                            permov = permovcpu;
                            if (isSignedIn()) iPerMov();
                            data.get().release();
                            return;
                        }
                        int temptemp = (int) data.get().getScores().get(0).getRawScore();
                        // Pending 80 and board 95 give 95; a board value of 70 keeps 80.
                        if (temptemp > ppermov) permov = temptemp;
                        if (leido == -1) leido = initcpu;
                    }
                } else {
                    if (score) {
                        if (datascore.get() != null) {
                            int temptemp = (int) datascore.get().getRawScore();
                            if (temptemp > ppermov) permov = temptemp;
                        }
                        if (leido == -1) leido = initcpu;
                    }
                }
                // Submitted only when pending worst moves exist and a board was read, or permov
                // still equals them.
                if (ppermov != defrec2 && (leido != -1 || permov == ppermov) && isSignedIn()) {
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.leaderboard_more_movements), ppermov);
                    ppermov = defrec2;
                    guardrecords(false);
                }
                // initcpu reaches numrec here, and actualizacpu restarts the chain, flushes and
                // uploads, or reloads the player's records.
                initcpu++;
                actualizacpu();
            }
        }
            if (lista) data.get().release();
        }
        catch(SecurityException se) {
            desconectabotones();
        }
    }

    /**
     * Reaction to a SecurityException from the Games clients: signs out if signed in, and later
     * continuations check isSignedIn before loading anything.
     */
    protected void desconectabotones() {
        if (isSignedIn()) {signOut();}
    }

    /**
     * Signs out through a client built with the default games options; the completion listener is
     * empty, so nothing reacts when it finishes.
     */
    protected void signOut() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Builds the games sign-in options and client, and starts syncing at once when an account is
     * already signed in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        if (isSignedIn())Connected();
    }

    /**
     * Tries a silent sign-in only when the last account lacks the games scopes; a success that
     * leaves the activity signed in but not connected calls Connected.
     */
    protected void signInSilently() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // A null account has no permissions here, so a signed-out user also reaches the silent
        // sign-in.
        if (!GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
            signInClient.silentSignIn().addOnCompleteListener(this,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                if (isSignedIn()&&!conectado) {
                                    Connected();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reconnects a signed-in user once per resume; a signed-out user with a chain already under
     * way (initcpu above 0) gets a silent sign-in so the chain can resume.
     */
    @Override
    public void onResume() {
        super.onResume();
       // conectado was cleared in onPause, so each resume calls Connected, which resumes an
       // unfinished chain through recactl.
       if (isSignedIn()) {if (!conectado)Connected();}
       else{if (initcpu>0)signInSilently();}
    }

    /**
     * Stops any pending retry timer, saves records without uploading, and clears conectado so the
     * next resume reconnects.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
        // false keeps this save from uploading to the server.
        guardrecords( false);
        conectado=false;
    }

    /**
     * Loads the device copy only before a chain has started, so a restart of the activity does not
     * overwrite totals a chain is rebuilding.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences GolfEsp=getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
        if (initcpu==0)cargarecords(GolfEsp,"",true);}

    /**
     * Signed in means Google Sign-In has a last account; the games scopes are checked separately
     * in Connected and signInSilently.
     */
    protected boolean isSignedIn() {
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    // Schedules a retry of the current sync step; waits longer if no progress was made since the last retry
    private void tim() {
        // Only one timer exists at a time; a retry that finds one already scheduled does nothing
        // more.
        if (timer3 == null) {
            // Example: a first retry at step 3 with antinit -1 waits 10 s; if it fails again still
            // at step 3, the sum is unchanged and the next wait is 61 s.
            if ((initonl+initcpu)==antinit){
                delay=61000;
            }else{
                delay=10000;
            }
            antinit=initonl+initcpu;
            Depuracion2("itim:" + initcpu +" "+initonl+" "+antinit+" "+delay,false);
            timer3 = new Timer();
            myTimerTask3 = new MyTimerTask3();
            // Scheduled with a period, but MyTimerTask3 cancels the timer on its first run, so one
            // retry is made per call.
            timer3.schedule(myTimerTask3, delay, delay);
        }
        else{Depuracion2("timer3_nonull",false);}
    }

    // Resumes the sync chain at the current step using player-centered scores
    private void recactl() {
        // Any other value of initcpu, such as numrec after a finished chain, starts nothing.
        if (isSignedIn()) {
            if (initcpu == 0)         lPJP();
            else if (initcpu == 1)    lPGP();
            else if (initcpu == 2)    lPPP();
            else if (initcpu == 3)    lPVP();
            else if (initcpu == 4)    lPJ();
            else if (initcpu == 5)    lPG();
            else if (initcpu == 6)    lPP();
            else if (initcpu == 7)    lPV();
            else if (initcpu == 8)    lMejPto();
            else if (initcpu == 9)    lPerPto();
            else if (initcpu == 10)   lMejTmp();
            else if (initcpu == 11)   lPerTmp();
            else if (initcpu == 12)   lMejMov();
            else if (initcpu == 13)   lPerMov();
        }
    }
    // Resumes the sync chain at the current step using the current player's own score
    private void recact() {
        // Used by the timer task; reads the player's own public score instead of a centered list,
        // and does nothing once initcpu has reached numrec.
        if (isSignedIn()) {
            if (initcpu == 0)         iPJP();
            else if (initcpu == 1)    iPGP();
            else if (initcpu == 2)    iPPP();
            else if (initcpu == 3)    iPVP();
            else if (initcpu == 4)    iPJ();
            else if (initcpu == 5)    iPG();
            else if (initcpu == 6)    iPP();
            else if (initcpu == 7)    iPV();
            else if (initcpu == 8)    iMejPto();
            else if (initcpu == 9)    iPerPto();
            else if (initcpu == 10)   iMejTmp();
            else if (initcpu == 11)   iPerTmp();
            else if (initcpu == 12)   iMejMov();
            else if (initcpu == 13)   iPerMov();
        }
    }
}
