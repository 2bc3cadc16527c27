/*
 * Checks PreferenceItem's value model. A default is given at construction, and setValue can set a
 * user value. The current string is dirty only when it differs from the user value if one is set,
 * otherwise from the default. The typed setters and getters go through the same string. findCreate
 * looks an item up by name in a list and appends a new one when it is missing.
 */
package tq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class PreferenceItemTest
{
	@Test
	public void dirtyOnlyAwayFromTheDefaultOrUserValue()
	{
		PreferenceItem piSize = new PreferenceItem("LessonFontSize", "12");
		assertFalse(piSize.isDirty());
		piSize.setString("14");
		assertTrue(piSize.isDirty());
		piSize.setString("12");
		assertFalse(piSize.isDirty());

		// After setValue, 16 is the user value and replaces the default 12 as the point of
		// comparison for dirtiness.
		piSize.setValue("16");
		assertTrue(piSize.isUserValue());
		piSize.setString("18");
		assertTrue(piSize.isDirty());
		piSize.setString("16");
		assertFalse(piSize.isDirty());

		piSize.setDefault();
		assertEquals("12", piSize.getString());
		assertTrue(piSize.isDefault());
		// The new default 20 becomes the value once the no-argument setDefault is called.
		piSize.setDefault("20");
		piSize.setDefault();
		assertEquals(20, piSize.getInt());
	}

	@Test
	public void intAndBooleanValues()
	{
		PreferenceItem piShow = new PreferenceItem("ShowKeyboard", "TRUE");
		assertTrue(piShow.getBoolean());
		piShow.setBoolean(false);
		assertFalse(piShow.getBoolean());
		assertTrue(piShow.isDirty());

		PreferenceItem piSpeed = new PreferenceItem("Speed", "30");
		// Setting the same number as the default text 30 leaves the item clean.
		piSpeed.setInt(30);
		assertFalse(piSpeed.isDirty());
		piSpeed.setInt(45);
		assertEquals("45", piSpeed.getString());
		assertTrue(piSpeed.isDirty());
	}

	@Test
	public void findCreateAddsAMissingPreference()
	{
		TQDebug.loadStatus(null, null, "preferences");
		ArrayList alPreferences = new ArrayList();
		PreferenceItem piSpeed = new PreferenceItem("Speed", "30");
		alPreferences.add(piSpeed);

		// The existing object is returned rather than a new one built with 10.
		assertSame(piSpeed, PreferenceItem.findCreate(alPreferences, "Speed", "10"));
		PreferenceItem piSound = PreferenceItem.findCreate(alPreferences, "Sound", "on");
		assertEquals("on", piSound.getString());
		assertEquals(2, alPreferences.size());
		assertSame(piSound, PreferenceItem.find(alPreferences, "Sound"));
	}
}
