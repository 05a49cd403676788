import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.bingo.BingoMainActivity;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.robolectric.GdxFrameDriver;

import backend.GameServerBackend;
import backend.HttpBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the program: mvn -q test -Dtest=Launcher. Starts the stand-in servers, launches
 * BingoMainActivity, drives the frames (about in real time, so that the servers' answers come in
 * between them), prints the log and, at the end, the screen shown.
 * Options (system properties):
 * -Dscenario=stubs/backend/FILE.json the game server's scenario (default scenario-lobby.json)
 * -Dhttp=stubs/backend/FILE.json     the web servers' answers (default http.json)
 * -Dframes=N                         frames to run (default 600, 10 s)
 * -Dlogin=facebook|google|none       the login button to tap when the connecting screen offers them
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        HttpBackend http = HttpBackend.start(System.getProperty("http", HttpBackend.DEFAULT_DATA));
        try {
            GameServerBackend gameServer = GameServerBackend.start(System.getProperty("scenario", GameServerBackend.DEFAULT_SCENARIO));
            try {
                play();
            } finally {
                gameServer.stop();
            }
        } finally {
            http.stop();
        }
    }

    private void play() throws InterruptedException {
        BingoMainActivity activity = Robolectric.buildActivity(BingoMainActivity.class).setup().get();
        GdxFrameDriver driver = GdxFrameDriver.start(activity, 800, 480);
        GdxGame game = ((GameProxy) activity.getFacade().retrieveProxy("game_proxy")).getGdxGame();
        String login = System.getProperty("login", "facebook");
        int frames = Integer.getInteger("frames", 600);
        boolean tapped = "none".equals(login);
        for (int frame = 0; frame < frames; frame++) {
            driver.frame();
            Thread.sleep(Math.round(GdxFrameDriver.FRAME_SECONDS * 1000));
            Connecting.LoginButtons buttons = tapped ? null : find(game.getStage().getRoot(), Connecting.LoginButtons.class);
            if (buttons != null) {
                tapped = true;
                System.out.println("launcher: tapping the " + login + " login button");
                driver.tap("google".equals(login) ? buttons.getGoogle() : buttons.getFacebook());
            }
        }
        printScreen(game);
    }

    /**
     * The first visible actor of the given type under the group, or null.
     */
    private static <T extends Actor> T find(Actor actor, Class<T> type) {
        if (!actor.isVisible()) {
            return null;
        }
        if (type.isInstance(actor)) {
            return type.cast(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printScreen(GdxGame game) {
        System.out.println();
        System.out.println("==== screen: " + (game.getScreen() == null ? "none" : game.getScreen().getClass().getName()));
        for (Actor actor : game.getStage().getActors()) {
            printActor(actor, "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("==== dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none"));
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void printTexts(View view, String indent) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void printActor(Actor actor, String indent) {
        if (!actor.isVisible()) {
            return;
        }
        System.out.println(indent + actor.getClass().getSimpleName() + (actor.getName() == null ? "" : " '" + actor.getName() + "'")
                + (actor instanceof BitmapActor ? " \"" + ((BitmapActor) actor).getText() + "\"" : "")
                + String.format(" at %.0f,%.0f size %.0fx%.0f", actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                printActor(child, indent + "  ");
            }
        }
    }
}
