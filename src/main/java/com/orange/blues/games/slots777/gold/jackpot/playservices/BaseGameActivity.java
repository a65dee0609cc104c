package com.orange.blues.games.slots777.gold.jackpot.playservices;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity with a GameHelper for Google Play Games; subclasses hear of sign-in through
 * onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    private GameHelper mGameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only from onCreate on: before then getGameHelper returns null and
        // getApiClient throws a NullPointerException.
        mGameHelper = new GameHelper(this, this);
    }

    public GameHelper getGameHelper() {
        return mGameHelper;
    }

    public GoogleApiClient getApiClient() {
        return mGameHelper.getApiClient();
    }
}
