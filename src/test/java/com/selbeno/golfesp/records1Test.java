/*
 * Drives the records1 screen against the Play services stubs: figures built from the Records_
 * preferences, sign-in through a result handed to the screen, sign-out, the silent sign-in on
 * resume, and the leaderboard and achievement screens opened by taps. desconectada and conectados
 * pin which of the four controls show in each state, and abre taps a view and returns the activity
 * that tap started. Signed-in cases start through conectada, so the sync has finished before any
 * tap.
 */
package com.selbeno.golfesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class records1Test extends PruebaBase {

    private static int visible(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void desconectada(Activity a) {
        assertEquals(View.VISIBLE, visible(a, R.id.sign_in_button));
        assertEquals(View.GONE, visible(a, R.id.logros));
        assertEquals(View.GONE, visible(a, R.id.records));
        assertEquals(View.GONE, visible(a, R.id.desconectar));
    }

    private static void conectados(Activity a) {
        assertEquals(View.GONE, visible(a, R.id.sign_in_button));
        assertEquals(View.VISIBLE, visible(a, R.id.logros));
        assertEquals(View.VISIBLE, visible(a, R.id.records));
        assertEquals(View.VISIBLE, visible(a, R.id.desconectar));
    }

    /** Taps the view and gives the screen that the tap started. */
    private ShadowActivity.IntentForResult abre(Activity a, int id) {
        a.findViewById(id).performClick();
        // One idle runs whatever the tap left queued on the main looper before the started
        // activity is read.
        espera(() -> true);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void muestraLasCifrasGuardadasYDejaEnBlancoLasMarcas() {
        prefs().putInt("Records_Manos", 8).putInt("Records_Mganadas", 3).putInt("Records_pertmp", 95)
                .putInt("Records_Partidas", 2).putInt("Records_perpto", 70).commit();
        records1 a = Robolectric.buildActivity(records1.class).setup().get();

        assertEquals("8", texto(a, R.id.TV_JugadasM));
        assertEquals("3 (38%)", texto(a, R.id.TV_GanadasM));
        assertEquals("95", texto(a, R.id.TV_PeorT));
        assertEquals("", texto(a, R.id.TV_MejorT));
        assertEquals("0 (0%)", texto(a, R.id.TV_GanadasP));
        assertEquals("70", texto(a, R.id.TV_PeorPto));
        assertEquals("", texto(a, R.id.TV_MejorPto));
        // The records button's width is Width() over 2.2, cut to an int.
        assertEquals((int) (a.Width() / 2.2), a.findViewById(R.id.records).getLayoutParams().width);
    }

    @Test
    public void ponderadasSinPorcentajeDesdeElDobleYSinJugadasNinguno() {
        prefs().putInt("Records_Manos", 4).putInt("Records_Mponderadas", 7)
                .putInt("Records_Partidas", 4).putInt("Records_Pponderadas", 8).commit();
        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        // 7 weighted of 4 rounds shows as 175%, yet 8 weighted of 4 tournaments, twice the count,
        // shows bare.
        assertEquals("7 (175%)", texto(a, R.id.TV_VencidasM));
        assertEquals("8", texto(a, R.id.TV_VencidasP));

        prefs().putInt("Records_Manos", 0).putInt("Records_Mganadas", 0).commit();
        a = Robolectric.buildActivity(records1.class).setup().get();
        // With 0 rounds no percentage shows, for won or weighted rounds alike.
        assertEquals("0", texto(a, R.id.TV_GanadasM));
        assertEquals("7", texto(a, R.id.TV_VencidasM));
    }

    @Test
    public void entraConLaCuentaElegida() {
        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        desconectada(a);
        assertEquals(a.getString(R.string.conectate), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1999, pedido.requestCode);
        // The extra "account" is what the stub's getSignInResultFromIntent reads as the chosen
        // account id.
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, new Intent().putExtra("account", "jugador1"));

        conectados(a);
        assertEquals(a.getString(R.string.pulsa), ShadowToast.getTextOfLatestToast());
        espera(() -> recordutils.initcpu == recordutils.numrec);
        // The sync that sign-in started records the account id as cplayer.
        assertEquals("jugador1", recordutils.cplayer);
    }

    @Test
    public void sinCuentaAvisaDelError() {
        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        a.findViewById(R.id.sign_in_button).performClick();
        // With RESULT_CANCELED and no data the stub's result is unsuccessful; the screen shows the
        // signin_other_error dialog and nobody is signed in.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(a.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        desconectada(a);
    }

    @Test
    public void vuelveConectadaYDesconecta() {
        entra("jugador2");
        ActivityController<records1> c = Robolectric.buildActivity(records1.class).setup();
        records1 a = c.get();
        conectados(a);
        espera(() -> recordutils.initcpu == recordutils.numrec);

        a.findViewById(R.id.desconectar).performClick();
        // Checked with no wait, so the sign-out and the hidden controls happen within the click.
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        desconectada(a);

        // Back on the screen with no session: the silent sign-in finds no account.
        c.pause().resume();
        // Idles so whatever resume queued has run before the state is checked.
        espera(() -> true);
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        desconectada(a);
    }

    @Test
    public void cadaCifraAbreSuClasificacion() {
        records1 a = conectada("jugador3");
        ShadowActivity.IntentForResult rondas = abre(a, R.id.TV_JugadasM);
        ShadowActivity.IntentForResult puntos = abre(a, R.id.TV_MejorPto);
        // A figure opens its leaderboard with request code 0, naming the board in the intent's
        // leaderboard extra.
        assertEquals(0, rondas.requestCode);
        assertEquals(a.getString(R.string.leaderboard_played_rounds), rondas.intent.getStringExtra("leaderboard"));
        assertEquals(a.getString(R.string.leaderboard_best_points), puntos.intent.getStringExtra("leaderboard"));

        saleSesion();
        // With the session gone behind the screen, a tap on a figure switches it to the signed-out
        // controls; the stub's clients throw SecurityException when nobody is signed in.
        a.findViewById(R.id.TV_PeorT).performClick();
        desconectada(a);
    }

    @Test
    public void abreLogrosYClasificaciones() {
        records1 a = conectada("jugador4");
        ShadowActivity.IntentForResult logros = abre(a, R.id.logros);
        ShadowActivity.IntentForResult todas = abre(a, R.id.records);
        assertEquals(1001, logros.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", logros.intent.getAction());
        assertEquals(1002, todas.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", todas.intent.getAction());

        saleSesion();
        // A result back from the achievements screen after a sign-out elsewhere also leaves the
        // signed-out controls showing.
        shadowOf(a).receiveResult(logros.intent, Activity.RESULT_OK, null);
        desconectada(a);
    }
}
