/*
 * Tests the sync chain records1 runs for the signed-in player: pending figures under RecordsP_ and
 * RecordsS_ are added to the Play leaderboard scores and the ServidorSQL row, shown on screen,
 * kept under the player's id and cleared. Each test uses its own player ids because
 * LeaderboardsClient and AchievementsClient keep scores and achievements in static maps that
 * prepara never clears. puntua seeds boards for whoever is signed in, so it must come after entra.
 */
package com.selbeno.golfesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.games.AchievementsClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorSQL;

@RunWith(RobolectricTestRunner.class)
public class sincronizaTest extends PruebaBase {

    private void puntua(int leaderboard, long valor) {
        marcadores().submitScore(ctx.getString(leaderboard), valor);
    }

    @Test
    public void laCadenaSumaLoPendienteYLoGuarda() {
        entra("jugadorC");
        puntua(R.string.leaderboard_played_tournaments, 5);
        puntua(R.string.leaderboard_won_tournaments, 2);
        puntua(R.string.leaderboard_played_rounds, 10);
        puntua(R.string.leaderboard_won_rounds, 4);
        puntua(R.string.leaderboard_lost_rounds, 6);
        puntua(R.string.leaderboard_weighted_won_rounds, 7);
        puntua(R.string.leaderboard_best_time, 40);
        // Pending on top of those scores: 2 rounds, 1 won, 1 lost, 2 weighted, a best time of 25
        // and 1 tournament, won.
        prefs().putInt("RecordsP_Manos", 2).putInt("RecordsP_Mganadas", 1).putInt("RecordsP_Mperdidas", 1)
                .putInt("RecordsP_Mponderadas", 2).putInt("RecordsP_mejtmp", 25)
                .putInt("RecordsP_Partidas", 1).putInt("RecordsP_Pganadas", 1).commit();

        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        espera(() -> recordutils.initcpu == recordutils.numrec && servidor.filas.containsKey("jugadorC"));

        // Each board adds the pending figure, 10 + 2 = 12, 4 + 1 = 5, 7 + 2 = 9, 5 + 1 = 6, while
        // best time, smaller being better, takes 25 over 40.
        assertEquals(12, marcador(R.string.leaderboard_played_rounds));
        assertEquals(5, marcador(R.string.leaderboard_won_rounds));
        assertEquals(9, marcador(R.string.leaderboard_weighted_won_rounds));
        assertEquals(6, marcador(R.string.leaderboard_played_tournaments));
        assertEquals(25, marcador(R.string.leaderboard_best_time));
        assertEquals("12", texto(a, R.id.TV_JugadasM));
        // 5 won of 12 is 41.7%, shown as 42%.
        assertEquals("5 (42%)", texto(a, R.id.TV_GanadasM));
        assertEquals("25", texto(a, R.id.TV_MejorT));

        SharedPreferences p = ctx.getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
        // Once sent, pending rounds drop to 0 and the pending best time to -1, and the total 12 is
        // kept under a key prefixed with the player id.
        assertEquals(0, p.getInt("RecordsP_Manos", -5));
        assertEquals(-1, p.getInt("RecordsP_mejtmp", -5));
        assertEquals(12, p.getInt("jugadorCRecords_Manos", -5));

        // A best time of 25 unlocks the under-30, -45 and -60 second achievements, and the
        // weighted achievement's steps become the weighted total, 9.
        assertTrue(AchievementsClient.desbloqueados.get("jugadorC").containsAll(java.util.List.of(
                ctx.getString(R.string.achievement_less_than_30_seconds),
                ctx.getString(R.string.achievement_less_than_45_seconds),
                ctx.getString(R.string.achievement_less_than_60_seconds))));
        assertEquals(Integer.valueOf(9), AchievementsClient.pasos.get("jugadorC")
                .get(ctx.getString(R.string.achievement_win_200_weighted_rounds)));
    }

    /** Read first at a later step, the chain runs twice; the new player's row then reaches the server. */
    @Test
    public void mejorTiempoElMenorPeorElMayorYFilaNueva() {
        entra("jugadorT");
        puntua(R.string.leaderboard_played_rounds, 3);
        puntua(R.string.leaderboard_won_rounds, 1);
        puntua(R.string.leaderboard_lost_rounds, 2);
        puntua(R.string.leaderboard_best_time, 40);
        puntua(R.string.leaderboard_worst_time, 100);
        prefs().putInt("RecordsP_Manos", 1).putInt("RecordsP_Mganadas", 1)
                .putInt("RecordsP_mejtmp", 50).putInt("RecordsP_pertmp", 70).commit();

        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        espera(() -> servidor.filas.containsKey("jugadorT"));

        // The pending 50 is a worse best time than 40 and the pending 70 a better worst time than
        // 100, so both kept scores stand, while rounds add: 3 + 1 = 4 played, 1 + 1 = 2 won.
        assertEquals("40", texto(a, R.id.TV_MejorT));
        assertEquals("100", texto(a, R.id.TV_PeorT));
        Map<String, Integer> fila = servidor.filas.get("jugadorT");
        assertEquals(Integer.valueOf(4), fila.get("PJ"));
        assertEquals(Integer.valueOf(2), fila.get("PG"));
        assertEquals(Integer.valueOf(40), fila.get("MejTmp"));
        assertEquals(Integer.valueOf(100), fila.get("PerTmp"));
    }

