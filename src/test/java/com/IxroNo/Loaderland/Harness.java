package com.IxroNo.Loaderland;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.IxroNo.Loaderland.Interfaces.MainInterface;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForMenu.HTP;
import com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap;
import com.IxroNo.Loaderland.Stuffs.ForMenu.MenuItems;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.IxroNo.Loaderland.desktop.DesktopInterface;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the real game once per test JVM on libGDX's headless backend: a mocked GL, a 480x800
 * screen, preferences in a temporary folder, and the desktop platform stand-in wrapped in a Mockito
 * spy so tests can see what the game asked of the platform. Touches and keys go to the game on its
 * own thread.
 */
public final class Harness {
    public static final int W = 480, H = 800;
    public static MainInterface ti;
    public static String prefsDir;
    private static volatile Throwable failure;

    private Harness() {
    }

    /** Starts the game once, with preferences from -Dloaderland.prefs or a new temporary folder. */
    public static synchronized void start() throws Exception {
        // One game per JVM. A set ti means it has already started.
        if (ti != null) return;
        prefsDir = System.getProperty("loaderland.prefs");
        if (prefsDir == null) prefsDir = Files.createTempDirectory("loaderland-prefs").toString();
        // Errors thrown on the game's thread are kept here, and checkFailure rethrows them on the
        // test thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            failure = e;
            e.printStackTrace();
        });
        GL20 gl = mock(GL20.class, invocation -> {
            Object[] args = invocation.getArguments();
            // For glGet...iv queries that fill an IntBuffer, active attribute and uniform counts
            // read 0 and every other value, such as compile or link status, reads 1.
            if (invocation.getMethod().getName().endsWith("iv") && args.length > 1 && args[args.length - 1] instanceof IntBuffer) {
                int pname = (Integer) args[args.length - 2];
                boolean none = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
                ((IntBuffer) args[args.length - 1]).put(0, none ? 0 : 1);
                return null;
            }
            // Every other int result is 1, so created and generated GL handles are nonzero.
            if (invocation.getMethod().getReturnType() == int.class) return 1;
            return RETURNS_DEFAULTS.answer(invocation);
        });
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // The spy records each platform call while still running the real DesktopInterface.
        ti = spy(new DesktopInterface());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // HeadlessPreferences resolves the folder against user.home.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).toAbsolutePath()
                .relativize(Paths.get(prefsDir).toAbsolutePath()) + File.separator;
        new HeadlessApplication(new Loaderland(ti) {
            @Override
            public void create() {
                // Replaced inside create, after the backend has set Gdx.graphics and before the
                // loading screen is made, so the game lays itself out for 480x800.
                Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
                doReturn(W).when(graphics).getWidth();
                doReturn(H).when(graphics).getHeight();
                Gdx.graphics = graphics;
                super.create();
            }
        }, config);
        await("the main menu", 30, () -> Gdx.app.getApplicationListener() != null
                && ((Loaderland) Gdx.app.getApplicationListener()).getScreen() == LS.ms && MainScreen.MIL != null);
    }

    /** Runs the call on the game's thread and returns its result. */
    public static <T> T onGame(Callable<T> call) throws Exception {
        checkFailure();
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result.set(call.call());
            } catch (Throwable e) {
                error.set(e);
            }
            done.countDown();
        });
        // A bounded wait, so a stuck game fails the test instead of hanging it.
        if (!done.await(10, TimeUnit.SECONDS)) {
            checkFailure();
            fail("the game's thread did not answer");
        }
        // Checked exceptions from the call are rethrown as they are. Errors are wrapped.
        if (error.get() instanceof Exception) throw (Exception) error.get();
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    public static void run(Runnable r) throws Exception {
        onGame(() -> {
            r.run();
            return null;
        });
    }

    /** Waits until the condition, checked on the game's thread, holds. */
    public static void await(String what, double seconds, Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            checkFailure();
            // Gdx.app is null until the HeadlessApplication constructor sets it.
            if (Gdx.app != null && Boolean.TRUE.equals(onGame(condition))) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static void sleep(double seconds) throws Exception {
        Thread.sleep((long) (seconds * 1000));
        checkFailure();
    }

    private static void checkFailure() {
        if (failure != null) throw new AssertionError("the game failed", failure);
    }

    /** A touch at (x, y) in the game's bottom-left coordinates, then its release. */
    public static void touch(float x, float y) throws Exception {
        run(() -> {
            // The game's touch input has a top-left origin, so y is flipped.
            LS.ms.touchDown((int) x, H - (int) y, 0, 0);
            LS.ms.touchUp((int) x, H - (int) y, 0, 0);
        });
    }

    public static void touch(Sprite s) throws Exception {
        touch(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
    }

    /** A touch on the bottom band (lowest 12%) of a panel drawn at the 0.9*w square. */
    public static void touchBottomBand() throws Exception {
        // (800 - 480) / 2 + 480 * 0.9 * 0.05 = 160 + 21.6 = 181.6. That is inside the lowest 12%
        // (51.84) of the 432-high panel.
        touch(W / 2f, (H - W) / 2f + W * 0.9f * 0.05f);
    }

    /** The phone's BACK key, reported pressed while the game handles it. */
    public static void back() throws Exception {
        run(() -> {
            Input input = Gdx.input;
            Input backDown = mock(Input.class, delegatesTo(input));
            // While handling the key, the game sees BACK as held down. The real input is restored
            // afterwards, even if the handler throws.
            doReturn(true).when(backDown).isKeyPressed(Input.Keys.BACK);
            Gdx.input = backDown;
            try {
                LS.ms.keyDown(Input.Keys.BACK);
            } finally {
                Gdx.input = input;
            }
        });
    }

    public static MenuItems item(int type) throws Exception {
        return onGame(() -> {
            for (MenuItems mi : MainScreen.MIL) if (mi.type == type) return mi;
            return null;
        });
    }

    public static void press(int menuType) throws Exception {
        MenuItems mi = item(menuType);
        assertNotNull(mi);
        touch(mi.item);
    }

    public static void awaitMenu() throws Exception {
        await("the menu", 10, () -> MainScreen.gameType == 0 && MainScreen.tableActive);
    }

    /** Waits for the curtains of a switch to open again. */
    public static void awaitCurtains() throws Exception {
        await("the curtains", 5, () -> !Shell.showMake);
    }

    /**
     * The menu, ready for any button, from wherever the game is: on a fresh save the how-to-play
     * button is pressed first, as a player does; a level is left through its pause panel.
     */
    public static void menu() throws Exception {
        start();
        // Up to eight tries, each leaving one screen on the way back to the menu.
        for (int i = 0; i < 8 && !onGame(() -> MainScreen.gameType == 0 && MainScreen.tableActive); i++) {
            sleep(0.3);
            awaitCurtains();
            if (onGame(() -> MainScreen.gameType == 1 && WorldMap.mapType == 1)) {
                if (!Shell.isPaused) back();
                touch(W / 4f, Shell.pause.getHeight() / 2);
            } else if (MainScreen.gameType == 1) {
                touchBottomBand();
            } else if (MainScreen.gameType != 0) {
                back();
            }
            sleep(0.8);
        }
        awaitMenu();
        if (onGame(UDH::getFirstGameComplete) == 0) {
            press(8);
            await("how to play", 5, () -> MainScreen.gameType == 8 && HTP.tableActive);
            touch(W / 2f, H / 2f);
            await("page two", 5, () -> HTP.show == 1);
            touchBottomBand();
            awaitMenu();
        }
    }

    /** Runs main of the class in a child JVM on the given preferences and returns its output. */
    public static String child(Class<?> main, String prefs, String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Six fixed arguments come before the caller's.
        String[] cmd = new String[6 + args.length];
        cmd[0] = java;
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = "-Dloaderland.prefs=" + prefs;
        // English locale, so the printed prompts match the strings the tests look for.
        cmd[4] = "-Duser.language=en";
        cmd[5] = main.getName();
        System.arraycopy(args, 0, cmd, 6, args.length);
        // stderr is merged into stdout, so stack traces appear in the output the tests check.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // Read on its own thread, so a full pipe cannot block the child while this thread waits
        // for it.
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) out.append(line).append('\n');
            } catch (Exception ignored) {
            }
        });
        reader.start();
        if (!p.waitFor(90, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            fail("the child game did not end:\n" + out);
        }
        // Joined after exit, so all of the output is in out before it is returned.
        reader.join();
        // The exit code goes last, so the tests can check that the output ends with "exit 0".
        return out.toString() + "exit " + p.exitValue() + "\n";
    }
}
