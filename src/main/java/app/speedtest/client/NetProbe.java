/*
 * Times HTTP round trips with HttpURLConnection: ping sends a HEAD request and returns elapsed
 * whole milliseconds, and download reads a full GET body and returns kilobits per second. Both
 * start the clock before open, so connection setup counts toward the result. Both disconnect in
 * finally, and every IOException, including a malformed URL, leaves as the one checked
 * CalroLixException. The host and URL arrays are public mutable statics, read once at class load
 * and replaceable before later calls.
 */
package app.speedtest.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures latency and download speed over HTTP. The hosts and URLs come from the system
 * properties calrolix.pingHosts and calrolix.downloadUrls (comma-separated) when they are set.
 */
public class NetProbe {
    /**
     * Entries are not trimmed, so a space after a comma stays part of the host.
     */
    public static String[] pingHosts = System.getProperty("calrolix.pingHosts",
            "www.google.com,www.wikipedia.org").split(",");
    public static String[] downloadUrls = System.getProperty("calrolix.downloadUrls",
            "http://speedtest.tele2.net/1MB.zip,http://ipv4.download.thinkbroadband.com/1MB.zip")
            .split(",");

    /**
     * Whole milliseconds that an HTTP HEAD request to http://HOST/ takes to answer; HOST may
     * carry a port.
     */
    public static int ping(String host) throws CalroLixException {
        long start = System.nanoTime();
        HttpURLConnection connection = open("http://" + host + "/");
        try {
            connection.setRequestMethod("HEAD");
            // Reading the status sends the request and waits for the answer; any status, even an
            // error, counts as a reply.
            connection.getResponseCode();
        } catch(IOException err) {
            throw new CalroLixException(err);
        } finally {
            connection.disconnect();
        }
        // Integer division truncates: 300,900,000 ns gives 300 ms.
        return (int) ((System.nanoTime() - start) / 1_000_000);
    }

    /**
     * Kilobits per second of a full GET of url; an answer other than 2xx throws.
     */
    public static int download(String url) throws CalroLixException {
        long start = System.nanoTime();
        HttpURLConnection connection = open(url);
        long bits = 0;
        try {
            int code = connection.getResponseCode();
            // This exception is not an IOException, so the catch below lets it through as is,
            // while finally still disconnects.
            if(code < 200 || code > 299)
                throw new CalroLixException(new IOException("HTTP " + code + " from " + url));
            try(InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                for(int read; (read = in.read(buffer)) != -1; )
                    bits += 8L * read;
            }
        } catch(IOException err) {
            throw new CalroLixException(err);
        } finally {
            connection.disconnect();
        }
        // At least one nanosecond, so a very fast transfer does not divide by zero.
        long nanos = Math.max(1, System.nanoTime() - start);
        // Bits per nanosecond times 10^9 over 1000 gives kbit/s: 4,000,000 bits in 500,000,000 ns
        // is 4×10^12 / 5×10^8 = 8,000.
        return (int) (bits * 1_000_000 / nanos);
    }

    private static HttpURLConnection open(String url) throws CalroLixException {
        try {
            return (HttpURLConnection) new URL(url).openConnection();
        } catch(IOException err) {
            throw new CalroLixException(err);
        }
    }

    public static class CalroLixException extends Exception {
        public CalroLixException(Throwable cause) {
            super(cause);
        }
    }
}
