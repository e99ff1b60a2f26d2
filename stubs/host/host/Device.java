// Stand-in for the Android device, on Robolectric: it starts each activity the app asks for, as
// Android would, turns the main looper and draws frames, waits for the app's own threads, answers
// permission requests, delivers pushes, taps views by their id names and prints what shows. It
// holds no app logic.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    // intents no activity of the app takes (choosers, sends): what the app asked the system for
    public final List<Intent> asked = new ArrayList<>();
    public final StringBuilder log = new StringBuilder();
    public boolean allowPermissions = true;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private int toastsSeen, downloadsSeen;
    private ShadowActivity.PermissionsRequest answered;
    // what ended the app on a thread of its own, as Android would end it
    private static volatile Throwable crash;

    public Device() {
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    /** Starts the stand-in server, then the given activity, and lets it settle. */
    public Device launch(Class<? extends Activity> activity) throws Exception {
        StubServer.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        start(new Intent(app, activity));
        return settle();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the looper, draws frames and answers the app until nothing has happened for a while. */
    public Device settle() {
        long end = System.currentTimeMillis() + 8000, quietSince = System.currentTimeMillis();
        // Android never waits for an app to go quiet. Here the loop returns after 400 ms with
        // nothing scheduled, started, finished, spinning or running on an app thread, or after 8 s
        // at most.
        while (System.currentTimeMillis() - quietSince < 400 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!stack.isEmpty()) draw(top().getWindow().getDecorView());
            for (Dialog dialog : dialogs()) draw(dialog.getWindow().getDecorView());
            // a user waits while a spinner turns
            busy |= answerPermission() | startNext() | dropFinished() | (!stack.isEmpty() && spinning(top().getWindow().getDecorView())) | appThreadRunning();
            if (busy) quietSince = System.currentTimeMillis();
            SystemClock.sleep(10);
        }
        // On Android the process would simply die; here a crash on another thread surfaces as an
        // exception in the test that called settle.
        if (crash != null) throw new IllegalStateException("the app crashed", crash);
        return this;
    }

    public Device tap(String idName) {
        find(idName).performClick();
        return settle();
    }

    /** Taps item n of the list or grid with that id. */
    public Device item(String idName, int n) {
        View list = find(idName);
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // performItemClick fires the item listener directly, with no touch events, unlike a
            // real tap.
            adapterView.performItemClick(adapterView.getChildAt(n - adapterView.getFirstVisiblePosition()), n, n);
        } else {
            // the user scrolls the item into view first
            ((RecyclerView) list).scrollToPosition(n);
            settle();
            ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
        }
        return settle();
    }

    /** A finger drags over the view by dy pixels (up is negative) and lifts. */
    public Device swipe(String idName, int dy) {
        View view = find(idName);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy < 0 ? view.getHeight() - 1 : 1;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag is ten moves 100 ms apart and a lift at 1100 ms, a fixed speed: dy of -2000
        // moves 2000 pixels in about one second.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 100, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1100, MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    public Device back() {
        // a dialog that shows takes the key
        List<Dialog> dialogs = dialogs();
        if (dialogs.isEmpty()) top().onBackPressed(); else dialogs.get(0).onBackPressed();
        return settle();
    }

    /** The push service hands a message (or, with null, a new token) to the app's messaging service. */
    public Device push(String message) {
        // The token passed on is built from uptime, not issued by a push service, and a new
        // service instance is built for every push.
        String name = app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT"), 0).get(0).serviceInfo.name;
        try {
            FirebaseMessagingService service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
            if (message == null) {
                service.onNewToken("token-" + SystemClock.uptimeMillis());
            } else {
                Bundle data = new Bundle();
                data.putString("message", message);
                service.onMessageReceived(new RemoteMessage(data));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Takes the network (and with it the stand-in server) down or brings it back. */
    public Device network(boolean up) throws Exception {
        // Stopping the server and clearing the active network info both happen, so the app both
        // sees no connection and has its requests fail.
        if (up) StubServer.start(); else StubServer.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        return settle();
    }

    /** What shows: the top activity, its dialogs, its views' ids and texts, new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        print(top().findViewById(android.R.id.content), "  ", out);
        for (Dialog dialog : dialogs()) {
            out.append("  dialog:\n");
            print(dialog.findViewById(android.R.id.content), "    ", out);
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.append("  toast: ").append(((TextView) toasts.get(toastsSeen).getView()).getText()).append('\n');
        }
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        for (; downloadsSeen < shadowOf(downloads).getRequestCount(); downloadsSeen++) {
            out.append("  download queued: ").append(shadowOf(shadowOf(downloads).getRequest(downloadsSeen)).getUri()).append('\n');
        }
        return out.append(log).toString();
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (Dialog dialog : dialogs()) {
            View view = dialog.findViewById(id);
            if (view != null) return view;
        }
        View view = top().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + screen());
        return view;
    }

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) showing.add(0, dialog);
        }
        return showing;
    }

    private void start(Intent intent) {
        // the system's permission dialog: answerPermission() plays the user there
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return;
        Class<? extends Activity> activity;
        try {
            activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            // Android would resolve such an intent to a chooser or another app; here it is only
            // recorded and logged.
            asked.add(intent);
            log.append("  asked the system for: ").append(intent).append(intent.getExtras() == null ? "" : " " + intent.getExtras()).append('\n');
            return;
        }
        ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        if (forResult != null && forResult.intent.filterEquals(intent)) requestCodes.put(controller.get(), forResult.requestCode);
        stack.add(controller);
    }

    private boolean startNext() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) start(next);
        return next != null;
    }

    private boolean dropFinished() {
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i).pause().stop().destroy();
            dropped = true;
            if (wasTop && !stack.isEmpty()) {
                Integer requestCode = requestCodes.remove(activity);
                if (requestCode != null) {
                    shadowOf(top()).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                stack.get(stack.size() - 1).resume();
            }
        }
        return dropped;
    }

    // a user who always allows (or, with allowPermissions false, always denies)
    private boolean answerPermission() {
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == answered) return false;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Every permission in a request gets the same answer, whereas Android lets the user
            // decide each one separately.
            results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allowPermissions) shadowOf(app).grantPermissions(request.requestedPermissions);
        log.append("  permission asked: ").append(String.join(", ", request.requestedPermissions)).append(allowPermissions ? " (allowed)\n" : " (denied)\n");
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    // the app's code runs on a thread of its own
    private static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.briveria.")) return true;
            }
        }
        return false;
    }

    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void draw(View view) {
        // Views of zero size are skipped, and frames are drawn into a throwaway bitmap rather than
        // onto a screen.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() == View.GONE) return;
        if (view.getId() == android.R.id.content) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent, out);
            return;
        }
        String id = view.getId() > 0 ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.getContentDescription() != null) line.append(" (").append(view.getContentDescription()).append(')');
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            line.append(" image ").append(image.getIntrinsicWidth()).append('x').append(image.getIntrinsicHeight());
        }
        if (view instanceof WebView) line.append(" page ").append(((WebView) view).getUrl());
        if (view instanceof AdapterView) line.append(" items: ").append(((AdapterView<?>) view).getCount());
        if (view instanceof RecyclerView) line.append(" items: ").append(((RecyclerView) view).getAdapter().getItemCount());
        if (!id.isEmpty() || line.length() > 0) {
            out.append(indent).append(id).append(view.getClass().getSimpleName()).append(line).append(view.isShown() ? "\n" : " (hidden)\n");
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
