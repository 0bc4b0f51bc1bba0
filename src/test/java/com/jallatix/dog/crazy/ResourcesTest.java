/*
 * Checks that every field of every class nested in R holds a resource id whose type and entry name
 * match the class and field names. It also checks that there are exactly 134 such fields.
 */
package com.jallatix.dog.crazy;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** R.java's numbers are those of the compiled resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int count = 0;
		// Walks each nested class of R and each public field in it, reading the static int value
		// of each.
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				// Dots in entry names are compared as underscores, the form they take as R field
				// names, so an entry "a.b" must match a field a_b.
				assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/"
						+ res.getResourceEntryName(id).replace('.', '_'));
				count++;
			}
		// A fixed total makes any added or removed resource fail until this number changes.
		assertEquals(134, count);
	}
}
