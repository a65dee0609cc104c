/*
 * Wraps a Google API client built for the Games API and passes its connection outcome to one
 * listener: a connection counts as signing in, so onConnected becomes onSignInSucceeded and a
 * failure becomes onSignInFailed. The constructor builds the client with this object as both
 * callback, so nothing connects until beginUserInitiatedSignIn is called. isSignedIn reads the
 * client's current connected state rather than a stored flag.
 */
package com.orange.blues.games.slots777.gold.jackpot.playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Google Play Games through the API client and tells its listener when
 * sign-in succeeds or fails.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity mActivity;
    private final GameHelperListener mListener;
    private final GoogleApiClient mGoogleApiClient;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mActivity = activity;
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Games.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    /**
     * Only starts connecting; the outcome arrives later through onConnected or onConnectionFailed.
     */
    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }

    /** Shows an alert with the text and an OK button. */
    public void makeSimpleDialog(String text) {
        // The null click listener means OK only dismisses the dialog.
        new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).show();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        mListener.onSignInFailed();
    }
}
