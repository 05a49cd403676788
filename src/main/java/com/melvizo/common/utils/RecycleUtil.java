/*
 * Tears down a view tree depth first. Each child's subtree is cleared first, and then destroy is
 * called on that child if it implements IDestroyableView. Every view then loses its click listener
 * and background, along with its text or image. The root view itself is cleared but never
 * destroyed.
 */
package com.melvizo.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class RecycleUtil {

	// call view.destroy
	public static void nullViewRecursive(View view)
	{
		if (view == null)
			return;
		try {
			// A view that is not a ViewGroup throws ClassCastException here, which is caught, so a
			// leaf view goes straight to having its drawables cleared.
			ViewGroup v = (ViewGroup) view;
			Logging.d("Recycler", " ---- " + v.getClass().getSimpleName() + " ---- ");
			int count = v.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = v.getChildAt(i);
				nullViewRecursive(child);
				if (child instanceof IDestroyableView) {
					((IDestroyableView)child).destroy();
					Logging.d("Recycler", "child destroyed " + child.getClass().getSimpleName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		nullViewDrawable(view);
	}

	private static void nullViewDrawable(View view)
	{
		view.setOnClickListener(null);
		view.setBackgroundDrawable(null);
		if (view instanceof TextView) {
			TextView view1 = (TextView) (view);
			view1.setText(null);
			view1.setCompoundDrawables(null, null, null, null);
		} else if (view instanceof ImageView) {
			((ImageView) (view)).setImageDrawable(null);
		}
	}
}
