// Stand-in for Google Play services' API client, whose sign-in service is not rebuilt here:
// connecting signs in a local player when the device has a network, and fails without one.
// The signed-in player's submitted scores and unlocked achievements are kept here.
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Connects synchronously and calls back before connect returns, where Google Play services
 * connects asynchronously; success rests only on the device having a connected network, addApi
 * ignores its API, and a failure gives a bare code rather than a ConnectionResult.
 */
public class GoogleApiClient {

    public static final int NETWORK_ERROR = 7;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }

    public final Map<String, Long> scores = new HashMap<>();
    public final Set<String> achievements = new HashSet<>();
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    public void connect() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        connected = network != null && network.isConnected();
        if (connected) {
            callbacks.onConnected(null);
        } else {
            failedListener.onConnectionFailed(NETWORK_ERROR);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
