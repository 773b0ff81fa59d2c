/*
 * Builds a small view tree with sizes, margins, padding and text size set in pixels, then scales
 * it by 1.5 through ScaleUtils.scaleViewAndChildren and checks every value afterward. The results
 * show that scaling walks down into the children and leaves MATCH_PARENT and WRAP_CONTENT
 * untouched. They also show that EditText padding is kept while other padding is scaled.
 */
package com.galdanex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleUtilsTest {

	@Test
	public void scalesSizesMarginsPaddingAndTextThroughTheTree() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout root = new LinearLayout(context);
		root.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.setPadding(10, 10, 10, 10);

		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		text.setPadding(2, 4, 6, 8);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(100, 40);
		textParams.setMargins(4, 6, 8, 10);
		root.addView(text, textParams);

		EditText edit = new EditText(context);
		edit.setPadding(10, 10, 10, 10);
		root.addView(edit, new LinearLayout.LayoutParams(101, 20));

		ScaleUtils.scaleViewAndChildren(root, 1.5f, 0);

		// The negative layout constants are kept as they are rather than multiplied.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, root.getLayoutParams().height);
		assertEquals(15, root.getPaddingLeft());

		// 100 * 1.5 = 150 and 40 * 1.5 = 60; the margins 4, 6, 8, 10 become 6, 9, 12, 15.
		assertEquals(150, textParams.width);
		assertEquals(60, textParams.height);
		assertEquals(6, textParams.leftMargin);
		assertEquals(9, textParams.topMargin);
		assertEquals(12, textParams.rightMargin);
		assertEquals(15, textParams.bottomMargin);
		// Padding 2 becomes 3 and 8 becomes 12, and the 20 px text size becomes 30.
		assertEquals(3, text.getPaddingLeft());
		assertEquals(12, text.getPaddingBottom());
		assertEquals(30f, text.getTextSize(), 1e-3);

		// 101 * 1.5 = 151.5 ends as 151, so the result is truncated, not rounded.
		assertEquals(151, edit.getLayoutParams().width);
		// The EditText keeps its padding of 10, unlike the root and the TextView.
		assertEquals(10, edit.getPaddingLeft());
		assertEquals(10, edit.getPaddingBottom());
	}
}
