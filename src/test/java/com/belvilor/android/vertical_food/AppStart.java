/*
 * Runs the whole start-up path once and reports what the main screen shows. The class does not
 * extend AppTestSupport, so the test starts the API server itself and stops it in finally whatever
 * fails. It launches the splash with a launcher intent and advances the main looper until the
 * splash starts its next activity. It builds that activity from the started intent and waits for a
 * list to hold rows. Then it prints the visible texts and saves a PNG drawing.
 */
package com.belvilor.android.vertical_food;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.vertical_food.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.ApiServer;

/**
 * The app's start on its host: starts the API server stand-in, points the app at it, launches
 * LaunchActivity as the launcher does, runs the splash into the main screen, then prints the main
 * screen's visible texts and draws it to target/main-screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer server = AppTestSupport.startServer();
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
			final Intent[] next = new Intent[1];
			// Each poll moves the looper clock on by 200 ms so delayed splash messages fire. The
			// started intent is kept in a one-element array because the lambda cannot assign a
			// local.
			AppTestSupport.await("the splash to end", () -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return (next[0] = shadowOf(launch).getNextStartedActivity()) != null;
			});
			// The class is taken from the intent's component name, so the test follows whichever
			// screen the splash chooses.
			Activity main = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
			View root = main.getWindow().getDecorView();
			AppTestSupport.await("the feed", () -> listed(root) > 0);
			System.out.println("Screen: " + main.getClass().getSimpleName());
			for (String text : texts(root, new ArrayList<String>())) {
				System.out.println("  " + text);
			}
			// The bitmap is sized to the decor view's laid-out size, which the screen qualifiers
			// on the class determine.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png");
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Drawn to " + png.getPath());
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/**
	 * Counts data rows across every shown ListView under the view. Headers and footers are
	 * subtracted, so a list holding only a loading footer counts 0.
	 */
	private static int listed(View view) {
		if (view instanceof ListView && view.isShown()) {
			ListView list = (ListView) view;
			return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		}
		int count = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += listed(((ViewGroup) view).getChildAt(i));
			}
		}
		return count;
	}

	private static List<String> texts(View view, List<String> out) {
		// A hidden view ends the walk for its whole subtree, so texts inside gone containers are
		// skipped.
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
