/*
 * Drives the app screen by screen. start first brings up the backend server on a free port and
 * routes the JVM's HTTP proxy to it. It then makes every manifest service bindable and opens the
 * launcher intent. Each pass builds the activity, passes it to show to print and save it, and runs
 * the main looper until a next activity is started. The run ends after ten screens, when no next
 * activity comes, or when an activity class is missing. show draws the decor view into a PNG, and
 * collectTexts walks the view tree depth first for visible texts.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (surefire's default includes leave it out): runs the app in Robolectric
 * as Android's launcher would. It opens the manifest's launcher activity, lets time pass, follows
 * each activity that gets started, prints each screen's class and texts and writes a PNG of it
 * under target/screens/. The backend replacement (stubs/backend) runs on loopback, and the app
 * reaches it through the JVM's HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and port() reports the real one, so the proxy
		// properties can only be set after the server has started.
		BackendServer server = BackendServer.start(0);
		// The proxy is set before any activity is launched, so the app's first requests already go
		// to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.out.println("backend replacement on 127.0.0.1:" + server.port());
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric runs no services by itself: as Android would on a bind, the host creates each
		// service of the manifest and hands its binder to whoever binds it.
		for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
			// info.name is the class name the manifest declares; asSubclass throws if that class
			// is not a Service.
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			// create() runs onCreate before onBind, the same order Android follows.
			Service service = Robolectric.buildService(type).create().get();
			// One service instance per class is created here, and its single binder is handed to
			// every bindService call for that component.
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
		}
		// This is the intent for the MAIN/LAUNCHER activity; if the manifest has none it is null
		// and no screen is shown.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Intent next = launch;
		// The cap of ten stops a chain of activities that keep starting one another from running
		// without end.
		for (int screen = 1; next != null && screen <= 10; screen++) {
			Class<? extends Activity> type;
			try {
				type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("screen " + screen + ": " + e.getMessage() + " is not in the build yet");
				return;
			}
			// setup() runs create, start, postCreate, resume and visible, so the decor view is
			// attached and laid out before show reads it.
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			show(screen, activity);
			// The queue is checked before each one-second idle, so an activity started during
			// setup is taken at once. Otherwise the looper is idled for at most five seconds.
			// getNextStartedActivity also removes the intent it returns. If nothing is started,
			// next is left null and the outer loop ends.
			for (int second = 0; second < 5 && (next = shadowOf(app).getNextStartedActivity()) == null; second++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
		}
	}

	private static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("screen " + screen + ": " + activity.getClass().getName() + texts);
		// createBitmap rejects a width or height of 0, which a view that was never laid out would
		// report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory of the run.
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  picture: " + png.getPath());
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// Returning here also skips every child of a hidden view, so texts under a gone or
		// invisible parent are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their texts are printed as well; empty
		// texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
