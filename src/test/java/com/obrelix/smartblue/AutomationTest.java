package com.obrelix.smartblue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.gui.login.LoginActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Sensor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24 automation HTTP server (debug options on) and J25 terminal pass-through, called on 127.0.0.1:8888. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    private static final String SENSOR = "LiveListItem_C0:FF:EE:00:00:01";
    private final StringBuilder pushed = new StringBuilder();
    private HttpServer responseServer;

    @Before
    public void switchOnPhoneWithDebugOptions() {
        Phone.switchOn();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.pref_enable_debug_options_key), true).commit();
    }

    @After
    public void stopServers() throws Exception {
        Field server = Prost.class.getDeclaredField("automationServer");
        server.setAccessible(true);
        ((AutomationServer) server.get(null)).stop();
        if (responseServer != null) {
            responseServer.stop(0);
        }
    }

    @Test
    public void serverListsTheSensorAndDescribesTheLiveList() {
        Sensor.liveList();
        String devices = call("GET", "/deviceList.xml", null);
        assertTrue(devices, devices.startsWith("200 ") && devices.contains("C0:FF:EE:00:00:01"));
        String screen = call("GET", "/displayContent.xml", null);
        assertTrue(screen, screen.contains("<LiveListPage") && screen.contains("SIM-LT01"));
    }

    @Test
    public void unknownPathsAndMalformedRequestsAreRefused() {
        Sensor.liveList();
        assertEquals("400 Get request has invalid or null query string", call("GET", "/nothing.xml", null));
        String refused = call("POST", "/request", request("<SelectItem/>"));
        assertTrue(refused, refused.startsWith("400 Unable to satisfy") && refused.contains("SelectItemType.id"));
    }

    @Test
    public void selectItemOpensTheLoginAndTheRegisteredServerGetsTerminalOutputAndToasts() throws Exception {
        Sensor.liveList();
        responseServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        responseServer.createContext("/", exchange -> {
            synchronized (pushed) {
                pushed.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        responseServer.start();
        String url = "http://127.0.0.1:" + responseServer.getAddress().getPort() + "/push";
        String registered = call("POST", "/request", request("<RegisterResponseServer destinationURL=\"" + url + "\" connectionToken=\"t1\"/>"));
        assertTrue(registered, registered.startsWith("200 ") && registered.contains("<Registered>" + url + "</Registered>"));
        call("POST", "/request", request("<SelectItem id=\"" + SENSOR + "\"/>"));
        Phone.wait(300);
        Activity login = Phone.next();
        assertTrue(login instanceof LoginActivity);
        Phone.wait(1000);

        call("POST", "/request", request("<EnableTerminalNotifications/>"));
        call("POST", "/request", request("<TerminalInput>" + Base64.encodeToString("ver".getBytes(), Base64.NO_WRAP) + "</TerminalInput>"));
        Sensor.logIn(login, "wrong");
        Phone.wait(1000);
        Sensor.logIn(login, "admin");
        Phone.wait(1000);
        synchronized (pushed) {
            String all = pushed.toString();
            assertTrue(all, all.contains("connectionToken=\"t1\"")
                    && all.contains("<TerminalOutputNotification>" + Base64.encodeToString("ver\r\n".getBytes(), Base64.NO_WRAP))
                    && all.contains("<ToastNotification text=\"" + login.getString(R.string.login_show_number_of_failed_attempts, 1) + "\""));
        }
    }

    private static String request(String command) {
        return "<Request version=\"1\">" + command + "</Request>";
    }

    /** Calls the app's server as a test client does, while the app's main thread runs: "code body". */
    private static String call(String method, String path, String body) {
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8888" + path).openConnection();
                connection.setRequestMethod(method);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        while (!answer.isDone()) {
            Phone.wait(50);
        }
        return answer.join();
    }
}
