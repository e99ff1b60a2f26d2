// The start command's driver (the host's part, no app logic): starts the stand-in server, launches
// the launcher activity under Robolectric, prints each screen and acts on each argument in turn:
//   <id>      tap the view with that id name     <id>:<n>   tap item n of that list or grid
//   <id>:up   swipe that list up (towards its end)   <id>:down   pull it down
//   back      press back     push:<text>   a push message arrives     token   a new push token
//   offline / online   take the network (and the stand-in server) down or bring it back
package host;

import com.briveria.wallpinpaid.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("wallpin.taps", String.join(" ", args));
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device().launch(SplashActivity.class);
        System.out.print(device.screen());
        for (String tap : System.getProperty("wallpin.taps", "").split("\\s+")) {
            if (tap.isEmpty()) continue;
            System.out.println("> " + tap);
            device.log.setLength(0);
            String[] parts = tap.split(":", 2);
            if (tap.equals("back")) device.back();
            else if (tap.equals("token")) device.push(null);
            else if (parts[0].equals("push")) device.push(parts[1]);
            else if (tap.equals("offline") || tap.equals("online")) device.network(tap.equals("online"));
            else if (parts.length == 1) device.tap(tap);
            else if (parts[1].equals("up")) device.swipe(parts[0], -2 * device.find(parts[0]).getHeight());
            else if (parts[1].equals("down")) device.swipe(parts[0], device.find(parts[0]).getHeight());
            else device.item(parts[0], Integer.parseInt(parts[1]));
            System.out.print(device.screen());
        }
    }
}
