/*
 * Robolectric tests for the cross-promotion flow, run against a local HttpServer. They check that
 * a launch fetches the list at most once a day and that a failed fetch stores nothing. They also
 * check the back dialog's grid, rate, cancel and exit actions. fetches counts the requests the
 * server answers, and status sets the code it sends.
 */
package com.fenrario.hdpeacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.widget.GridView;

import com.fenrario.hdpeacockphotoframes.util.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest {
    private static final String APPS = "{\"promotion\":{\"appsList\":["
            + "{\"appname\":\"One\",\"packagename\":\"com.example.one\",\"icon\":\"http://localhost:8765/one.png\"},"
            + "{\"appname\":\"Two\",\"packagename\":\"com.example.two\",\"icon\":\"http://localhost:8765/two.png\"}]}}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Atomic and volatile because the server handles requests on its own thread while the test
     * thread reads and sets these fields.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    private volatile int status = 200;
    private HttpServer server;

    /**
     * Serves the apps list on the port of the cross_promo_url string; the fetch's background work
     * runs at once, so its result is posted before the test goes on.
     */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/apps.json", exchange -> {
            fetches.incrementAndGet();
            byte[] body = APPS.getBytes(StandardCharsets.UTF_8);
            // Sends the apps body even with an error status, so the fetcher has to ignore the body
            // for anything but 200.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void startFetchesTheAppsListOncePerDay() {
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(APPS, PrefsHelper.getString(app, "crossapps"));
        assertTrue(PrefsHelper.getLong(app, "lats_sync_time", 0L) > 0L);

        // A second launch right after the first finds a fresh sync time and does not fetch again.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, fetches.get());
    }

    @Test
    public void failedFetchStoresNothing() {
        status = 500;
        Robolectric.setupActivity(MainActivity.class);
        // Exactly one try and nothing written: both keys read as absent.
        assertEquals(1, fetches.get());
        assertNull(PrefsHelper.getString(app, "crossapps"));
        assertEquals(0L, PrefsHelper.getLong(app, "lats_sync_time", 0L));
    }

    @Test
    public void backShowsTheAppsWithExitCancelAndRate() {
        // A fresh cached list and sync time mean launching makes no request, which the last
        // fetches check confirms.
        PrefsHelper.putString(app, "crossapps", APPS);
        PrefsHelper.putLong(app, "lats_sync_time", System.currentTimeMillis());
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);

        launcher.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking position 1 opens the store page of the second app, built from its packagename.
        grid.performItemClick(null, 1, 1);
        assertEquals(Uri.parse("market://details?id=com.example.two"),
                shadowOf(launcher).getNextStartedActivity().getData());
        dialog.findViewById(R.id.rateme).performClick();
        assertEquals(Uri.parse("market://details?id=com.fenrario.hdpeacockphotoframes"),
                shadowOf(launcher).getNextStartedActivity().getData());
        // Rate opens this app's own store page and closes the dialog.
        assertFalse(dialog.isShowing());

        launcher.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog and keeps the launcher open; exit, below, closes it and
        // finishes the launcher.
        assertFalse(launcher.isFinishing());

        launcher.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(launcher.isFinishing());
        assertEquals(0, fetches.get());
    }

    @Test
    public void withNothingStoredTheDialogIsEmptyAndTheSyncTimeReset() {
        // A fresh sync time with no stored list; status 500 keeps any request from storing a list.
        status = 500;
        PrefsHelper.putLong(app, "lats_sync_time", System.currentTimeMillis());
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);

        launcher.onBackPressed();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid);
        assertEquals(0, grid.getAdapter().getCount());
        // The default of -1 tells a stored 0 apart from a missing key, so this shows the empty
        // dialog wrote the sync time back as 0.
        assertEquals(0L, PrefsHelper.getLong(app, "lats_sync_time", -1L));
    }
}
