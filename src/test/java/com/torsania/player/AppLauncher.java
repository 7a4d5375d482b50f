/*
 * Drives the app in a single JUnit test whose loop advances wall time and the main looper together
 * in 100 ms steps. Each step calls host, which mirrors Android's bookkeeping onto the activities
 * list (a back stack with the top last) and the services map, then reads queued input lines and
 * hands each to act. windows, which lists roots top first, is what find, key, shot and host rely
 * on to decide what is seen and touched. ended is the stop signal besides the time limit: act,
 * finish and host set it, and the loops check it.
 */
package com.torsania.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.torsania.player.device.PlayerUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (surefire's normal run takes only *Test classes): run.sh runs it with
 * "mvn test -Dtest=AppLauncher". It does the host's part: Robolectric creates the application from
 * the manifest (the tests' DeviceApplication points the player at the server stand-in); this class
 * binds the device's code to the sample player on it (unless -Dlauncher.unbound=true), plays media
 * for the sample files, gives the device a location fix, starts the launcher activity and then
 * acts as Android around the app: grants the permissions it asks for, follows the activities and
 * services it starts, stops and finishes, keeps the main looper going in step with the clock,
 * prints the app's log and toasts, and writes a PNG of the screen into target/screens/ every few
 * seconds. The user's actions come, one a line, from the file run.sh copies its standard input
 * into (surefire keeps the test JVM's own standard input): tap ID, type ID TEXT, key NAME,
 * broadcast ACTION [URI], push JSON, wait SECONDS, shot [NAME], quit. Taps and keys go to the window
 * on top, as the touch screen and the remote deliver them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppLauncher {
    /**
     * The directory name that bindOnServer copies under this device's code.
     */
    private static final String SAMPLE_PLAYER = "A0B1C2D3E4F5";
    /**
     * Length of one loop step, used both for the real sleep and for the looper's clock advance, so
     * scheduled app work keeps pace with wall time.
     */
    private static final long TICK_MS = 100;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Per log file, how many bytes printLog has already echoed, so each pass prints only what was
     * appended.
     */
    private final Map<File, Long> logRead = new HashMap<>();
    private final File screens = new File("target/screens");
    private ActivityManager.AppTask task;
    /**
     * The last permission request already granted; requests are compared by identity so each one
     * is answered once.
     */
    private ShadowActivity.PermissionsRequest answered;
    private String ended;
    /**
     * The root that was on top at the previous host pass; a change triggers the on-top report.
     */
    private View lastTop;
    /**
     * Toast count seen so far, compared with the running total so each new toast is printed once.
     */
    private int toasts;
    private int shots;
    /**
     * Start ids handed to onStartCommand, increasing across all services.
     */
    private int startId;
    private final Device device = new Device(null);

    @Test
    public void run() throws Exception {
        // launcher.seconds bounds the run, and 0 or absent means no limit, expressed by the
        // Long.MAX_VALUE deadline. With 60, end is now plus 60,000,000,000 ns.
        long seconds = Long.getLong("launcher.seconds", 0);
        long end = seconds > 0 ? System.nanoTime() + seconds * 1_000_000_000L : Long.MAX_VALUE;
        String code = PlayerUtils.getDeviceCode();
        System.out.println("[launcher] player code " + code);
        // The data directory can be moved with launcher.data; the sample is copied into players
        // under the device code.
        if (!Boolean.getBoolean("launcher.unbound")) {
            bindOnServer(new File(System.getProperty("launcher.data", "target/standin-data"), "players"), code);
        }
        device.playing(10000);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // A single app task is registered so the app can find and remove its task; host watches it
        // to detect an exit.
        task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        screens.mkdirs();

        // The launcher activity is found through the manifest's launch intent for the package.
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The input path defaults to target/launcher-input.txt, and the file is read incrementally
        // as lines are appended.
        Input input = new Input(new File(System.getProperty("launcher.input", "target/launcher-input.txt")));
        long nextShot = System.nanoTime();
        long resume = 0;
        // Each pass sleeps for real and then advances the looper by the same step, so a 5 s app
        // timer fires after about 50 passes.
        while (ended == null && System.nanoTime() < end) {
            Thread.sleep(TICK_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
            host();
            if (System.nanoTime() >= nextShot) {
                shot(null);
                // Automatic shots repeat every launcher.shotEvery seconds, 5 by default. The
                // interval counts from the end of a shot, so a slow shot pushes the next one back.
                nextShot = System.nanoTime() + Long.getLong("launcher.shotEvery", 5) * 1_000_000_000L;
            }
            // Lines are drained until a wait's deadline lies in the future or no full line is
            // left. Each action is followed by idling the looper and a host pass, so its effects
            // settle before the next line.
            for (String line; ended == null && System.nanoTime() >= resume && (line = input.next()) != null; ) {
                try {
                    resume = act(line.trim());
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException | JSONException unreadable) {
                    System.out.println("[launcher] cannot read: " + line);
                }
                shadowOf(Looper.getMainLooper()).idle();
                host();
            }
        }
        // A last screen is taken on the way out, whether by quit, exit or the time limit.
        shot(null);
        System.out.println("[launcher] end: " + (ended != null ? ended : "time is up"));
    }

    /** The sample player's files on the server stand-in, under this device's code. */
    private static void bindOnServer(File players, String code) throws IOException {
        Path from = new File(players, SAMPLE_PLAYER).toPath();
        Path to = new File(players, code).toPath();
        // Nothing is copied when the code is empty, when the device already has its own files (so
        // earlier state survives across runs), or when the sample is absent.
        if (code.isEmpty() || Files.exists(to) || !Files.exists(from)) {
            return;
        }
        StandIns.copyTree(from, to);
    }

    /** One user action; returns the time before which the next one waits. */
    private long act(String line) throws Exception {
        // At most three words: the action, its first argument and the rest of the line kept whole,
        // so the text of type can carry spaces.
        String[] w = line.split("\\s+", 3);
        // Lines starting with # map to the empty case, as do blank lines, whose split yields a
        // single empty word.
        switch (line.startsWith("#") ? "" : w[0]) {
            case "":
                break;
            case "tap":
                tap(find(w[1]));
                break;
            case "type":
                // The field is tapped first so it gets focus; its whole content is then replaced
                // through an input connection, and missing text empties it. If no view is found,
                // nothing happens.
                View field = find(w[1]);
                tap(field);
                if (field instanceof EditText) {
                    InputConnection ic = field.onCreateInputConnection(new EditorInfo());
                    ic.setSelection(0, ((EditText) field).length());
                    ic.commitText(w.length > 2 ? w[2] : "", 1);
                }
                break;
            case "key":
                key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1].toUpperCase()));
                break;
            case "broadcast":
                // The package restriction keeps the broadcast inside the app.
                Intent broadcast = new Intent(w[1]).setPackage(app.getPackageName());
                if (w.length < 3) {
                    app.sendBroadcast(broadcast);
                    break;
                }
                // Robolectric registers the manifest's receivers by their actions alone, so one with
                // data goes, as Android sends it, to each receiver whose filter takes the data too
                broadcast.setData(Uri.parse(w[2]));
                // Each matching receiver is a new instance, and its onReceive runs on this thread
                // before the next line is read.
                for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
                    ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, broadcast);
                }
                break;
            case "push":
                // the push service's part: Umeng's server hands the message to the device's agent
                PushAgent.deliver(app, new UMessage(new JSONObject(line.substring(w[0].length()).trim())));
                break;
            case "wait":
                // wait 1.5 returns now plus 1,500,000,000 ns, and run reads no further lines until
                // then while the loop keeps ticking.
                return System.nanoTime() + (long) (Double.parseDouble(w[1]) * 1e9);
            case "shot":
                shot(w.length > 1 ? w[1] : null);
                break;
            case "quit":
                ended = "quit";
                break;
            default:
                System.out.println("[launcher] unknown action: " + line);
        }
        // Zero is already past, so the next line is read at once.
        return 0;
    }

    /** The view with this id in the topmost window that has it and takes the touch there. */
    private View find(String idName) {
        // Windows are tried from the top down. The app's id namespace is tried first, then
        // android's, so framework ids such as a dialog's button1 also work.
        for (View root : windows()) {
            int id = root.getResources().getIdentifier(idName, "id", app.getPackageName());
            View view = id != 0 ? root.findViewById(id) : null;
            view = view != null ? view : root.findViewById(root.getResources().getIdentifier(idName, "id", "android"));
            if (view != null && view.isShown()) {
                return view;
            }
            // A window with neither flag set is touch-modal and takes all touches, so the search
            // stops there; lower windows are reached only through windows that let touches pass.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                break;
            }
        }
        System.out.println("[launcher] no view '" + idName + "' on the window on top");
        return null;
    }

    /** A touch down and up on the middle of the view, delivered to its window. */
    private static void tap(View view) {
        if (view == null) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 200x80 view at (100, 40) is tapped at (200, 80).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair reads as a quick tap, not a long press.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            // Dispatching from the root view runs the window's own touch routing, including
            // interception by parents.
            view.getRootView().dispatchTouchEvent(event);
        }
    }

    /** A key of the remote, delivered to the focused window; unhandled arrows move the focus. */
    private void key(int keyCode) {
        for (View root : windows()) {
            // Windows that cannot take focus are skipped; only the first focusable one from the
            // top gets the key, because the return below ends the loop.
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                continue;
            }
            // Arrow keys map to focus directions; any other key gives 0, which turns off the focus
            // moves below.
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                    : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
            if (root.isInTouchMode()) {
                // a key leaves touch mode, and the first arrow only gives the window its focus
                ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "ensureTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
                // When nothing had focus and a default focus could be restored, an arrow is used
                // up by that; other keys still go on to be dispatched.
                if (root.findFocus() == null && root.restoreDefaultFocus() && direction != 0) {
                    return;
                }
            }
            long now = SystemClock.uptimeMillis();
            // The down event's result decides the fallback; up is sent so the pair is complete.
            boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
            View focused = root.findFocus();
            // An unhandled arrow with no focused view restores the default focus. Otherwise
            // FocusFinder picks the nearest view in that direction, and requestFocus receives the
            // direction so the target can choose its child.
            if (!handled && direction != 0 && focused == null) {
                root.restoreDefaultFocus();
            } else if (!handled && direction != 0) {
                View next = FocusFinder.getInstance().findNextFocus((ViewGroup) root, focused, direction);
                if (next != null) {
                    next.requestFocus(direction);
                }
            }
            return;
        }
    }

    /**
     * Root views of the shown windows, the top one first: the windows in the order they were added,
     * an activity's own window only while it is the one on top.
     */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // mViews is a hidden list in WindowManagerGlobal and is read by reflection.
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            boolean covered = false;
            for (ActivityController<? extends Activity> activity : activities) {
                // A root is covered when it is the decor view of any activity other than the top
                // one; the |= keeps it covered once any activity claims it.
                covered |= activity != top() && activity.get().getWindow().getDecorView() == root;
            }
            // Width 0 skips roots not yet laid out. Inserting at index 0 reverses the list, so the
            // last added comes first.
            if (!covered && root.isShown() && root.getWidth() > 0) {
                roots.add(0, root);
            }
        }
        return roots;
    }

    private void shot(String name) throws IOException {
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        // The canvas matches the configured display; with 1280x720 dp at mdpi that is 1280x720 px.
        Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        List<View> windows = windows();
        // Windows are painted bottom-up so upper windows cover lower ones.
        Collections.reverse(windows);
        for (View window : windows) {
            // placed as the window manager places it: by its gravity and offsets on the screen
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            // A 400x300 CENTER window with zero offsets on 1280x720 gets a frame at left 440, top
            // 210.
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, frame);
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim covers everything painted so far but sits beneath this window; dimAmount
                // 0.6 gives alpha 153.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        // Named shots overwrite NAME.png; automatic ones count up as screen-0001.png,
        // screen-0002.png and so on.
        File file = new File(screens, name != null ? name + ".png" : String.format("screen-%04d.png", ++shots));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] screen: " + file);
    }

    /** What Android does around the app between its own steps. */
    private void host() throws Exception {
        ActivityController<? extends Activity> top = top();
        // Only the top activity's last request is looked at.
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top.get()).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission.
            int[] granted = new int[asked.requestedPermissions.length];
            System.out.println("[launcher] permissions granted: " + String.join(", ", asked.requestedPermissions));
            top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // Started activity intents are drained one by one; each may push onto the activities list
        // or, for singleTask, unwind it.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            startActivity(intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ComponentName name = intent.getComponent();
            ServiceController<? extends Service> service = services.get(name.getClassName());
            // A service is created only on its first start; later starts reuse the controller and
            // only deliver onStartCommand.
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
                services.put(name.getClassName(), service);
                System.out.println("[launcher] service started: " + name.getShortClassName());
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            stopService(intent.getComponent().getClassName());
        }
        // The keys are copied because stopService removes entries from the map during the loop.
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stopService(name);
            }
        }
        // Walked from the top down, and halted once ended is set, because finishing the last
        // activity ends the run instead of removing it.
        for (int i = activities.size() - 1; i >= 0 && ended == null; i--) {
            if (activities.get(i).get().isFinishing()) {
                finish(activities.get(i));
            }
        }
        if (((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved()) {
            ended = "the app removed its task (exit)";
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        // The running-services list is rebuilt on each pass from the map, so the app's own queries
        // see what was started and not yet stopped.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), name);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        List<View> shown = windows();
        for (View window : shown) {
            device.display(window);
        }
        // The top window is reported only when it changes. The owner is the activity's class name
        // when the root is an activity decor view, otherwise the root's own class.
        if (!shown.isEmpty() && shown.get(0) != lastTop) {
            lastTop = shown.get(0);
            String owner = lastTop.getClass().getSimpleName();
            for (ActivityController<? extends Activity> activity : activities) {
                owner = activity.get().getWindow().getDecorView() == lastTop ? activity.get().getClass().getSimpleName() : owner;
            }
            System.out.println("[launcher] on top: " + owner + ", ids " + ids(lastTop, new ArrayList<>()));
        }
        printLog();
    }

    private void startActivity(Intent intent) throws Exception {
        PackageManager pm = app.getPackageManager();
        // Explicit intents name their component; implicit ones are resolved against the manifest.
        ComponentName name = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(pm);
        if (intent.getPackage() != null && !intent.getPackage().equals(app.getPackageName())) {
            return; // the system's own screen, such as the permission dialog answered above
        }
        if (name == null) {
            System.out.println("[launcher] no activity for " + intent);
            return;
        }
        Class<? extends Activity> type = Class.forName(name.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> top = top();
        // For singleTask with an instance present, the activities above it are paused, stopped and
        // destroyed top first. It then gets onNewIntent and is restarted only if it was not
        // already on top.
        if (pm.getActivityInfo(name, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> existing : activities) {
                if (existing.get().getClass() == type) {
                    while (top() != existing) {
                        ActivityController<? extends Activity> above = top();
                        activities.remove(above);
                        destroy(above.pause().stop());
                    }
                    existing.newIntent(intent);
                    if (existing != top) {
                        existing.restart().resume();
                    }
                    return;
                }
            }
        }
        // The old top pauses, the new activity is created through resume by setup, and only then
        // does the old top stop.
        if (top != null) {
            top.pause();
        }
        System.out.println("[launcher] activity: " + name.getShortClassName());
        activities.add(Robolectric.buildActivity(type, intent).setup());
        if (top != null) {
            top.stop();
        }
    }

    /** The last activity's finish ends the run: Android would destroy it and end the process. */
    private void finish(ActivityController<? extends Activity> activity) {
        if (activities.size() == 1) {
            ended = "the app finished its last activity";
            return;
        }
        // wasTop is taken before removal, since top() changes once the list shrinks.
        boolean wasTop = activity == top();
        activities.remove(activity);
        activity.pause();
        if (wasTop) {
            // The activity below becomes the top and is restarted and resumed before the finished
            // one stops and is destroyed.
            top().restart().resume();
        }
        destroy(activity.stop());
    }

    /** Destroyed, and the windows it left open (popups, dialogs) removed, as Android does. */
    private static void destroy(ActivityController<? extends Activity> controller) {
        Activity activity = controller.destroy().get();
        // Copied because removeView changes mViews while the loop runs.
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        for (View root : roots) {
            Context context = root.getContext();
            // Context wrappers, such as a themed dialog context, are unwrapped; a root whose chain
            // reaches this activity belongs to it.
            while (context != activity && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity) {
                // Passing true removes the view at once rather than after an animation.
                WindowManagerGlobal.getInstance().removeView(root, true);
            }
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) {
            service.destroy();
        }
    }

    private ActivityController<? extends Activity> top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private static List<String> ids(View view, List<String> out) {
        // A view is listed only when shown, with a positive id, and either clickable or an
        // EditText, which are what tap and type act on.
        if (view.getId() > 0 && view.isShown() && (view.isClickable() || view instanceof EditText)) {
            try {
                out.add(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // a generated id
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void printLog() throws IOException {
        // listFiles gives null when the directory is missing, which is treated as no files.
        File[] files = TorsaNiaFileUtil.getLogPath().listFiles();
        for (File file : files == null ? new File[0] : files) {
            long from = logRead.getOrDefault(file, 0L);
            if (file.length() > from) {
                byte[] bytes = readFrom(file, from);
                System.out.print(new String(bytes, StandardCharsets.UTF_8));
                // The offset advances by exactly what was read, so a file still growing is
                // continued on the next pass.
                logRead.put(file, from + bytes.length);
            }
        }
    }

    /** What the file holds past the offset. */
    private static byte[] readFrom(File file, long offset) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The length is taken once, so bytes written after that wait for the next call.
            byte[] bytes = new byte[(int) (in.length() - offset)];
            in.seek(offset);
            in.readFully(bytes);
            return bytes;
        }
    }

    /** Lines appended to the input file as they come; a partial last line waits for its end. */
    private static final class Input {
        private final File file;
        /**
         * Bytes consumed from the file so far.
         */
        private long read;
        /**
         * Text read but not yet returned, which may end in a partial line.
         */
        private final StringBuilder pending = new StringBuilder();

        Input(File file) {
            this.file = file;
        }

        String next() throws IOException {
            int eol = pending.indexOf("\n");
            // The file is read only when no full line is buffered, so several lines read at once
            // are handed out one per call.
            if (eol < 0 && file.length() > read) {
                byte[] bytes = readFrom(file, read);
                read += bytes.length;
                pending.append(new String(bytes, StandardCharsets.UTF_8));
                eol = pending.indexOf("\n");
            }
            // A null result means no complete line yet; the partial text stays in pending until
            // its newline arrives.
            if (eol < 0) {
                return null;
            }
            String line = pending.substring(0, eol);
            pending.delete(0, eol + 1);
            // Each line is echoed with a > prefix so the output shows when each action came.
            System.out.println("> " + line);
            return line;
        }
    }
}
