// Stand-in for Google Play services, which can't run here: only the members this app calls.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScoreBuffer {
    private final LeaderboardScore[] scores;

    public LeaderboardScoreBuffer(LeaderboardScore... scores) {
        this.scores = scores;
    }

    public int getCount() {
        return scores.length;
    }

    public LeaderboardScore get(int i) {
        return scores[i];
    }
}
