/*
 * Runs three end-to-end checks of the app's data layer against the stubs' server under
 * Robolectric. The first covers sign-up, confirmation, sign-in and an empty charger count. The
 * second sends an MQTT start command that must reach the local charger as a charging status. The
 * third has a wrong password refused. Each test gets its accounts and the app's shared graph
 * through Accounts, and blocks on LiveData through Live.await, which waits until a value meets a
 * condition or the timeout runs out.
 */
package com.welderia.drivegreen;

import android.arch.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.net.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The stubs' server and the AWS stand-ins as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StubServerJobsTest {

    @Test
    public void signUpConfirmWithTheMailedCodeSignInAndListNoChargers() {
        String email = Accounts.confirmed(Accounts.newEmail());
        Resource<Integer> signIn = Accounts.signIn(email, Accounts.PASSWORD);
        assertEquals(signIn.getMessage(), "success", signIn.getStatus());
        assertEquals(email, Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000).getEmail());
        // A brand-new account owns no chargers, so the count from the cloud must come back as
        // exactly 0.
        Resource<Integer> count = Accounts.done(Accounts.graph().evcDataSource().getChargersCountAndUpdateDBFromCloud());
        assertEquals(count.getMessage(), "success", count.getStatus());
        assertEquals(Integer.valueOf(0), count.getData());
    }

    @Test
    public void aStartCommandOverMqttBringsTheChargersStatusFrameIntoRoom() {
        Accounts.signedIn();
        JsonObject charger = Accounts.charger("Garage");
        EvcDataSource evc = Accounts.graph().evcDataSource();
        // The one charger just created must be counted before the local list is awaited below.
        assertEquals(Integer.valueOf(1), Accounts.done(evc.getChargersCountAndUpdateDBFromCloud()).getData());
        // as the splash and the home screen do once chargers are known
        evc.fillListenLocalChanges();
        EvcDevice device = Live.await(evc.getLocalChargers(), list -> list.size() == 1, 5000).get(0);
        new AppRun().idle(500);
        evc.setCurrentInfo();
        // The charger is marked as plugged in at the server before it becomes the current device,
        // so the start command has a plugged charger to act on.
        Stubs.server().changeCharger(charger.get("id").getAsString(), "{\"plugged\":true}");
        evc.setCurrentActiveDeviceAndRequest(device);
        // the home screen observes the current charger while it is shown
        LiveData<EvcDevice> current = evc.getCurrentActiveDeviceOrRequest();
        Live.await(current, d -> device.getServiceId().equals(d.getServiceId()), 5000);
        // An empty observer that is never removed keeps the LiveData active, as the visible home
        // screen would, so later status frames keep reaching it after the await above has
        // returned.
        current.observeForever(d -> { });
        // a tap before the MQTT session is up is dropped, as on a phone: tap again until answered
        EvcDevice charging = null;
        // At most 10 taps, each given 3000 ms, so the loop gives up after about 30 s; charging
        // then stays null and the assertion below throws.
        for (int tap = 0; tap < 10 && charging == null; tap++) {
            evc.startCurrentCharge();
            try {
                // Live.await signals a timeout as an AssertionError, which is caught here so the
                // loop taps again.
                charging = Live.await(current, d -> d.getLastStatus() != null && d.getLastStatus().getStatus() == 5, 3000);
            } catch (AssertionError notYet) {
                charging = null;
            }
        }
        assertEquals(device.getServiceId(), charging.getServiceId());
        // The server's own record must show charging as well, not only the app's local copy.
        assertEquals("true", new com.google.gson.JsonParser().parse(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null)).getAsJsonObject().get("charging").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        String email = Accounts.confirmed(Accounts.newEmail());
        // The account is confirmed first, so the refusal can only come from the wrong password.
        Resource<Integer> signIn = Accounts.signIn(email, "Wrong-pass1");
        assertEquals("error", signIn.getStatus());
        assertNotEquals(Integer.valueOf(1), signIn.getData());
    }
}
