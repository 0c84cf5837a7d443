/*
 * Checks that personalizar shows the stored PUndo, Pdescu and Pbaraja preferences on its controls
 * and stores the toggled values under GolfEsp once paused.
 */
package com.selbeno.golfesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class personalizarTest {

    @Test
    public void muestraLoGuardadoYGuardaAlSalir() {
        ActivityController<personalizar> c = Robolectric.buildActivity(personalizar.class);
        SharedPreferences prefs = c.get().getApplication().getSharedPreferences("GolfEsp", Context.MODE_PRIVATE);
        // Written and committed before setup, so the screen finds them as it is created.
        prefs.edit().putBoolean("PUndo", false).putBoolean("Pdescu", true).putInt("Pbaraja", 48).commit();
        personalizar a = c.setup().get();

        assertFalse(((CheckBox) a.findViewById(R.id.cB_pundo)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.cB_pdescu)).isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.pradio21)).isChecked());

        a.findViewById(R.id.cB_pundo).performClick();
        a.findViewById(R.id.cB_pdescu).performClick();
        // pradio20 is expected to store 40, while the stored 48 checked pradio21.
        a.findViewById(R.id.pradio20).performClick();
        // Nothing is asserted before pause, so the values only need to be saved by then.
        c.pause();

        assertTrue(prefs.getBoolean("PUndo", false));
        assertFalse(prefs.getBoolean("Pdescu", true));
        assertEquals(40, prefs.getInt("Pbaraja", 0));
    }
}
