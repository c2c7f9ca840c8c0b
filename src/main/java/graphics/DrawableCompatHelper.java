/*
 * wrap hands back the same drawable, and the Api21 calls forward straight to the drawable's own
 * tint methods. Tinting therefore changes that drawable itself, along with any state it shares
 * unless it was mutated first.
 */
package graphics;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tinting helpers for drawables. From API 21 on a drawable tints itself, so no wrapper is needed.
 */
public final class DrawableCompatHelper {

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static final class Api21 {
        public static void setTintList(Drawable drawable, ColorStateList tintList) {
            drawable.setTintList(tintList);
        }

        public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            drawable.setTintMode(tintMode);
        }
    }
}
