/*
 * A single Robolectric test of OptionsDialog, built with a Facebook account proxy name, a listener
 * that records each clicked item with its context, and SoundVO(true, false). It shows the dialog,
 * checks that "tableView" has seven rows and what their labels read, then clicks the music toggle,
 * the support row, the logout row and the sound toggle. It then dismisses the dialog, idles the
 * main looper and compares the recorded items in order.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvizo.common.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options dialog lists its rows and reports what the user taps, toggles and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsDialogTest {

  @Test
  public void rowsReportTheirItemsAndTheAccountsLogout() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<eOptionsItemClicked> clicks = new ArrayList<eOptionsItemClicked>();
    final List<Context> contexts = new ArrayList<Context>();
    OptionsDialog dialog = new OptionsDialog(activity, "FacebookAccountProxy", (context, item) -> {
      clicks.add(item);
      contexts.add(context);
    }, new SoundVO(true, false));
    dialog.show();

    ViewGroup table = (ViewGroup) dialog.findViewById("tableView");
    // Music/sound row, rate, support, about, terms, privacy, Facebook logout.
    assertEquals(7, table.getChildCount());
    ToggleButton music = (ToggleButton) table.getChildAt(0).findViewById(ResourceUtil.getId(activity, "optionsMusicToggleButton"));
    // The music toggle starts out reading off, so clicking it reports MUSIC_ON_CLICKED.
    assertEquals("Music: off", music.getText().toString());
    TextView logout = (TextView) table.getChildAt(6).findViewById(ResourceUtil.getId(activity, "optionsWeblinkText"));
    assertEquals("Log out of Facebook", logout.getText().toString());

    music.performClick();
    // Row 2 is support in the row order given above; the row itself takes the click.
    table.getChildAt(2).performClick();
    table.getChildAt(6).performClick();
    ((ToggleButton) table.getChildAt(0).findViewById(ResourceUtil.getId(activity, "optionsSoundFXToggleButton"))).performClick();
    dialog.dismiss();
    // Idling lets the dismissal reach the listener, so DISSMISS_CLICKED is recorded last.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList(eOptionsItemClicked.MUSIC_ON_CLICKED, eOptionsItemClicked.SUPPORT_CLICKED,
        eOptionsItemClicked.LOGOUT_CLICKED, eOptionsItemClicked.SOUND_OFF_CLICKED, eOptionsItemClicked.DISSMISS_CLICKED), clicks);
    // Support opens a web page, so it needs a real context; dismissal carries none.
    assertNotNull(contexts.get(1));
    assertNull(contexts.get(4));
  }
}
