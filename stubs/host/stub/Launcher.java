/*
 * The app's host for a manual start (Robolectric stands in for the phone): starts the API
 * stand-in, points the app at it, starts the manifest's launcher activity, lets the 3-second
 * splash pass, starts the screen that it asked for, and saves a PNG of each screen under target/.
 * Run: mvn -B -ntp test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		ApiServer server = new ApiServer(0);
		System.setProperty("kuaijian.server", server.getBaseUrl());
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 1; intent != null; screen++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			long end = System.currentTimeMillis() + 5000;
			do {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
				intent = shadowOf(activity).peekNextStartedActivity();
			} while (intent == null && System.currentTimeMillis() < end);
			save(activity, screen);
			shadowOf(activity).getNextStartedActivity();
		}
		server.stop();
	}

	private static void save(Activity activity, int screen) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String name = "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(name)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + name);
	}
}
