package com.welderia.drivegreen;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.application.AppComponent;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Accounts made as a user makes them: sign-up, the mailed code, sign-in, through the app's own graph. */
public final class Accounts {

    public static final String PASSWORD = "Secret123!";
    private static final AtomicInteger sCount = new AtomicInteger();

    private Accounts() {
    }

    public static AppComponent graph() {
        return ((App) RuntimeEnvironment.getApplication()).getInjectedComponent();
    }

    /** A new address no other test uses. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "-" + sCount.incrementAndGet() + "@example.org";
    }

    /** The code of the last mail the server sent to this address. */
    public static String mailedCode(String email) {
        return new JsonParser().parse(Stubs.server().lastMail(email)).getAsJsonObject().get("code").getAsString();
    }

    /** Signs up and confirms with the mailed code; returns the e-mail. */
    public static String confirmed(String email) {
        EvcDataSource evc = graph().evcDataSource();
        evc.setUserDataSource(graph().userDataSource());
        Resource<Integer> signUp = done(evc.registerNewUser("Ada", "Lovelace", email, PASSWORD, "+4512345678",
                "Denmark", "English", "Europe/Copenhagen", "1", "1"));
        assertEquals(signUp.getMessage(), "success", signUp.getStatus());
        Resource<Integer> confirm = done(evc.checkActivationCodeAndAcceptAgreement(email, mailedCode(email)));
        assertEquals(confirm.getMessage(), "success", confirm.getStatus());
        return email;
    }

    /** Signs in a confirmed account as the login screen does (Cognito, IoT policy, MQTT, user info). */
    public static Resource<Integer> signIn(String email, String password) {
        graph().evcDataSource().setUserDataSource(graph().userDataSource());
        return done(graph().evcDataSource().connectToServiceMqtt(email, password));
    }

    /** A new confirmed account, signed in. */
    public static String signedIn() {
        String email = confirmed(newEmail());
        Resource<Integer> signIn = signIn(email, PASSWORD);
        assertEquals(signIn.getMessage(), "success", signIn.getStatus());
        return email;
    }

    /**
     * A new EVC02 charger in set-up mode, registered to the signed-in user through the app's own
     * pair-token call and the charger's set-up call; returns the server's JSON of it.
     */
    public static JsonObject charger(String name) {
        JsonObject charger = new JsonParser().parse(Stubs.server().makeCharger("EVC02")).getAsJsonObject();
        User user = Live.await(graph().userDataSource().getUser(), u -> true, 5000);
        Resource<GetAccessTokenStatus> token = done(graph().userDataSource().getToken(user.getToken()));
        assertEquals(token.getMessage(), "success", token.getStatus());
        EvcWifiConfig config = new EvcWifiConfig(name, charger.get("ssid").getAsString(), "HomeWifi", "home-pass",
                System.currentTimeMillis() / 1000, false);
        assertTrue(Live.await(graph().evcDataSource().linkDeviceToUser(user, config), linked -> true, 20000));
        return charger;
    }

    /** The first value that is not "loading". */
    public static <T> Resource<T> done(android.arch.lifecycle.LiveData<Resource<T>> data) {
        return Live.await(data, r -> !"loading".equals(r.getStatus()), 20000);
    }
}
