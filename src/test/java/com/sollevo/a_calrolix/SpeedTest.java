/*
 * Robolectric checks of the speed test button against a loopback HttpServer on a free port.
 * NetProbe's static host and URL arrays persist between tests, so serve sets them afresh before
 * launching the activity, and some tests replace them again. A tap then joins the measurement
 * thread and idles the main looper before the assertions run. The counters show how many requests
 * reached each path, and closed names a port where nothing listens, so probes of it fail.
 */
package com.sollevo.a_calrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.speedtest.client.NetProbe;

/** Speed tests against a loopback server: "/" answers after WAIT_MS, "/file" sends FILE_BYTES. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {
    private static final int WAIT_MS = 300;
    private static final int FILE_BYTES = 500_000;

    private final AtomicInteger pings = new AtomicInteger();
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private String host;
    private String closed;
    private ActivityController<? extends android.app.Activity> controller;
    private MainActivity activity;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            pings.incrementAndGet();
            sleep(WAIT_MS);
            // Length -1 means no body, and a GET to any path under "/" that "/file" does not match
            // gets 404.
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("HEAD") ? 200 : 404, -1);
            exchange.close();
        });
        // The body starts after WAIT_MS, so the speed is below FILE_BYTES in WAIT_MS.
        server.createContext("/file", exchange -> {
            downloads.incrementAndGet();
            // The headers, with the full length, go out at once, and the body follows after the
            // wait.
            exchange.sendResponseHeaders(200, FILE_BYTES);
            sleep(WAIT_MS);
            exchange.getResponseBody().write(new byte[FILE_BYTES]);
            exchange.close();
        });
        server.start();
        host = "localhost:" + server.getAddress().getPort();
        // The socket is closed on leaving the block, so its port is left with no listener.
        try(ServerSocket socket = new ServerSocket(0)) {
            closed = "localhost:" + socket.getLocalPort();
        }
        NetProbe.pingHosts = new String[] {host};
        NetProbe.downloadUrls = new String[] {"http://" + host + "/file"};
        controller = Launch.launch();
        activity = (MainActivity) controller.get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void testShowsMeasuredSpeedAndLatency() throws Exception {
        Launch.tap(activity, "testButton");
        assertMeasured();
    }

    @Test
    public void failingHostAndUrlAreSkipped() throws Exception {
        NetProbe.pingHosts = new String[] {closed, host};
        // Here the failing entry comes last, while in pingHosts it comes first, so failures both
        // before and after a success must be skipped.
        NetProbe.downloadUrls = new String[] {"http://" + host + "/file", "http://" + closed + "/"};
        Launch.tap(activity, "testButton");
        assertMeasured();
    }

    @Test
    public void tapWhileTestRunsStartsNoSecondTest() throws Exception {
        // Starts a test without waiting, so the second click below lands while the first test
        // still runs.
        activity.testButton.performClick();
        Launch.tap(activity, "testButton");
        assertEquals(1, pings.get());
        assertEquals(1, downloads.get());
    }

    @Test
    public void testAfterPauseAndResume() throws Exception {
        controller.pause().resume();
        Launch.tap(activity, "testButton");
        assertMeasured();
    }

    @Test
    public void resultArrivingWhilePausedIsShownOnResume() throws Exception {
        // The tap below happens while paused, and its wait lets the result arrive before resume.
        activity.testButton.performClick();
        controller.pause();
        Launch.tap(activity, "testButton");
        controller.resume();
        assertMeasured();
    }

    @Test
    public void testEndsWhenEveryHostAndUrlFails() throws Exception {
        NetProbe.pingHosts = new String[] {closed};
        NetProbe.downloadUrls = new String[] {"http://" + closed + "/"};
        Launch.tap(activity, "testButton");
        assertEquals("0.00", activity.speedNumber.getText().toString());
        assertTrue(activity.testButton.isEnabled());
        assertFalse(activity.animation.isRunning());
    }

    @Test
    public void probeThrowsOnRefusedConnectionAndNotFound() {
        assertThrows(NetProbe.CalroLixException.class, () -> NetProbe.ping(closed));
        assertThrows(NetProbe.CalroLixException.class,
                () -> NetProbe.download("http://" + host + "/missing"));
    }

    private void assertMeasured() {
        String speed = activity.speedNumber.getText().toString();
        assertTrue(speed, speed.matches("\\d+\\.\\d\\d"));
        // limit is in Mbit/s: 500,000 × 8 bits over 300 ms is 13.33, so the shown speed must lie
        // above 6.67 and at most 13.33.
        double mbps = Double.parseDouble(speed), limit = FILE_BYTES * 8.0 / WAIT_MS / 1000;
        assertTrue(speed, mbps > limit / 2 && mbps <= limit);
        Matcher latency = Pattern.compile("LATENCY: (\\d+) ms")
                .matcher(activity.latencyView.getText());
        assertTrue(latency.matches());
        // The server sleeps WAIT_MS before answering the HEAD, so the latency is at least 300 ms.
        assertTrue(latency.group(1), Integer.parseInt(latency.group(1)) >= WAIT_MS);
        assertTrue(activity.testButton.isEnabled());
        assertFalse(activity.animation.isRunning());
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch(InterruptedException err) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
