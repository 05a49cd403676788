import android.app.Dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.bingo.ProgramRun;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
        ProgramRun run = ProgramRun.start(System.getProperty("scenario"), System.getProperty("http"));
        try {
            String login = System.getProperty("login", "facebook");
            int frames = Integer.getInteger("frames", 600);
            boolean tapped = "none".equals(login);
            for (int frame = 0; frame < frames; frame++) {
                run.frame();
                Connecting.LoginButtons buttons = tapped ? null : run.find(Connecting.LoginButtons.class);
                if (buttons != null) {
                    tapped = true;
                    System.out.println("launcher: tapping the " + login + " login button");
                    run.tap("google".equals(login) ? buttons.getGoogle() : buttons.getFacebook());
                }
            }
            printScreen(run.game);
        } finally {
            run.stop();
        }
    }

    private static void printScreen(GdxGame game) {
        System.out.println();
        System.out.println("==== screen: " + (game.getScreen() == null ? "none" : game.getScreen().getClass().getName()));
        for (Actor actor : game.getStage().getActors()) {
            printActor(actor, "  ");
        }
        Dialog dialog = ProgramRun.dialog();
        System.out.println("==== dialog: " + (dialog != null ? dialog.getClass().getName() : "none"));
        if (dialog != null) {
            for (String text : ProgramRun.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  \"" + text + "\"");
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
