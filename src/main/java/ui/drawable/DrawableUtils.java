/*
 * Static drawable helpers that choose calls by API level. They tint a drawable, stack a foreground
 * over a background it is fitted inside, set an outline from a path, and build a tint color
 * filter.
 */
package ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import graphics.DrawableCompatHelper;

public final class DrawableUtils {

    /**
     * When tintList is given, returns a wrapped, mutated drawable with the tint applied. Otherwise
     * it returns the original drawable, mutated in place below API 23. A null drawable comes back
     * as null.
     */
    public static Drawable tintDrawable(Drawable originalDrawable,
                                        ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable tintedDrawable = originalDrawable;

        boolean originalDrawableNeedsMutation = Build.VERSION.SDK_INT < 23;

        if (originalDrawable != null) {
            if (tintList != null) {
                // Mutating before tinting keeps the tint from spreading to other drawables that
                // share the same constant state.
                tintedDrawable = DrawableCompatHelper.wrap(originalDrawable).mutate();
                DrawableCompatHelper.Api21.setTintList(tintedDrawable, tintList);
                if (tintMode != null) {
                    DrawableCompatHelper.Api21.setTintMode(tintedDrawable, tintMode);
                }
            } else if (originalDrawableNeedsMutation) {
                originalDrawable.mutate();
            }
        }

        return tintedDrawable;
    }

    /**
     * If one side is null the other is returned unchanged, so two nulls give null.
     */
    public static Drawable layerDrawables(Drawable backgroundDrawable, Drawable foregroundDrawable) {
        if (backgroundDrawable == null) {
            return foregroundDrawable;
        }
        if (foregroundDrawable == null) {
            return backgroundDrawable;
        }

        LayerDrawable result = new LayerDrawable(new Drawable[]{backgroundDrawable, foregroundDrawable});

        int intrinsicWidth;
        int intrinsicHeight;
        // A dimension of -1 means no intrinsic size; in that case the foreground takes the
        // background's size.
        if (foregroundDrawable.getIntrinsicWidth() != -1 && foregroundDrawable.getIntrinsicHeight() != -1) {
            // A foreground larger than the background is scaled down to fit while keeping its
            // aspect ratio. Example: a 200x100 foreground over a 100x100 background gives ratio
            // 2.0 against 1.0, so width is 100 and height is 100 / 2.0 = 50. A foreground no
            // larger than the background keeps its own size.
            if (foregroundDrawable.getIntrinsicWidth() > backgroundDrawable.getIntrinsicWidth() || foregroundDrawable.getIntrinsicHeight() > backgroundDrawable.getIntrinsicHeight()) {
                float originalAspectRatio = (float) foregroundDrawable.getIntrinsicWidth() / (float) foregroundDrawable.getIntrinsicHeight();
                float targetAspectRatio = (float) backgroundDrawable.getIntrinsicWidth() / (float) backgroundDrawable.getIntrinsicHeight();
                if (originalAspectRatio >= targetAspectRatio) {
                    intrinsicWidth = backgroundDrawable.getIntrinsicWidth();
                    intrinsicHeight = (int) ((float) intrinsicWidth / originalAspectRatio);
                } else {
                    intrinsicHeight = backgroundDrawable.getIntrinsicHeight();
                    intrinsicWidth = (int) ((float) intrinsicHeight * originalAspectRatio);
                }
            } else {
                intrinsicWidth = foregroundDrawable.getIntrinsicWidth();
                intrinsicHeight = foregroundDrawable.getIntrinsicHeight();
            }
        } else {
            intrinsicWidth = backgroundDrawable.getIntrinsicWidth();
            intrinsicHeight = backgroundDrawable.getIntrinsicHeight();
        }

        // Index 1 is the foreground layer. From API 23 it is sized and centred directly; earlier
        // levels centre it with equal insets, which for the 100x50 example are 0 horizontally and
        // (100 - 50) / 2 = 25 vertically.
        if (Build.VERSION.SDK_INT >= 23) {
            result.setLayerSize(1, intrinsicWidth, intrinsicHeight);
            result.setLayerGravity(1, Gravity.CENTER);
        } else {
            int insetHorizontal = (backgroundDrawable.getIntrinsicWidth() - intrinsicWidth) / 2;
            int insetVertical = (backgroundDrawable.getIntrinsicHeight() - intrinsicHeight) / 2;
            result.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical);
        }

        return result;
    }

    public static void setOutlinePath(Outline outline, Path path) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 30 accepts any path. API 29 accepts only convex paths and throws otherwise, which is
        // caught. Older levels check convexity first and make the call only for convex paths.
        if (sdkInt >= 30) {
            outline.setPath(path);
        } else if (sdkInt >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
                // Non-convex path: leave the outline as it is.
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    /**
     * Returns null unless both tint list and mode are given. The colour is the list's entry for
     * the drawable's current state, or 0 when the list has none for it.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (tintList != null && tintMode != null) {
            int color = tintList.getColorForState(drawable.getState(), 0);
            return new PorterDuffColorFilter(color, tintMode);
        }
        return null;
    }
}
