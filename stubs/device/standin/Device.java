/*
 * Stand-in for the device the game runs on: the GL thread's frame loop, the touch screen and the
 * Back and Menu keys, for the AppActivity that Robolectric builds. It gives the renderer a 480x800
 * surface, then draws a frame at a time on Robolectric's clock. The activity's window has the same
 * size; touches go as MotionEvents to it, Back and Menu through the activity.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.garlalor.BricksBlitz.AppActivity;

import dormerix.core_gui.UIScreen;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	public static final int WIDTH = 480, HEIGHT = 800, FRAME_MS = 33;

	public final ActivityController<AppActivity> controller;
	public final AppActivity activity;
	public final OpenGLRenderer view;
	public final GL11 gl = GLStandIn.create();
	/** The map server the game falls back to for a map the assets lack; its folder starts empty. */
	public final MapServer maps;
	/** The app's background tasks (AsyncTask.execute): one thread, caught up before each frame. */
	private final ExecutorService background = Executors.newSingleThreadExecutor();

	/** Starts the activity and gives it its surface. */
	public Device() {
		try {
			maps = new MapServer(Files.createTempDirectory("maps"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		FileManager.m_szURL = maps.url();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		AsyncTask.setDefaultExecutor(background);
		RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp");
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		view = (OpenGLRenderer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, WIDTH, HEIGHT);
		// The device's frame loop paces the frames itself, on the host's clock.
		Platform.STEP_DELTA_TIME_IN_MS = 0;
	}

	/** One frame of FRAME_MS. */
	public void frame() {
		try {
			background.submit(() -> {}).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		view.onDrawFrame(gl);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	public void waitMs(int ms) {
		frames((ms + FRAME_MS - 1) / FRAME_MS);
	}

	/** Runs frames until the condition holds; false if it did not within maxFrames. */
	public boolean runUntil(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean())
				return true;
			frame();
		}
		return condition.getAsBoolean();
	}

	public UIScreen screen() {
		return UIScreen.GetCurrentScreen();
	}

	/** Runs frames until a screen of the class is current. */
	public boolean waitFor(Class<? extends UIScreen> screenClass, int maxFrames) {
		return runUntil(() -> screenClass.isInstance(screen()), maxFrames);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: down, a frame, up, a frame. */
	public void tap(float x, float y) {
		down(x, y);
		frame();
		up(x, y);
		frame();
	}

	/** A drag in steps, a frame each. */
	public void drag(float x0, float y0, float x1, float y1, int steps) {
		down(x0, y0);
		frame();
		for (int i = 1; i <= steps; i++) {
			move(x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
			frame();
		}
		up(x1, y1);
		frame();
	}

	/** The Back key, and a frame to handle it. */
	public void back() {
		activity.onBackPressed();
		frame();
	}

	/** The Menu key, pressed and let go. */
	public void menu() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
	}
}
