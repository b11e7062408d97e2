/*
 * Network helpers for the cross-promotion list. isOnline checks connectivity. fetchCrossApps
 * downloads the list on an AsyncTask and writes the raw answer through PrefsHelper on the main
 * thread; the stored text is not parsed here.
 */
package com.fenrario.hdpeacockphotoframes.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.fenrario.hdpeacockphotoframes.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class CrossPromoFetcher {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which is reported as offline.
        return info != null && info.isConnected();
    }

    /**
     * GETs the apps list from cross_promo_url off the main thread. A 200 answer is stored under
     * "crossapps" with the time under "lats_sync_time"; a failed fetch stores nothing.
     */
    public static void fetchCrossApps(Context context) {
        // The application context outlives any screen, so the task holds no activity.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    try {
                        // Any status other than 200, such as 500, yields null and leaves the
                        // stored list and time untouched.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return null;
                        }
                        // The \A delimiter matches only at the start of input, so next() returns
                        // the whole body as one token. An empty body gives an empty string, which
                        // still counts as success and is stored.
                        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                        return scanner.hasNext() ? scanner.next() : "";
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String body) {
                // Runs on the main thread after doInBackground. The time is written only together
                // with a body, so a failure leaves any earlier sync time in place.
                if (body != null) {
                    PrefsHelper.putString(appContext, "crossapps", body);
                    PrefsHelper.putLong(appContext, "lats_sync_time", System.currentTimeMillis());
                }
            }
        }.execute(appContext.getString(R.string.cross_promo_url));
    }
}
