/*
 * Two Robolectric checks on how the app runs under test. The first starts the activity that the
 * manifest names as launcher, through AppRun, and gives it three seconds. It then expects the
 * first-launch guide: SplashActivity showing InfoFragment. The second writes a User into Room
 * through the injected graph's userDataSource and reads it back with Live.await, so the stored
 * fields can be compared.
 */
package com.welderia.drivegreen;

import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.activity.SplashActivity;
import com.welderia.drivegreen.view.fragment.splash.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The build's two jobs: the app starts from its manifest, and its Room database keeps what it is given. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartFromTheLauncherShowsTheUserGuide() {
        // AppRun's constructor resets the view-model factory's kept Application, so it has to
        // exist before anything is launched.
        AppRun app = new AppRun();
        assertTrue(app.launch() instanceof SplashActivity);
        // Unlike launchAsReturningUser, launch leaves the first-install setting untouched, so the
        // splash is expected to stay on the guide.
        app.run(3000);
        // describe() is the failure message; it names the activity and fragment actually reached.
        assertTrue(app.describe(), app.current() instanceof SplashActivity);
        assertTrue(app.describe(), app.shownFragment() instanceof InfoFragment);
    }

    @Test
    public void theAppGraphStoresAUserInRoomAndReadsItBack() {
        AppComponent graph = ((App) RuntimeEnvironment.getApplication()).getInjectedComponent();
        User user = new User();
        user.setEmail("ada@example.org");
        user.setName("Ada");
        user.setToken("id-token");
        // setUser first reports "loading"; the predicate skips that and waits up to five seconds
        // for the final status.
        Resource<Integer> stored = Live.await(graph.userDataSource().setUser(user), r -> !"loading".equals(r.getStatus()), 5000);
        assertEquals("success", stored.getStatus());
        // Reading only after a final status ensures the insert has finished; u -> true then takes
        // the first value emitted.
        User read = Live.await(graph.userDataSource().getUser(), u -> true, 5000);
        assertEquals("ada@example.org", read.getEmail());
        assertEquals("Ada", read.getName());
        assertEquals("id-token", read.getToken());
    }
}
