/*
 * Checks that MainActivity's tabs, held as fragments tagged "tab0" to "tab3", follow both a
 * MainTabChange event posted on EventBus and a tap on the tab bar. The chosen fragment must be
 * added and not hidden, the previous one hidden, and the matching tab view selected.
 */
package com.zallarix.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.zallarix.app.entity.event.MainTabChange;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    private static boolean shown(MainActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        // A tab counts as shown only when its fragment exists, is added and is not hidden.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void mainTabChangeSwitchesTheTab() {
        MainActivity activity = launch(MainActivity.class);
        assertTrue(shown(activity, 0));
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());

        EventBus.getDefault().post(new MainTabChange(3));
        // idle lets the event-driven switch finish before the checks.
        idle();
        assertTrue(shown(activity, 3));
        assertFalse(shown(activity, 0));
        assertTrue(activity.findViewById(R.id.tab_mine).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home).isSelected());

        activity.findViewById(R.id.tab_message).performClick();
        idle();
        assertTrue(shown(activity, 2));
        assertFalse(shown(activity, 3));
    }
}
