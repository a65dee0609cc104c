// Stand-in for the e-mail database service, which is not here: there is nothing to send to.
package com.email.database;

import android.content.Context;
import android.util.Log;

public class EmailDatabase {

    private static final EmailDatabase INSTANCE = new EmailDatabase();

    public static EmailDatabase getInstance() {
        return INSTANCE;
    }

    public void sendEmailToDatabase(Context context, String devName) {
        Log.i("EmailDatabase", "No e-mail database here; nothing sent for " + devName);
    }
}
