/*
 * Runs an Android app under Robolectric as an interactive session driven by lines from standard
 * input. main starts an optional backend by reflection, then runs the single JUnit test, which
 * launches the manifest's launcher activity and loops over commands. Each command goes through
 * command to helpers that find views in the foreground window (a showing dialog first, else the
 * top activity) and fake touches, typing, alarms, notifications, pushes, network changes and
 * answers to outside requests. After every command, settle drains the main looper and calls
 * follow, which turns queued activity and service starts into controllers on a stack of Entry
 * records and pops finishing activities, handing results down. print then dumps the foreground
 * view tree as text and saves a PNG numbered by the step counter.
 */
package com.talvetro.nsmiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's host here: Robolectric plays Android. Starts the replacement backend (stubs/server), points the
 * app's base-URL setting at it, creates the Application and the launcher activity from the manifest, and then
 * does for the user what a device does: reads one command a line from standard input, prints the foreground
 * screen after each step and saves it as a PNG (target/screens). Not a test: run it through its main (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Shared by every command read; readLine blocks the test thread until the next line arrives,
     * and null (end of input) ends the session.
     */
    static BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    static PrintStream out = System.out;

    /** One started activity with what the host needs to finish it and hand its result back. */
    static class Entry {
        /**
         * Drives the activity's lifecycle; follow and relaunch call pause, stop and destroy on it
         * when the screen closes.
         */
        ActivityController<? extends Activity> controller;
        /**
         * -1 means the activity was not started for a result; follow hands a result back to the
         * entry below only when this is 0 or more.
         */
        int requestCode;
        /**
         * Kept so the result is delivered against the same intent that started this activity,
         * which is how receiveResult pairs it with the request.
         */
        Intent intent;
    }

    /**
     * The top of the deque is the foreground activity; once it is empty, the run loop stops after
     * printing.
     */
    final Deque<Entry> stack = new ArrayDeque<>();
    /**
     * Set by follow when an intent resolves outside the app, cleared by result; a later outside
     * request replaces an unanswered one.
     */
    Intent pendingExternal;
    Activity externalRequester;
    int externalRequestCode = -1;
    /**
     * Counts calls to print, including ones with nothing to show, so screen numbers and PNG names
     * stay in step.
     */
    int step;
    /**
     * The toast count already printed; print compares it with the shadow's total so each new toast
     * is reported once.
     */
    int toastsSeen;

    public static void main(String[] args) throws Exception {
        // Started before JUnit runs, so the system property holding the URL is set before
        // Robolectric creates the Application.
        Object server = startServer();
        // Runs this class under its Robolectric runner, which supplies the Android environment;
        // the single test method is the whole session.
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> out.println("FAILED: " + f.getTrace()));
        // Stopped by reflection too, because the server class is only looked up at run time.
        if (server != null) server.getClass().getMethod("stop").invoke(server);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts stubs/server's BackendServer on a free port and points the app at it; null if it is absent. */
    static Object startServer() {
        try {
            Class<?> c = Class.forName("com.talvetro.nsmiles.server.BackendServer");
            // Port 0 lets the server pick a free port; start is static, hence the null target, and
            // url reports the chosen address.
            Object server = c.getMethod("start", int.class).invoke(null, 0);
            String url = (String) c.getMethod("url").invoke(server);
            // Any code in this JVM that reads the nsmiles.base.url property sees the address with
            // the chosen port.
            System.setProperty("nsmiles.base.url", url);
            out.println("backend: " + url);
            return server;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including a missing class, leaves the session running with
            // no backend.
            out.println("backend: not started (" + e + ")");
            return null;
        }
    }

    @Test
    public void run() throws Exception {
        // Every media source reports a 3000 ms duration and no preparation delay, so playback code
        // gets a finite length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID (the app sends it as its device id); Robolectric has none.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The launch intent comes from the manifest's launcher entry, as a home screen would use.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Request code -1: the first screen hands no result to anything.
        start(launch, -1);
        // Settling and printing here produces screen 1 before the first command is read.
        settle();
        print();
        String line;
        while ((line = input.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script file can be piped in
            // with comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            if (line.equals("quit")) break;
            // A failing command is reported with its stack trace, but the loop still settles and
            // prints, so the session goes on.
            try {
                command(line);
            } catch (Exception e) {
                out.println("error: " + e);
                e.printStackTrace(out);
            }
            settle();
            print();
            // Ends the session when the app has closed its last screen.
            if (stack.isEmpty()) break;
        }
    }

    void command(String line) throws Exception {
        // The limit of 3 keeps spaces in the last part: "type name Ann Lee" sets "Ann Lee"; tap
        // and push take everything after their four-letter word instead.
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap": tap(line.substring(4).trim()); break;
            case "type": {
                View v = findById(w[1]);
                if (!(v instanceof TextView)) throw new IllegalArgumentException("no field " + w[1]);
                // Focus comes first so focus listeners run before the text changes, as when a user
                // taps into the field.
                v.requestFocus();
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "back": {
                // Back goes to a showing dialog before the activity, as on a device.
                Dialog d = dialog();
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            }
            case "wait": waitFor(Double.parseDouble(w[1])); break;
            case "result": result(w); break;
            case "notifications": notifications(-1, null); break;
            case "open-notification": notifications(Integer.parseInt(w[1]), w.length > 2 ? w[2] : null); break;
            case "alarms": alarms(); break;
            case "push": push(line.substring(4).trim()); break;
            case "health": health(w); break;
            // Any word other than "on" takes the device off line.
            case "network": network(w[1].equals("on")); break;
            case "scroll": scroll(findById(w[1]), Integer.parseInt(w[2])); break;
            // Left is the default; only the word "right" swipes right.
            case "swipe": swipe(findById(w[1]), w.length > 2 && w[2].equals("right")); break;
            case "relaunch": {
                while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
                // Every entry is destroyed, top first, then the launcher activity starts afresh
                // with no result owed.
                start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), -1);
                break;
            }
            // Recreates only the foreground activity, as a configuration change does.
            case "rotate": stack.peek().controller.recreate(); break;
            // Does nothing here, because the loop prints after every command.
            case "print": break;
            // Any unknown word prints the command list.
            default: out.println("commands: tap <id|text> | type <id> <text> | back | wait <seconds> | "
                    + "result ok|cancel [file] | notifications | open-notification <n> [button] | alarms | push [key=value ...] [-- body] | "
                    + "health <data type> key=value ... | network on|off | scroll <id> <row> | swipe <id> left|right | rotate | relaunch | print | quit");
        }
    }

    /**
     * Callers check the stack first; on an empty stack peek returns null and this throws.
     */
    Activity top() {
        return stack.peek().controller.get();
    }

    void start(Intent intent, int requestCode) throws ClassNotFoundException {
        // The covered activity is paused and stopped before the new one is built, as when a new
        // screen covers it.
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        // The intent must name a component; follow sets it from resolveActivity before calling
        // here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Entry e = new Entry();
        e.requestCode = requestCode;
        e.intent = intent;
        // The entry is pushed before setup runs create, start and resume, so it is already the top
        // while the activity starts.
        stack.push(e);
        e.controller = Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs what is due on the main looper while background work (network, services) comes back. */
    void settle() throws Exception {
        // At most 40 rounds; stopping needs more than 20 finished rounds with nothing moved and an
        // idle looper, roughly a second of quiet at 50 ms a round.
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            // Real sleeping gives background threads time to finish and post back to the main
            // looper; shorter after a move so chains of starts go quickly.
            Thread.sleep(moved ? 20 : 50);
            if (round > 20 && !moved && shadowOf(Looper.getMainLooper()).isIdle()) break;
        }
        // Pagers are finished only after the looper has settled, so page changes posted during
        // settling are included.
        if (!stack.isEmpty()) endPaging(root());
    }

    /** Runs a pager's page change to its end, as a device does in a moment (its scroll moves as it is drawn). */
    void endPaging(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            // Target offset is page index times (width plus margin): page 2 of a 1080-pixel pager
            // with no margin ends at 2160; at most 60 frames of 16 ms, about one second.
            for (int frame = 0; frame < 60 && pager.getScrollX()
                    != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // computeScroll advances the pager's scroller as drawing a frame would.
                pager.computeScroll();
            }
        }
        if (v instanceof ViewGroup) {
            // Recursing into every child also finishes pagers nested inside pages.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endPaging(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Starts what the app asked for (activities, services) and closes finished activities. */
    boolean follow() throws Exception {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Each started service is created and given one start command (flags 0, start id 1);
        // nothing here stops or destroys it.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(cls.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            moved = true;
        }
        // Every start is queued once for the application and once with its request code: take both.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            int code = -1;
            // The top activity's for-result queue is matched by identity or filterEquals, which
            // compares action, data, type, component and categories but not extras.
            ShadowActivity.IntentForResult r = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
            if (r != null && (r.intent == intent || r.intent.filterEquals(intent))) {
                // The matched entry is consumed, so its request code is not reused for a later
                // start.
                shadowOf(top()).getNextStartedActivityForResult();
                code = r.requestCode;
            }
            // Intents that resolve inside the app's own package are started here; anything else
            // waits for a result command.
            ComponentName c = intent.resolveActivity(app.getPackageManager());
            if (c != null && c.getPackageName().equals(app.getPackageName())) {
                intent.setComponent(c);
                // A clearing start destroys the whole stack first, so the new activity becomes the
                // only entry.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
                }
                start(intent, code);
            } else {
                // The requester is whatever activity is on top now; result later answers this
                // activity.
                pendingExternal = intent;
                externalRequester = top();
                externalRequestCode = code;
                out.println("outside the app: " + intent + " (answer with: result ok <file> | result cancel)");
            }
            moved = true;
        }
        // Finishing activities below the top are removed and destroyed without handing any result
        // down or resuming anything.
        for (java.util.Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            // The top is skipped here because the loop below closes it with its result handover.
            if (e != stack.peek() && e.controller.get().isFinishing()) {
                it.remove();
                e.controller.destroy();
            }
        }
        // Repeats because closing one screen can expose another that has also finished.
        while (!stack.isEmpty() && top().isFinishing()) {
            Entry done = stack.pop();
            Activity a = done.controller.get();
            done.controller.pause().stop().destroy();
            // Nothing remains to receive a result or resume; the run loop sees the empty stack and
            // ends.
            if (stack.isEmpty()) {
                out.println("the app closed its last screen");
                break;
            }
            Entry below = stack.peek();
            // Results go only to entries started for a result, paired with the finished activity's
            // starting intent, result code and result intent.
            if (done.requestCode >= 0) {
                ShadowActivity s = shadowOf(a);
                shadowOf(below.controller.get()).receiveResult(done.intent, s.getResultCode(), s.getResultIntent());
            }
            // restart then resume brings the uncovered activity back to the foreground, after any
            // result has arrived.
            below.controller.restart().resume();
            moved = true;
        }
        return moved;
    }

    void waitFor(double seconds) throws Exception {
        // Wall-clock end of the wait, the deadline for RTC alarms.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // The app's timers run on the main looper's clock; its alarms (wall clock) fire when due by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        // A copy is iterated because firing removes alarms from the shadow's list and may add
        // repeats.
        List<ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>(alarms.getScheduledAlarms());
        // ScheduledAlarm orders by trigger time, so due alarms fire earliest first.
        java.util.Collections.sort(due);
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : due) {
            boolean elapsed = alarm.getType() == AlarmManager.ELAPSED_REALTIME || alarm.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP;
            // Elapsed-time alarms compare with the looper-driven elapsed clock, others with the
            // wall-clock end: an RTC alarm 30 s ahead fires on "wait 60" but not "wait 10". Alarms
            // without a PendingIntent are skipped.
            if (alarm.getTriggerAtMs() <= (elapsed ? android.os.SystemClock.elapsedRealtime() : end) && alarm.operation != null) {
                out.println("alarm fires: " + alarm.operation);
                // Removed before sending, so a new alarm the app sets while handling it is not
                // deleted afterwards.
                alarms.getScheduledAlarms().remove(alarm);
                if (alarm.getIntervalMs() > 0) {
                    // A repeating alarm is set again one interval later; since only the copy is
                    // iterated, it fires at most once per wait.
                    manager.setRepeating(alarm.getType(), alarm.getTriggerAtMs() + alarm.getIntervalMs(), alarm.getIntervalMs(), alarm.operation);
                }
                alarm.operation.send();
                // Settling after each alarm lets the services or activities it starts run before
                // the next one fires.
                settle();
            }
        }
        settle();
    }

    void result(String[] w) throws Exception {
        if (pendingExternal == null) throw new IllegalStateException("nothing outside the app waits for an answer");
        Intent data = null;
        int code = Activity.RESULT_CANCELED;
        // Anything other than "ok" answers as cancelled with no data.
        if (w.length > 1 && w[1].equals("ok")) {
            code = Activity.RESULT_OK;
            data = new Intent();
            if (w.length > 2) {
                // The file path becomes the result's data URI.
                data.setData(Uri.fromFile(new File(w[2])));
                // A camera app hands back a thumbnail of the picture it took.
                if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingExternal.getAction())) {
                    data.putExtra("data", android.graphics.BitmapFactory.decodeFile(w[2]));
                }
            }
        }
        // This action is what a permission request starts; the answer carries the requested names
        // and one result per name, 0 for granted and -1 for denied.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(pendingExternal.getAction())) {
            // A permission request: ok grants what the app asked for, cancel denies it.
            String[] names = pendingExternal.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            java.util.Arrays.fill(results, code == Activity.RESULT_OK ? 0 : -1);
            // Granting through the shadow makes later permission checks in the app pass.
            if (code == Activity.RESULT_OK) shadowOf(app()).grantPermissions(names);
            data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        }
        // Delivered to the activity that was on top when the outside request appeared, paired by
        // the request intent.
        shadowOf(externalRequester).receiveResult(pendingExternal, code, data);
        // Cleared so a second result command fails until another outside request appears.
        pendingExternal = null;
    }

    /** Lists the posted notifications; opens one, or taps a button (id or text) of its own layout. */
    void notifications(int open, String button) throws Exception {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Listed in the shadow's order; open-notification counts from 0 in the same order.
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (int i = 0; i < all.size(); i++) {
            Notification n = all.get(i);
            out.println("notification " + i + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            // The expanded custom layout is preferred over the collapsed one.
            android.widget.RemoteViews custom = n.bigContentView != null ? n.bigContentView : n.contentView;
            if (custom != null) dump(custom.apply(app(), null), "   ");
            if (n.actions != null) for (Notification.Action a : n.actions) out.println("   action: " + a.title);
        }
        // A negative index means list only.
        if (open < 0) return;
        Notification n = all.get(open);
        android.widget.RemoteViews custom = n.bigContentView != null ? n.bigContentView : n.contentView;
        if (button == null) {
            // Without a button the notification's content intent is sent, as when tapping its
            // body.
            n.contentIntent.send();
        } else if (custom != null) {
            View views = custom.apply(app(), null);
            // The button word is tried as an id name in the custom layout first, then as visible
            // text or content description.
            int id = app().getResources().getIdentifier(button, "id", app().getPackageName());
            View b = id != 0 && views.findViewById(id) != null ? views.findViewById(id) : findByText(views, button);
            b.performClick();
        } else {
            // Otherwise each action whose title matches, ignoring case, is sent.
            for (Notification.Action a : n.actions) if (button.equalsIgnoreCase(String.valueOf(a.title))) a.actionIntent.send();
        }
    }

    /** Delivers a push message to the app's messaging service, as the push service would. */
    void push(String spec) throws Exception {
        // Before the first "--", key=value words become data; words without = are dropped. "push
        // type=reminder id=7 -- Hello" gives {type=reminder, id=7} and passes "Hello" as the third
        // argument.
        String[] parts = spec.split("--", 2);
        java.util.Map<String, String> data = new java.util.HashMap<>();
        for (String kv : parts[0].trim().split("\\s+")) {
            if (kv.contains("=")) data.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        // The first service declared for the messaging action is used; with none, get(0) throws.
        String cls = app().getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        com.google.firebase.messaging.FirebaseMessagingService service = Robolectric
                .buildService(Class.forName(cls).asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class))
                .create().get();
        // The message goes straight to a newly created service instance, not through an intent.
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage("host", data,
                parts.length > 1 ? parts[1].trim() : null));
    }

    /** Takes the device off line or back on line; going on line tells the app, as Android does. */
    void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how off line is shown; on line is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The connectivity broadcast is sent in both directions.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Puts a record into the device's health store (Samsung Health stand-in); start_time defaults to now. */
    void health(String[] w) {
        android.content.ContentValues values = new android.content.ContentValues();
        // Defaults go in first, so a start_time=... word overrides them.
        values.put("start_time", System.currentTimeMillis());
        values.put("time_offset", 0L);
        // w[1] is the data type and w[2] the key=value words; parsed values are stored as strings,
        // while the defaults stay numbers.
        for (String kv : (w.length > 2 ? w[2] : "").split("\\s+")) {
            if (kv.contains("=")) values.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        com.samsung.android.sdk.healthdata.HealthDataStore.putRecord(w[1], values);
    }

    void alarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // An interval of 0 means a one-shot alarm.
            out.println("alarm at " + new java.util.Date(a.getTriggerAtMs()) + " every " + a.getIntervalMs() + " ms: "
                    + a.operation);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    Dialog dialog() {
        // Only the most recent dialog counts, and only while showing; otherwise callers fall back
        // to the activity's window.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Drags a finger across the view, as a swipe does (a pager's page, a list row to dismiss). */
    public static void swipe(View v, boolean right) {
        // The finger goes through the middle of the part on screen (a list may show a row in part).
        android.graphics.Rect shown = new android.graphics.Rect();
        // Only the on-screen part is used, so a row that is partly scrolled out is still dragged
        // through its visible middle.
        v.getGlobalVisibleRect(shown);
        float y = shown.exactCenterY();
        // From 10% to 90% of the visible width: a 1080-pixel row swiped right goes from 108 to
        // 972.
        float from = shown.left + shown.width() * (right ? 0.1f : 0.9f);
        float to = shown.left + shown.width() * (right ? 0.9f : 0.1f);
        View window = v.getRootView();
        long start = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, with the looper clock advanced each time, give the gesture a
        // velocity as a real drag would.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        // The finger lifts at 110 ms, one step after the last move.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
        // Drawing frames lets the scroll that the swipe started run to its end.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
    }

    /** Brings a list's row (or a scroll view's offset in pixels) on screen. */
    void scroll(View v, int position) {
        // A recycler view takes an adapter position, a list view a selected row, and any other
        // view a vertical pixel offset.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(position);
        } else if (v instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) v).setSelection(position);
        } else {
            v.scrollTo(0, position);
        }
    }

    /** The shown view with that id name; "name#n" is the n-th of several (list rows), counted from 1. */
    View findById(String name) {
        // "row#3" asks for the third shown view with id row; a name without #n means the first.
        boolean nth = name.matches(".+#\\d+");
        int n = nth ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
        String idName = nth ? name.substring(0, name.lastIndexOf('#')) : name;
        // The name "field" stands for every shown edit field; an unknown id name resolves to 0 and
        // collects nothing, so the lookup throws.
        int id = idName.equals("field") ? 0 : app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> all = new ArrayList<>();
        if (id != 0 || idName.equals("field")) collect(root(), id, all);
        // Also rejects "#0", since counting starts at 1.
        if (n < 1 || n > all.size()) throw new IllegalArgumentException("no view " + name);
        return all.get(n - 1);
    }

    void tap(String what) {
        View v;
        // "navigation" is handled apart because the toolbar's button has neither id nor text.
        if (what.equals("navigation")) {
            navigation(root()).performClick();
            return;
        }
        try {
            v = findById(what);
        } catch (IllegalArgumentException e) {
            // When no id matches, the first visible view whose text or content description
            // matches, ignoring case, is taken.
            v = findByText(root(), what);
            if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        }
        // Walks up from the found view: a row inside a list gets an item click with its position
        // and id; otherwise the first clickable ancestor is clicked.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.isClickable() || p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
        }
        // With nothing clickable on the way up, the found view itself is clicked.
        v.performClick();
    }

    /** Views with that id; id 0 collects the edit fields (for fields that have no id). */
    void collect(View v, int id, List<View> into) {
        // isShown requires every ancestor to be visible; depth-first order sets the #n numbering.
        if ((id == 0 ? v instanceof EditText : v.getId() == id) && v.isShown()) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    /** The toolbar's navigation button (menu or up), which has neither id nor text. */
    View navigation(View v) {
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            androidx.appcompat.widget.Toolbar t = (androidx.appcompat.widget.Toolbar) v;
            for (int i = 0; i < t.getChildCount(); i++) {
                View c = t.getChildAt(i);
                // The navigation button is the toolbar child whose drawable is the very navigation
                // icon object.
                if (c instanceof android.widget.ImageButton && ((android.widget.ImageButton) c).getDrawable() == t.getNavigationIcon()) {
                    return c;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = navigation(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        // Only the outermost call, on the root, throws; nested calls return null so the search
        // continues in other branches.
        if (v == root()) throw new IllegalArgumentException("no navigation button");
        return null;
    }

    View findByText(View v, String text) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (text.equalsIgnoreCase(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    void print() throws Exception {
        // Counted before the empty check, so numbering continues even when nothing is shown.
        step++;
        if (stack.isEmpty()) return;
        Activity a = top();
        out.println("== screen " + step + ": " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            out.println("  -- dialog:");
            dump(d.getWindow().getDecorView(), "    ");
        }
        // Only the latest toast text is printed, even if several appeared since the last screen.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        // A window not yet laid out has zero size and gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The folder comes from the "screens" system property; step 7 is saved as
            // screen-007.png.
            File dir = new File(System.getProperty("screens", "target/screens"));
            dir.mkdirs();
            File png = new File(dir, String.format("screen-%03d.png", step));
            try (FileOutputStream f = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.println("  (picture: " + png + ")");
        }
    }

    void dump(View v, String indent) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The root view's width is the screen width for the beside-the-screen test below.
        int width = v.getRootView().getWidth();
        // Views beside the screen (a pager's other pages) are not shown; views below it can be scrolled to.
        if (v.getVisibility() != View.VISIBLE || (width > 0 && (at[0] >= width || at[0] + v.getWidth() <= 0))) return;
        String id = "";
        // Only positive ids are looked up; a lookup failure leaves the view unnamed.
        if (v.getId() > 0) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            } catch (RuntimeException ignored) {
                // an id the app made at run time
            }
        }
        if (v instanceof TextView) {
            // CompoundButton is tested before Button because it is one, so checkboxes show [x] or
            // [ ] instead of "button".
            String kind = v instanceof EditText ? "field" : v instanceof CompoundButton
                    ? (((CompoundButton) v).isChecked() ? "[x]" : "[ ]") : v instanceof android.widget.Button ? "button" : "text";
            CharSequence text = ((TextView) v).getText();
            // An empty field shows its hint in parentheses.
            if (v instanceof EditText && text.length() == 0 && ((EditText) v).getHint() != null) {
                text = "(" + ((EditText) v).getHint() + ")";
            }
            // Text views with neither text nor id are left out, but their children are still
            // dumped below.
            if (text.length() > 0 || !id.isEmpty()) out.println(indent + kind + " " + id + "\"" + text + "\"");
        } else if (!id.isEmpty() && (v.hasOnClickListeners() || v instanceof AdapterView
                || v instanceof android.widget.ImageView || v.getClass().getName().contains("RecyclerView"))) {
            // Other views appear only with an id and when tappable, a list, an image or a recycler
            // view, with "(tap)" when they have a click listener.
            out.println(indent + v.getClass().getSimpleName() + " " + id.trim() + (v.hasOnClickListeners() ? " (tap)" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
