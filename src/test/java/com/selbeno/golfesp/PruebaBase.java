/*
 * Shared base for the Robolectric tests of the records screen and its sync: each test gets a fresh
 * ServidorSQL as recordutils.urlSQL, stopped afterwards. entra picks the signed-in account,
 * conectada then starts records1 and waits for its sync, and marcador reads that player's all-time
 * score back. espera is how tests wait on background work, pumping the main looper until a
 * condition holds.
 */
package com.selbeno.golfesp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;


import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorSQL;

/** Starts each test signed out, with the sync state reset and the score server stand-in on loopback. */
public abstract class PruebaBase {
    Context ctx;
    ServidorSQL servidor;

    @Before
    public void prepara() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        saleSesion();
        // These recordutils fields are static and outlive a test; initcpu starts at 0 so the wait
        // in conectada passes only once this test's sync reaches numrec.
        recordutils.initcpu = 0;
        recordutils.leido = -1;
        recordutils.cplayer = "";
        servidor = new ServidorSQL(0);
        recordutils.urlSQL = servidor.url();
    }

    @After
    public void termina() {
        servidor.stop();
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    SharedPreferences.Editor prefs() {
        return ctx.getSharedPreferences("GolfEsp", Context.MODE_PRIVATE).edit();
    }

    void saleSesion() {
        GoogleSignIn.getClient(ctx, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    /** Signs in through the stand-in, as the sign-in screen would hand back that account. */
    void entra(String id) {
        // The result is dropped; the call only stores that account as the signed-in one.
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra("account", id));
    }

    LeaderboardsClient marcadores() {
        return Games.getLeaderboardsClient(ctx, GoogleSignIn.getLastSignedInAccount(ctx));
    }

    long marcador(int leaderboard) {
        // Only for a board where the player already has a score: with none, the loaded data holds
        // null and getRawScore throws.
        return marcadores().loadCurrentPlayerLeaderboardScore(ctx.getString(leaderboard),
                        LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .getResult().get().getRawScore();
    }

    /** A screen started while that account is signed in, once its sync has settled. */
    records1 conectada(String id) {
        entra(id);
        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        espera(() -> recordutils.initcpu == recordutils.numrec);
        return a;
    }

    /** Runs the main looper until the condition holds; background tasks go on meanwhile. */
    void espera(BooleanSupplier condicion) {
        // At most 1000 rounds of 10 ms, about ten seconds; the sleep lets background threads
        // advance between idles.
        for (int i = 0; i < 1000 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This last idle is all that runs when the condition already holds, so espera(() -> true)
        // just flushes the looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condicion.getAsBoolean());
    }
}
