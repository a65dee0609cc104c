// Stand-in for Google Play Games, a sign-in and games service that is not rebuilt here: the
// screens are intents that name them, and scores and achievements stay with the signed-in client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final Object API = new Object();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static class LeaderboardsApi {
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        /** Keeps the player's best score on the leaderboard. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Higher always wins here; a real leaderboard can be set so lower scores rank better.
            client.scores.merge(leaderboardId, score, Math::max);
        }
    }

    public static class AchievementsApi {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }

        public void unlock(GoogleApiClient client, String achievementId) {
            client.achievements.add(achievementId);
        }
    }
}
