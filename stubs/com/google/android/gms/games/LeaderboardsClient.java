// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BinaryOperator;

public class LeaderboardsClient {
    /** The scores as the service keeps them: player id, then leaderboard id, then the best score. */
    static final Map<String, Map<String, Long>> puntos = new ConcurrentHashMap<>();
    /**
     * The leaderboards this game sets up as "smaller is better" on the service: best time, fewer
     * movements and best points (their ids in strings.xml). On every other one a larger score is
     * better. A worse score than the one kept is ignored.
     */
    static final Set<String> menorEsMejor = Set.of("CgkIleaderboard05", "CgkIleaderboard07", "CgkIleaderboard13");

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        puntos.computeIfAbsent(Games.jugador(account), k -> new ConcurrentHashMap<>()).merge(leaderboardId, score,
                BinaryOperator.maxBy(orden(leaderboardId)));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int timeSpan,
            int collection, int maxResults, boolean forceReload) {
        LeaderboardScore propia = propia(leaderboardId);
        if (propia == null) propia = primera(leaderboardId);
        // At most one entry, and maxResults, timeSpan, collection and forceReload are ignored;
        // Play services returns up to maxResults scores around the player.
        LeaderboardScoreBuffer buffer = propia == null ? new LeaderboardScoreBuffer() : new LeaderboardScoreBuffer(propia);
        return new Task<>(new AnnotatedData<>(new LeaderboardScores(buffer)), null);
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
            int timeSpan, int collection) {
        // One score per player serves every time span and collection, while Play services keeps
        // daily, weekly and all-time, and public and friends scores apart.
        return new Task<>(new AnnotatedData<>(propia(leaderboardId)), null);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Games.jugador(account);
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboard", leaderboardId), null);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Games.jugador(account);
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"), null);
    }

    /** The signed-in player's entry on that leaderboard, or null when there is none. */
    private LeaderboardScore propia(String leaderboardId) {
        String jugador = Games.jugador(account);
        Long score = puntos.getOrDefault(jugador, Map.of()).get(leaderboardId);
        return score == null ? null : new LeaderboardScore(new Player(jugador), score);
    }

    /**
     * The page the service hands back to a player with no score there: the leaderboard's top entry,
     * or null when nobody has a score on it.
     */
    private static LeaderboardScore primera(String leaderboardId) {
        return puntos.entrySet().stream().filter(jugador -> jugador.getValue().containsKey(leaderboardId))
                .map(jugador -> new LeaderboardScore(new Player(jugador.getKey()), jugador.getValue().get(leaderboardId)))
                .max(Comparator.comparing(LeaderboardScore::getRawScore, orden(leaderboardId))).orElse(null);
    }

    /** A leaderboard's order: the greater score by it is the better one. */
    private static Comparator<Long> orden(String leaderboardId) {
        return menorEsMejor.contains(leaderboardId) ? Comparator.reverseOrder() : Comparator.naturalOrder();
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        /**
         * Empty here; in Play services it frees the data buffer.
         */
        public void release() {
        }
    }
}
