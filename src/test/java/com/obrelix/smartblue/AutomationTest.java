/*
 * Robolectric tests that first switch on the debug options through the About screen's tap code and
 * then talk to the app's automation HTTP server. Every request goes through call(), which runs the
 * HTTP client on a pool thread while the test thread keeps the app's main thread running, so the
 * server can answer. Requests are either GET pages or POST commands wrapped by request(). One test
 * starts a second HttpServer as the registered response server and collects what the app pushes
 * into a shared buffer. After each test, stopServers shuts down both servers so the port is free
 * for the next test.
 */
package com.obrelix.smartblue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.login.LoginActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.host.Phone;
import com.obrelix.smartblue.host.Screen;
import com.obrelix.smartblue.host.Sensor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Automation HTTP server (debug options on through About's tap code) and terminal pass-through, called on 127.0.0.1:8888. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {

    /**
     * Live list item id used in SelectItem; deviceList.xml is checked to contain its address part.
     */
    private static final String SENSOR = "LiveListItem_C0:FF:EE:00:00:01";
    /**
     * Filled by the response server's handler thread and read by the test thread, so every access
     * synchronizes on this builder.
     */
    private final StringBuilder pushed = new StringBuilder();
    /**
     * Created only by the select-item test and null in the others, which is why stopServers checks
     * it.
     */
    private HttpServer responseServer;
    /**
     * Settings screen reached by the tap code in the setup; liveList() finishes it to get back.
     */
    private Activity settings;

    /** From the launcher: live list, App settings, About and its tap code (toolbar 1, logo 2), which opens Settings. */
    @Before
    public void switchOnPhoneAndDebugOptionsFromAbout() {
        Phone.switchOn();
        Activity liveList = Phone.launch(LandingActivity.class);
        Screen.showDrawer(liveList);
        Screen.tap(liveList, "App settings");
        Screen.tap(Phone.next(), "About Obrelix");
        Activity about = Phone.next();
        ArrayList<View> logo = new ArrayList<>();
        // The FIND_VIEWS_WITH_CONTENT_DESCRIPTION flag matches the content description, not the
        // shown text; logo.get(0) below throws if no view carries "Logo".
        about.getWindow().getDecorView().findViewsWithText(logo, "Logo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Code 1 clicks the toolbar and code 2 clicks the first "Logo" view; the seven clicks must
        // come in exactly this order.
        for (int code : new int[]{1, 2, 2, 1, 2, 1, 2}) {
            (code == 1 ? about.findViewById(R.id.lcrToolbar) : logo.get(0)).performClick();
        }
        // The activity opened by the last click of the code is kept for the tests and for
        // liveList().
        settings = Phone.next();
    }

    /** Back from Settings to the live list, once it shows the sensor. */
    private Activity liveList() {
        // Settings is finished first so that Phone.back returns the live list below it; waiting
        // for the sensor name means the device has been found before a test asks the server.
        settings.finish();
        Activity liveList = Phone.back();
        Screen.waitFor(liveList, "SIM-LT01");
        return liveList;
    }

    @Test
    public void tapCodeSwitchesDebugOptionsOnAndSettingsAboutAndDisclaimerAreDescribed() {
        // A 200 on the root path only shows that the server is reachable.
        assertTrue(call("GET", "/", null).startsWith("200 "));
        String shown = call("GET", "/displayContent.xml", null);
        // (?s) lets the dot cross line breaks; the pattern needs the "Enable debug options" tag to
        // be followed, after only whitespace, by a BooleanValue element whose value is "true", so
        // the switch must be on.
        assertTrue(shown, shown.startsWith("200 ") && shown.matches("(?s).*\"Enable debug options\"[^>]*>\\s*<BooleanValue [^>]*value=\"true\".*"));
        Screen.tap(settings, "About Obrelix");
        Activity about = Phone.next();
        assertDescribed("About", "ObrelixAndHauserLogo", "Disclaimer", "Licenses");
        Screen.tap(about, "Disclaimer");
        Phone.next();
        assertDescribed("Disclaimer", about.getString(R.string.disclaimer_text));
    }

    @After
    public void stopServers() throws Exception {
        // Prost keeps the server in a private static field read by reflection; it must hold a
        // server here, because stop is called on it without a null check.
        Field server = Prost.class.getDeclaredField("automationServer");
        server.setAccessible(true);
        ((AutomationServer) server.get(null)).stop();
        if (responseServer != null) {
            responseServer.stop(0);
        }
    }

    @Test
    public void serverListsTheSensorAndDescribesTheLiveList() {
        liveList();
        // The device list must name the sensor by its address part.
        String devices = call("GET", "/deviceList.xml", null);
        assertTrue(devices, devices.startsWith("200 ") && devices.contains("C0:FF:EE:00:00:01"));
        String screen = call("GET", "/displayContent.xml", null);
        assertTrue(screen, screen.contains("<LiveListPage") && screen.contains("SIM-LT01"));
    }

    @Test
    public void unknownPathsAndMalformedRequestsAreRefused() {
        liveList();
        // An unknown GET path gets this exact 400 message.
        assertEquals("400 Get request has invalid or null query string", call("GET", "/nothing.xml", null));
        // A SelectItem without id is refused with a message that names the missing
        // SelectItemType.id.
        String refused = call("POST", "/request", request("<SelectItem/>"));
        assertTrue(refused, refused.startsWith("400 Unable to satisfy") && refused.contains("SelectItemType.id"));
    }

    @Test
    public void selectItemOpensTheLoginAndTheRegisteredServerGetsTerminalOutputAndToasts() throws Exception {
        liveList();
        // Port 0 lets the system choose a free port; the port actually bound is read back to build
        // the destination URL.
        responseServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        responseServer.createContext("/", exchange -> {
            synchronized (pushed) {
                pushed.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        responseServer.start();
        String url = "http://127.0.0.1:" + responseServer.getAddress().getPort() + "/push";
        // The answer must echo the destination URL inside Registered; the token "t1" must then
        // come back in every pushed notification checked below.
        String registered = call("POST", "/request", request("<RegisterResponseServer destinationURL=\"" + url + "\" connectionToken=\"t1\"/>"));
        assertTrue(registered, registered.startsWith("200 ") && registered.contains("<Registered>" + url + "</Registered>"));
        call("POST", "/request", request("<SelectItem id=\"" + SENSOR + "\"/>"));
        // The short wait lets the app act on the command before Phone.next looks for the login
        // screen.
        Phone.wait(300);
        Activity login = Phone.next();
        assertTrue(login instanceof LoginActivity);
        Phone.wait(1000);
        assertDescribed("SIM-LT01", "Forgot password?", "Login");

        // Terminal notifications are enabled before the input is sent, so the echo of "ver" is
        // pushed. NO_WRAP keeps the Base64 text on one line.
        call("POST", "/request", request("<EnableTerminalNotifications/>"));
        call("POST", "/request", request("<TerminalInput>" + Base64.encodeToString("ver".getBytes(), Base64.NO_WRAP) + "</TerminalInput>"));
        // The wrong password produces the toast counting one failed attempt; "admin" then logs in,
        // so the pushed data must hold that toast too.
        Sensor.logIn(login, "wrong");
        Phone.wait(1000);
        Sensor.logIn(login, "admin");
        Phone.wait(1000);
        synchronized (pushed) {
            String all = pushed.toString();
            // Five bytes do not fill whole 3-byte groups, so their encoding ends in padding; the
            // match holds only when that notification carries exactly "ver\r\n".
            assertTrue(all, all.contains("connectionToken=\"t1\"")
                    && all.contains("<TerminalOutputNotification>" + Base64.encodeToString("ver\r\n".getBytes(), Base64.NO_WRAP))
                    && all.contains("<ToastNotification text=\"" + login.getString(R.string.login_show_number_of_failed_attempts, 1) + "\""));
        }

        // After the successful login the next screen is the device menu; Change password is opened
        // from its System page.
        Activity menu = Phone.nextScreen();
        Screen.waitFor(menu, "Measured values");
        Sensor.openFromSystemPage(menu, "Change password");
        assertDescribed("SIM-LT01", "Change password", "Change recovery code");
    }

    /** The server's description of the screen in front answers 200 with the given texts. */
    private static void assertDescribed(String... texts) {
        // Each text must appear in double quotes, i.e. as a whole attribute value, not as part of
        // a longer one.
        String shown = call("GET", "/displayContent.xml", null);
        assertTrue(shown, shown.startsWith("200 ") && Arrays.stream(texts).allMatch(text -> shown.contains("\"" + text + "\"")));
    }

    private static String request(String command) {
        // Envelope every POST command is sent in, with version 1.
        return "<Request version=\"1\">" + command + "</Request>";
    }

    /** Calls the app's server as a test client does, while the app's main thread runs: "code body". */
    private static String call(String method, String path, String body) {
        // The exchange runs on the common pool because the server can only answer while this
        // thread keeps the app's main thread running.
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8888" + path).openConnection();
                connection.setRequestMethod(method);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // getInputStream throws for error codes, so bodies of 400 and up come from
                // getErrorStream, which can be null; then the result is just the code and a space.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Checked exceptions are wrapped here; join below rethrows them wrapped in
                // CompletionException.
                throw new IllegalStateException(e);
            }
        });
        // Polls in 50 ms steps so the app keeps handling the request until the answer is complete.
        while (!answer.isDone()) {
            Phone.wait(50);
        }
        return answer.join();
    }
}
