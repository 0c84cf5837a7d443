/*
 * Loads three game options from the "GolfEsp" preferences into the checkboxes and deck radio group
 * on creation, then reads the controls back and writes them to the same keys each time the screen
 * pauses.
 */
package com.selbeno.golfesp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;

public class personalizar extends Activity {
	/**
	 * Mirror the stored options: set in onCreate, then overwritten from the controls in onPause.
	 */
	boolean pdescu, pundo;
	int pbaraja;

	/*
	 * Activity que permite personalizar el juego CONTIENE:
	 * 
	 * onCreate: Carga datos
	 * 
	 * onPause: Guarda datos
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalizar);
		SharedPreferences prefs = getSharedPreferences("GolfEsp",
				Context.MODE_PRIVATE);
		pundo = prefs.getBoolean("PUndo", true);
		((CheckBox) findViewById(R.id.cB_pundo)).setChecked(pundo);
		pdescu = prefs.getBoolean("Pdescu", false);
		((CheckBox) findViewById(R.id.cB_pdescu)).setChecked(pdescu);
		// With no saved value the deck is 40; any stored value other than 48 checks pradio20.
		pbaraja = prefs.getInt("Pbaraja", 40);

		// Radio buttons

		if (pbaraja == 48)
			((RadioGroup) findViewById(R.id.pradioGroup2))
					.check(R.id.pradio21);
		else
			((RadioGroup) findViewById(R.id.pradioGroup2))
					.check(R.id.pradio20);
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences prefs2 = getSharedPreferences("GolfEsp",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs2.edit();

		pundo = ((CheckBox) findViewById(R.id.cB_pundo)).isChecked();
		pdescu = ((CheckBox) findViewById(R.id.cB_pdescu)).isChecked();
		// If neither radio button is checked, pbaraja keeps the value loaded in onCreate.
		if (((RadioGroup) findViewById(R.id.pradioGroup2))
				.getCheckedRadioButtonId() == R.id.pradio20)
			pbaraja = 40;
		else if (((RadioGroup) findViewById(R.id.pradioGroup2))
				.getCheckedRadioButtonId() == R.id.pradio21)
			pbaraja = 48;

		editor.putBoolean("PUndo", pundo);
		editor.putBoolean("Pdescu", pdescu);
		editor.putInt("Pbaraja", pbaraja);
		// commit writes synchronously, so the values are stored before onPause returns.
		editor.commit();
	}

}