    /** A new player's first sign-in: the service hands back another player's top page, so the chain asks for his own. */
    @Test
    public void jugadorNuevoSubeLoJugadoSinConexion() {
        entra("lider");
        int[] todos = {R.string.leaderboard_played_rounds, R.string.leaderboard_won_rounds,
                R.string.leaderboard_weighted_won_rounds, R.string.leaderboard_lost_rounds, R.string.leaderboard_best_time,
                R.string.leaderboard_worst_time, R.string.leaderboard_fewer_movements, R.string.leaderboard_more_movements,
                R.string.leaderboard_played_tournaments, R.string.leaderboard_won_tournaments,
                R.string.leaderboard_weighted_won_tournaments, R.string.leaderboard_lost_tournaments,
                R.string.leaderboard_best_points, R.string.leaderboard_worst_points};
        // lider scores 30 on every board, so the boards hold entries when nuevo, with none of his
        // own, signs in.
        for (int marcador : todos) puntua(marcador, 30);
        // The same figures go under Records_ and RecordsP_, and each expected value below is that
        // figure once: 6 rounds, not 12.
        for (String r : new String[] {"Records_", "RecordsP_"})
            prefs().putInt(r + "Manos", 6).putInt(r + "Mganadas", 4).putInt(r + "Mperdidas", 2)
                    .putInt(r + "Mponderadas", 5).putInt(r + "mejtmp", 44).putInt(r + "Partidas", 2)
                    .putInt(r + "Pganadas", 1).putInt(r + "Pperdidas", 1).commit();
        entra("nuevo");

        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        espera(() -> servidor.filas.containsKey("nuevo"));

        int[] marcadores = {R.string.leaderboard_played_rounds, R.string.leaderboard_won_rounds,
                R.string.leaderboard_lost_rounds, R.string.leaderboard_weighted_won_rounds, R.string.leaderboard_best_time,
                R.string.leaderboard_played_tournaments, R.string.leaderboard_won_tournaments};
        long[] esperados = {6, 4, 2, 5, 44, 2, 1};
        // None of lider's 30s is taken: played rounds is 6, not 36, and best time 44, not 30.
        for (int i = 0; i < marcadores.length; i++) assertEquals(esperados[i], marcador(marcadores[i]));
        Map<String, Integer> fila = servidor.filas.get("nuevo");
        String[] campos = {"PJ", "PG", "PP", "PV", "MejTmp", "PJP", "PGP", "PPP"};
        int[] valores = {6, 4, 2, 5, 44, 2, 1, 1};
        for (int i = 0; i < campos.length; i++) assertEquals(campos[i], Integer.valueOf(valores[i]), fila.get(campos[i]));
        // 4 won of 6 is 66.7%, shown as 67%; a best time of 44 unlocks the under-45 and under-60
        // achievements.
        assertEquals("4 (67%)", texto(a, R.id.TV_GanadasM));
        assertEquals("44", texto(a, R.id.TV_MejorT));
        assertTrue(AchievementsClient.desbloqueados.get("nuevo").containsAll(java.util.List.of(
                ctx.getString(R.string.achievement_less_than_45_seconds),
                ctx.getString(R.string.achievement_less_than_60_seconds))));
    }

    @Test
    public void elServidorConoceAlJugadorYRecibeLoPendiente() {
        Map<String, Integer> fila = new LinkedHashMap<>();
        // Every field at 10 but a best time of 40, for a player the server already holds.
        for (String c : ServidorSQL.CAMPOS) fila.put(c, 10);
        fila.put("MejTmp", 40);
        servidor.filas.put("jugadorS", fila);
        prefs().putInt("RecordsS_Manos", 3).putInt("RecordsS_Mganadas", 2).putInt("RecordsS_mejtmp", 28).commit();
        entra("jugadorS");

        records1 a = Robolectric.buildActivity(records1.class).setup().get();
        // The row exists from the start, so the wait is on recordutils.spnman reaching 0 rather
        // than on the row.
        espera(() -> recordutils.spnman == 0);

        // Server figures plus the RecordsS_ ones: 10 + 3 = 13 played, 10 + 2 = 12 won, 92% of 13,
        // and best time 28 over 40.
        assertEquals("13", texto(a, R.id.TV_JugadasM));
        assertEquals("12 (92%)", texto(a, R.id.TV_GanadasM));
        assertEquals("28", texto(a, R.id.TV_MejorT));
        assertEquals(Integer.valueOf(13), servidor.filas.get("jugadorS").get("PJ"));
        assertEquals(Integer.valueOf(12), servidor.filas.get("jugadorS").get("PG"));
        assertEquals(Integer.valueOf(28), servidor.filas.get("jugadorS").get("MejTmp"));
    }
}
