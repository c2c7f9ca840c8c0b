/*
 * Gathers several unrelated roles behind one class that has no instance fields: a Provider for
 * LaunchFlag's value, callbacks for bundles, state changes and releases, an ad overlay launcher, a
 * signer check for package files, and constant tables. The static initializer fills every name
 * list and attribute array once, before any static method can run. openAdOverlay either hands the
 * parcel straight to AdLauncher or wraps it in an Intent for the ad activity, choosing by two of
 * the parcel's fields. verifySignature hashes a file's signer certificate with SHA-256 and
 * compares it against two fixed fingerprints, with the build type deciding whether the second one
 * is consulted.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import adclient.AdClickListener;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import flags.LaunchFlag;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import overlay.AdLauncher;
import overlay.LaunchInfo;

import ui.callback.BundleCallback;

import util.IntentUtils;

import ads.AnalyticsConfig;
import ads.ApkSignatureReader;
import ads.ClickHandler;
import ads.ReleaseCallback;
import ads.SignatureNotFoundException;
import ads.StateChangeListener;
import ads.StateInfo;

/**
 * One object can be registered wherever any of the four interfaces is expected, and because
 * nothing is stored per instance, calls on it never affect each other.
 */
public final class OverlayLauncher implements Provider, BundleCallback, StateChangeListener, ReleaseCallback {
    /**
     * Assigned in the static initializer rather than here, and it is one of three distinct
     * instances of this class.
     */
    public static final OverlayLauncher INSTANCE;

    /**
     * Holds 33 event names that line up by index with RESERVED_NAMES, and both arrays feed the two
     * name-conversion methods below.
     */
    public static final String[] EVENT_NAMES;
    public static final String[] AD_EVENT_NAMES;
    /**
     * Has the same length as EVENT_NAMES, 33, and pairs with it position by position; for example,
     * index 1 puts ad_click beside _ac. Indexes 10 to 13 hold the same four app_store names in
     * both arrays.
     */
    public static final String[] RESERVED_NAMES;
    /**
     * Holds twenty ecommerce event names, none of which appears verbatim in EVENT_NAMES; purchase
     * and refund, for instance, differ from in_app_purchase and app_store_refund.
     */
    public static final String[] ECOMMERCE_EVENT_NAMES;

    // Styleable arrays of android.R.attr and app R.attr values
    public static final int[] ANIMATION_ATTRS;
    /**
     * When an array like this is passed to obtainStyledAttributes, entry i of the returned
     * TypedArray belongs to entry i here, so index 0 is id and index 1 is drawable. Reordering an
     * array changes which index each attribute is read at.
     */
    public static final int[] ID_DRAWABLE_ATTRS;
    /**
     * Contains the same drawable attribute as ID_DRAWABLE_ATTRS, but at index 0 rather than 1.
     */
    public static final int[] TRANSITION_ATTRS;
    public static final int[] SCROLL_ATTRS;
    public static final int[] BOTTOM_SHEET_ATTRS;
    public static final int[] CHIP_ATTRS;
    public static final int[] CLOCK_FACE_ATTRS;
    public static final int[] CLOCK_HAND_ATTRS;
    public static final int[] FAB_BEHAVIOR_ATTRS;
    public static final int[] FAB_AUTO_HIDE_ATTRS;
    public static final int[] FOREGROUND_ATTRS;
    public static final int[] DROPDOWN_ATTRS;
    public static final int[] BUTTON_ATTRS;
    public static final int[] BUTTON_GROUP_ATTRS;
    public static final int[] DATE_PICKER_ATTRS;
    public static final int[] NAVIGATION_ITEM_ATTRS;
    public static final int[] CHECKBOX_ATTRS;
    public static final int[] COMPOUND_BUTTON_ATTRS;
    public static final int[] SHAPE_ATTRS;
    public static final int[] LINE_HEIGHT_ATTRS;
    public static final int[] TEXT_APPEARANCE_LINE_ATTRS;
    public static final int[] TOOLBAR_ATTRS;
    public static final int[] CIRCLE_ATTRS;
    public static final int[] BEHAVIOR_OVERLAP_ATTRS;
    public static final int[] CORNER_ATTRS;
    public static final int[] MATERIAL_CARD_ATTRS;
    public static final int[] SNACKBAR_ATTRS;
    public static final int[] FONT_ATTRS;
    public static final int[] INPUT_LAYOUT_ATTRS;
    public static final int[] TEXT_INPUT_ATTRS;
    public static final int[] TEXT_ATTRS;

    /**
     * Like ALT_INSTANCE_2, it is separate from INSTANCE. With no instance fields, all three behave
     * alike, yet == between any two of them is false.
     */
    public static final OverlayLauncher ALT_INSTANCE;
    /**
     * Created last in the static initializer, after every table and instance.
     */
    public static final AnalyticsConfig ANALYTICS_CONFIG;
    public static final OverlayLauncher ALT_INSTANCE_2;
    // Certificate SHA-256 fingerprints (raw byte arrays)
    public static final byte[] PRIMARY_CERT_SHA256 = {
            (byte) 0x3D, (byte) 0x7A, (byte) 0x12, (byte) 0x23, (byte) 0x01,
            (byte) 0x9A, (byte) 0xA3, (byte) 0x9D,
            (byte) 0x9E, (byte) 0xA0, (byte) 0xE3, (byte) 0x43, (byte) 0x6A,
            (byte) 0xB7, (byte) 0xC0, (byte) 0x89,
            (byte) 0x6B, (byte) 0xFB, (byte) 0x4F, (byte) 0xB6, (byte) 0x79,
            (byte) 0xF4, (byte) 0xDE, (byte) 0x5F,
            (byte) 0xE7, (byte) 0xC2, (byte) 0x3F, (byte) 0x32, (byte) 0x6C,
            (byte) 0x8F, (byte) 0x99, (byte) 0x4A};
    /**
     * Like the primary, it is 32 bytes long, the length of a SHA-256 digest, so Arrays.equals can
     * only match a full digest. It is consulted only after the primary comparison has failed.
     */
    public static final byte[] SECONDARY_CERT_SHA256 = {
            // Accepted only on non-"user" builds.
            (byte) 0x92, (byte) 0xF3, (byte) 0xDE, (byte) 0x46, (byte) 0xAD,
            (byte) 0x2B, (byte) 0x61, (byte) 0x15,
            (byte) 0xD4, (byte) 0x10, (byte) 0xCA, (byte) 0x83, (byte) 0xE4,
            (byte) 0xC7, (byte) 0x83, (byte) 0x81,
            (byte) 0xF9, (byte) 0x11, (byte) 0x66, (byte) 0xBB, (byte) 0x74,
            (byte) 0x87, (byte) 0xB1, (byte) 0x2B,
            (byte) 0xF3, (byte) 0x78, (byte) 0x3A, (byte) 0x37, (byte) 0xE3,
            (byte) 0x94, (byte) 0x5F, (byte) 0x53};

    /**
     * The parcel must be non-null, since its fields are read at once. Nothing is returned and no
     * failure is reported, because both paths hand the work off, to AdLauncher or to
     * IntentUtils.startActivity.
     */
    public static final void openAdOverlay(Context context,
                               AdOverlayInfoParcel parcel,
                               boolean shouldCallOnOverlayOpened) {
        // The direct-launch path is taken only for this pair of values; any other combination
        // falls through to the Intent path. For example, z of 4 with a non-null r builds the
        // Intent.
        if (parcel.z == 4 && parcel.r == null) {
            // The listener and then the handler are notified before the launch, and each is
            // skipped when null. As a result, a click has already been reported by the time the
            // launch runs, even if the launch then throws.
            AdClickListener clickListener = parcel.q;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            ClickHandler clickHandler = parcel.N;
            if (clickHandler != null) {
                clickHandler.onClick();
            }
            // s is dereferenced without a null check, so it must be set whenever this path is
            // taken. getActivity() may itself return null, which the next check handles.
            Activity activity = parcel.s.getActivity();
            LaunchInfo launchInfo = parcel.p;
            Context launchContext = context;
            // The activity is used only when launchInfo exists, asks for it, and an activity is
            // available; otherwise the caller's context is kept. For example, a null launchInfo
            // always launches with context.
            if (launchInfo != null && launchInfo.useActivityContext && activity != null) {
                launchContext = activity;
            }
            // A null launchInfo is passed on as is, with null also passed as its extra.
            AdLauncher.launch(launchContext, launchInfo, parcel.x,
                    launchInfo != null ? launchInfo.extra : null);
            // Returning here prevents the direct path from also starting the ad activity.
            return;
        }
        // On the Intent path, the ad activity is targeted by class name inside the caller's
        // package, and the parcel travels inside a Bundle.
        Intent intent = new Intent();
        intent
                .setClassName(context, "com.google.android.gms.ads.AdActivity");
        // B must be non-null on this path, because its s field is read to set this extra.
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
                parcel.B.s);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        // A capacity of 1 fits the single parcelable. The parcel goes into this Bundle, and the
        // Bundle then goes into the Intent under the same key.
        Bundle bundle = new Bundle(1);
        bundle
                .putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
                        parcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
                bundle);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as an application or service context. An Activity caller skips the
        // flag, so the new screen stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentUtils.startActivity(context, intent);
    }

    // Returns the entry whose value minus one equals the index, or 1 when none matches.
    public static int findByIndex(int index) {
        // For index 0 to 5 the result is index plus one; for example, index 3 reaches value 4,
        // since 4 - 1 equals 3. Index 0 and any out-of-range index, such as -1 or 6, all yield 1,
        // so a result of 1 cannot tell a match at index 0 apart from no match.
        for (int value : new int[]{1, 2, 3, 4, 5, 6}) {
            int i = value - 1;
            if (i == index) {

                return value;
            }
        }
        return 1;
    }


    /**
     * Passes RESERVED_NAMES before EVENT_NAMES, while toPublicName passes the same two arrays in
     * the reverse order. Argument order is the only difference between the two methods.
     */
    public static String toInternalName(String name) {
        return mapping.NameMapper.map(name,
                OverlayLauncher.RESERVED_NAMES,
                OverlayLauncher.EVENT_NAMES);
    }

    /**
     * The conversion itself happens inside NameMapper.map; this class only supplies the two
     * tables.
     */
    public static String toPublicName(String name) {
        return mapping.NameMapper.map(name,
                OverlayLauncher.EVENT_NAMES,
                OverlayLauncher.RESERVED_NAMES);
    }

    @Override
    public Object provide() {
        // Reads through LaunchFlag's holder on every call and keeps nothing here, so the next
        // provide() sees any change in the held object.
        return LaunchFlag.holder.get().readValue();
    }

    @Override
    public void onStateChanged(boolean enabled, Context context, StateInfo stateInfo) {
    }

    /**
     * The target must implement lifecycle.Releasable. Any other object throws ClassCastException
     * at the cast, and null throws NullPointerException when release() is called.
     */
    @Override
    public void onRelease(Object target) {
        ((lifecycle.Releasable) target).release();
    }

    @Override
    public void onResult(Bundle bundle) {
        // The bundle is ignored and only this debug line is written. On
        // older Android versions isLoggable throws for tags over 23 characters, and this tag has
        // 19.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Returns true only when the file yields exactly one entry whose first certificate hashes to
     * one of the two fingerprints that the build type allows. A non-matching fingerprint returns
     * false, while unsigned or unreadable input throws.
     */
    public boolean verifySignature(File file) throws GeneralSecurityException {
        String path = file.getAbsolutePath();
        X509Certificate[][] certificates;
        try {
            // Each failure from the reader is rethrown as GeneralSecurityException with the
            // original as its cause, so callers handle one checked type; an unsigned file gets its
            // own message.
            certificates = ApkSignatureReader.readCertificates(path);
        } catch (SignatureNotFoundException e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }
        // Any count other than one throws, and an empty result is included in that.
        if (certificates.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        // Only the first certificate of the single entry is hashed; any further certificates in
        // that entry play no part.
        Certificate certificate = certificates[0][0];
        // getEncoded gives the certificate's encoded bytes. NoSuchAlgorithmException from
        // getInstance and CertificateEncodingException from getEncoded are both subclasses of
        // GeneralSecurityException, so they leave this method unwrapped.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(certificate.getEncoded());
        // Arrays.equals needs both equal length and equal bytes. A digest equal to the primary
        // skips this block and returns true on every build type.
        if (!Arrays.equals(OverlayLauncher.PRIMARY_CERT_SHA256, digest)) {
            // The constant is placed first, so a null Build.TYPE simply compares false. A build
            // type of user returns false here without ever checking the second fingerprint.
            if ("user".equals(Build.TYPE))
                return false;
            byte[] secondaryDigest = OverlayLauncher.SECONDARY_CERT_SHA256;
            // For example, on a userdebug or eng build a digest equal to this constant reaches
            // return true, and any other digest returns false.
            if (!Arrays.equals(secondaryDigest, digest))
                return false;
        }
        return true;
    }

    static {
        // Static field initializers written above this block have already run, so both fingerprint
        // arrays exist before this code starts.
        INSTANCE = new OverlayLauncher();

        // This array is filled slot by slot and has the same length as the RESERVED_NAMES literal
        // below.
        String[] eventNames = new String[33];
        eventNames[0] = "ad_activeview";
        eventNames[1] = "ad_click";
        eventNames[2] = "ad_exposure";
        eventNames[3] = "ad_query";
        eventNames[4] = "ad_reward";
        eventNames[5] = "adunit_exposure";
        eventNames[6] = "app_background";
        eventNames[7] = "app_clear_data";
        eventNames[8] = "app_exception";
        eventNames[9] = "app_remove";
        eventNames[10] = "app_store_refund";
        eventNames[11] = "app_store_subscription_cancel";
        eventNames[12] = "app_store_subscription_convert";
        eventNames[13] = "app_store_subscription_renew";
        eventNames[14] = "app_upgrade";
        eventNames[15] = "app_update";
        // Index 16 pairs with the first _cmp in RESERVED_NAMES.
        eventNames[16] = "ga_campaign";
        eventNames[17] = "error";
        eventNames[18] = "first_open";
        eventNames[19] = "first_visit";
        eventNames[20] = "in_app_purchase";
        eventNames[21] = "notification_dismiss";
        eventNames[22] = "notification_foreground";
        eventNames[23] = "notification_open";
        eventNames[24] = "notification_receive";
        eventNames[25] = "os_update";
        eventNames[26] = "session_start";
        eventNames[27] = "session_start_with_rollout";
        eventNames[28] = "user_engagement";
        eventNames[29] = "ad_impression";
        eventNames[30] = "screen_view";
        eventNames[31] = "ga_extra_parameter";
        // Index 32 pairs with the second _cmp, so two event names share one reserved entry.
        eventNames[32] = "firebase_campaign";
        EVENT_NAMES = eventNames;

        // Entries 0 to 9 and 14 onward are underscore-prefixed short forms, while entries 10 to 13
        // keep the long names unchanged. _cmp appears at both 16 and 32.
        RESERVED_NAMES = new String[]{"_aa",
                "_ac",
                "_xa",
                "_aq",
                "_ar",
                "_xu",
                "_ab",
                "_cd",
                "_ae",
                "_ui",
                "app_store_refund",
                "app_store_subscription_cancel",
                "app_store_subscription_convert",
                "app_store_subscription_renew",
                "_ug",
                "_au",
                "_cmp",
                "_err",
                "_f",
                "_v",
                "_iap",
                "_nd",
                "_nf",
                "_no",
                "_nr",
                "_ou",
                "_s",
                "_ssr",
                "_e",
                "_ai",
                "_vs",
                "_ep",
                "_cmp"};
        // Its single name also appears at index 29 of EVENT_NAMES.
        AD_EVENT_NAMES = new String[]{"ad_impression"};
        ECOMMERCE_EVENT_NAMES = new String[]{"purchase",
                "refund",
                "add_payment_info",
                "add_shipping_info",
                "add_to_cart",
                "add_to_wishlist",
                "begin_checkout",
                "remove_from_cart",
                "select_item",
                "select_promotion",
                "view_cart",
                "view_item",
                "view_item_list",
                "view_promotion",
                "ecommerce_purchase",
                "purchase_refund",
                "set_checkout_option",
                "checkout_progress",
                "select_content",
                "view_search_results"};
        // Lists six framework attributes and no app attributes, unlike most arrays below.
        ANIMATION_ATTRS = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        ID_DRAWABLE_ATTRS = new int[]{android.R.attr.id, android.R.attr.drawable};
        TRANSITION_ATTRS = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                android.R.attr.reversible};
        SCROLL_ATTRS = new int[]{runner.fonco.games.R.attr.layout_scrollEffect,
                runner.fonco.games.R.attr.layout_scrollFlags, runner.fonco.games.R.attr.layout_scrollInterpolator};
        // The first five entries, maxWidth through behavior_draggable, match the first five of
        // MATERIAL_CARD_ATTRS, so both arrays read these attributes at indexes 0 to 4.
        BOTTOM_SHEET_ATTRS = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
                runner.fonco.games.R.attr.backgroundTint, runner.fonco.games.R.attr.behavior_draggable,
                runner.fonco.games.R.attr.behavior_expandedOffset, runner.fonco.games.R.attr.behavior_fitToContents,
                runner.fonco.games.R.attr.behavior_halfExpandedRatio, runner.fonco.games.R.attr.behavior_hideable,
                runner.fonco.games.R.attr.behavior_peekHeight, runner.fonco.games.R.attr.behavior_saveFlags,
                runner.fonco.games.R.attr.behavior_significantVelocityThreshold,
                runner.fonco.games.R.attr.behavior_skipCollapsed, runner.fonco.games.R.attr.gestureInsetBottomIgnored,
                runner.fonco.games.R.attr.marginLeftSystemWindowInsets,
                runner.fonco.games.R.attr.marginRightSystemWindowInsets,
                runner.fonco.games.R.attr.marginTopSystemWindowInsets,
                runner.fonco.games.R.attr.paddingBottomSystemWindowInsets,
                runner.fonco.games.R.attr.paddingLeftSystemWindowInsets,
                runner.fonco.games.R.attr.paddingRightSystemWindowInsets,
                runner.fonco.games.R.attr.paddingTopSystemWindowInsets, runner.fonco.games.R.attr.shapeAppearance,
                runner.fonco.games.R.attr.shapeAppearanceOverlay, runner.fonco.games.R.attr.shouldRemoveExpandedCorners};
        // Seven framework attributes come first, followed by 35 app attributes, 42 in all. A
        // caller reading the app attribute checkedIcon therefore uses index 7.
        CHIP_ATTRS = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
                android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
                runner.fonco.games.R.attr.checkedIcon, runner.fonco.games.R.attr.checkedIconEnabled,
                runner.fonco.games.R.attr.checkedIconTint, runner.fonco.games.R.attr.checkedIconVisible,
                runner.fonco.games.R.attr.chipBackgroundColor, runner.fonco.games.R.attr.chipCornerRadius,
                runner.fonco.games.R.attr.chipEndPadding, runner.fonco.games.R.attr.chipIcon,
                runner.fonco.games.R.attr.chipIconEnabled, runner.fonco.games.R.attr.chipIconSize,
                runner.fonco.games.R.attr.chipIconTint, runner.fonco.games.R.attr.chipIconVisible,
                runner.fonco.games.R.attr.chipMinHeight, runner.fonco.games.R.attr.chipMinTouchTargetSize,
                runner.fonco.games.R.attr.chipStartPadding, runner.fonco.games.R.attr.chipStrokeColor,
                runner.fonco.games.R.attr.chipStrokeWidth, runner.fonco.games.R.attr.chipSurfaceColor,
                runner.fonco.games.R.attr.closeIcon, runner.fonco.games.R.attr.closeIconEnabled,
                runner.fonco.games.R.attr.closeIconEndPadding, runner.fonco.games.R.attr.closeIconSize,
                runner.fonco.games.R.attr.closeIconStartPadding, runner.fonco.games.R.attr.closeIconTint,
                runner.fonco.games.R.attr.closeIconVisible, runner.fonco.games.R.attr.ensureMinTouchTargetSize,
                runner.fonco.games.R.attr.hideMotionSpec, runner.fonco.games.R.attr.iconEndPadding,
                runner.fonco.games.R.attr.iconStartPadding, runner.fonco.games.R.attr.rippleColor,
                runner.fonco.games.R.attr.shapeAppearance, runner.fonco.games.R.attr.shapeAppearanceOverlay,
                runner.fonco.games.R.attr.showMotionSpec, runner.fonco.games.R.attr.textEndPadding,
                runner.fonco.games.R.attr.textStartPadding};
        CLOCK_FACE_ATTRS = new int[]{runner.fonco.games.R.attr.clockFaceBackgroundColor,
                runner.fonco.games.R.attr.clockNumberTextColor};
        CLOCK_HAND_ATTRS = new int[]{runner.fonco.games.R.attr.clockHandColor,
                runner.fonco.games.R.attr.materialCircleRadius, runner.fonco.games.R.attr.selectorSize};
        FAB_BEHAVIOR_ATTRS = new int[]{runner.fonco.games.R.attr.behavior_autoHide,
                runner.fonco.games.R.attr.behavior_autoShrink};
        // This is the first entry of FAB_BEHAVIOR_ATTRS on its own, so behavior_autoHide sits at
        // index 0 in both arrays.
        FAB_AUTO_HIDE_ATTRS = new int[]{runner.fonco.games.R.attr.behavior_autoHide};
        FOREGROUND_ATTRS = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity,
                runner.fonco.games.R.attr.foregroundInsidePadding};
        DROPDOWN_ATTRS = new int[]{android.R.attr.inputType, android.R.attr.popupElevation,
                runner.fonco.games.R.attr.simpleItemLayout, runner.fonco.games.R.attr.simpleItemSelectedColor,
                runner.fonco.games.R.attr.simpleItemSelectedRippleColor, runner.fonco.games.R.attr.simpleItems};
        // The framework background, the four insets and checkable take indexes 0 to 5, and app
        // attributes start at index 6 with backgroundTint. elevation here is the app attribute,
        // whereas BOTTOM_SHEET_ATTRS lists the framework one.
        BUTTON_ATTRS = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
                android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
                runner.fonco.games.R.attr.backgroundTint, runner.fonco.games.R.attr.backgroundTintMode,
                runner.fonco.games.R.attr.cornerRadius, runner.fonco.games.R.attr.elevation, runner.fonco.games.R.attr.icon,
                runner.fonco.games.R.attr.iconGravity, runner.fonco.games.R.attr.iconPadding,
                runner.fonco.games.R.attr.iconSize, runner.fonco.games.R.attr.iconTint,
                runner.fonco.games.R.attr.iconTintMode, runner.fonco.games.R.attr.rippleColor,
                runner.fonco.games.R.attr.shapeAppearance, runner.fonco.games.R.attr.shapeAppearanceOverlay,
                runner.fonco.games.R.attr.strokeColor, runner.fonco.games.R.attr.strokeWidth,
                runner.fonco.games.R.attr.toggleCheckedStateOnClick};
        BUTTON_GROUP_ATTRS = new int[]{android.R.attr.enabled, runner.fonco.games.R.attr.checkedButton,
                runner.fonco.games.R.attr.selectionRequired, runner.fonco.games.R.attr.singleSelection};
        DATE_PICKER_ATTRS = new int[]{android.R.attr.windowFullscreen, runner.fonco.games.R.attr.dayInvalidStyle,
                runner.fonco.games.R.attr.daySelectedStyle, runner.fonco.games.R.attr.dayStyle,
                runner.fonco.games.R.attr.dayTodayStyle, runner.fonco.games.R.attr.nestedScrollable,
                runner.fonco.games.R.attr.rangeFillColor, runner.fonco.games.R.attr.yearSelectedStyle,
                runner.fonco.games.R.attr.yearStyle, runner.fonco.games.R.attr.yearTodayStyle};
        NAVIGATION_ITEM_ATTRS = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
                android.R.attr.insetBottom, runner.fonco.games.R.attr.itemFillColor,
                runner.fonco.games.R.attr.itemShapeAppearance, runner.fonco.games.R.attr.itemShapeAppearanceOverlay,
                runner.fonco.games.R.attr.itemStrokeColor, runner.fonco.games.R.attr.itemStrokeWidth,
                runner.fonco.games.R.attr.itemTextColor};
        CHECKBOX_ATTRS = new int[]{android.R.attr.button, runner.fonco.games.R.attr.buttonCompat,
                runner.fonco.games.R.attr.buttonIcon, runner.fonco.games.R.attr.buttonIconTint,
                runner.fonco.games.R.attr.buttonIconTintMode, runner.fonco.games.R.attr.buttonTint,
                runner.fonco.games.R.attr.centerIfNoTextEnabled, runner.fonco.games.R.attr.checkedState,
                runner.fonco.games.R.attr.errorAccessibilityLabel, runner.fonco.games.R.attr.errorShown,
                runner.fonco.games.R.attr.useMaterialThemeColors};
        // Both entries also appear in CHECKBOX_ATTRS, but at different indexes: buttonTint is at 5
        // there and useMaterialThemeColors at 10.
        COMPOUND_BUTTON_ATTRS = new int[]{runner.fonco.games.R.attr.buttonTint,
                runner.fonco.games.R.attr.useMaterialThemeColors};
        SHAPE_ATTRS = new int[]{runner.fonco.games.R.attr.shapeAppearance,
                runner.fonco.games.R.attr.shapeAppearanceOverlay};
        // The framework lineHeight and the app's lineHeight are separate attributes with separate
        // ids, and each gets its own index here, 1 and 2.
        LINE_HEIGHT_ATTRS = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight,
                runner.fonco.games.R.attr.lineHeight};
        // Differs from LINE_HEIGHT_ATTRS only at index 0, which holds textAppearance instead of
        // letterSpacing.
        TEXT_APPEARANCE_LINE_ATTRS = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight,
                runner.fonco.games.R.attr.lineHeight};
        TOOLBAR_ATTRS = new int[]{runner.fonco.games.R.attr.logoAdjustViewBounds,
                runner.fonco.games.R.attr.logoScaleType, runner.fonco.games.R.attr.navigationIconTint,
                runner.fonco.games.R.attr.subtitleCentered, runner.fonco.games.R.attr.titleCentered};
        CIRCLE_ATTRS = new int[]{runner.fonco.games.R.attr.materialCircleRadius};
        BEHAVIOR_OVERLAP_ATTRS = new int[]{runner.fonco.games.R.attr.behavior_overlapTop};
        // Holds ten entries: a family, then a size, each given as an all-corners value followed by
        // four per-corner values in the order bottom-left, bottom-right, top-left, top-right.
        CORNER_ATTRS = new int[]{runner.fonco.games.R.attr.cornerFamily,
                runner.fonco.games.R.attr.cornerFamilyBottomLeft, runner.fonco.games.R.attr.cornerFamilyBottomRight,
                runner.fonco.games.R.attr.cornerFamilyTopLeft, runner.fonco.games.R.attr.cornerFamilyTopRight,
                runner.fonco.games.R.attr.cornerSize, runner.fonco.games.R.attr.cornerSizeBottomLeft,
                runner.fonco.games.R.attr.cornerSizeBottomRight, runner.fonco.games.R.attr.cornerSizeTopLeft,
                runner.fonco.games.R.attr.cornerSizeTopRight};
        MATERIAL_CARD_ATTRS = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
                runner.fonco.games.R.attr.backgroundTint, runner.fonco.games.R.attr.behavior_draggable,
                runner.fonco.games.R.attr.coplanarSiblingViewId, runner.fonco.games.R.attr.shapeAppearance,
                runner.fonco.games.R.attr.shapeAppearanceOverlay};
        // Only maxWidth is a framework attribute; elevation here is the app's own, at index 6.
        SNACKBAR_ATTRS = new int[]{android.R.attr.maxWidth, runner.fonco.games.R.attr.actionTextColorAlpha,
                runner.fonco.games.R.attr.animationMode, runner.fonco.games.R.attr.backgroundOverlayColorAlpha,
                runner.fonco.games.R.attr.backgroundTint, runner.fonco.games.R.attr.backgroundTintMode,
                runner.fonco.games.R.attr.elevation, runner.fonco.games.R.attr.maxActionInlineWidth,
                runner.fonco.games.R.attr.shapeAppearance, runner.fonco.games.R.attr.shapeAppearanceOverlay};
        // Both the framework fontFamily and the app's fontFamily appear, at indexes 10 and 12.
        FONT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
                android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
                android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
                android.R.attr.fontFamily, android.R.attr.textFontWeight, runner.fonco.games.R.attr.fontFamily,
                runner.fonco.games.R.attr.fontVariationSettings, runner.fonco.games.R.attr.textAllCaps,
                runner.fonco.games.R.attr.textLocale};
        INPUT_LAYOUT_ATTRS = new int[]{runner.fonco.games.R.attr.textInputLayoutFocusedRectEnabled};
        // Seven framework attributes occupy indexes 0 to 6, so the first app attribute,
        // boxBackgroundColor, sits at index 7.
        TEXT_INPUT_ATTRS = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
                android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
                runner.fonco.games.R.attr.boxBackgroundColor, runner.fonco.games.R.attr.boxBackgroundMode,
                runner.fonco.games.R.attr.boxCollapsedPaddingTop, runner.fonco.games.R.attr.boxCornerRadiusBottomEnd,
                runner.fonco.games.R.attr.boxCornerRadiusBottomStart, runner.fonco.games.R.attr.boxCornerRadiusTopEnd,
                runner.fonco.games.R.attr.boxCornerRadiusTopStart, runner.fonco.games.R.attr.boxStrokeColor,
                runner.fonco.games.R.attr.boxStrokeErrorColor, runner.fonco.games.R.attr.boxStrokeWidth,
                runner.fonco.games.R.attr.boxStrokeWidthFocused, runner.fonco.games.R.attr.counterEnabled,
                runner.fonco.games.R.attr.counterMaxLength, runner.fonco.games.R.attr.counterOverflowTextAppearance,
                runner.fonco.games.R.attr.counterOverflowTextColor, runner.fonco.games.R.attr.counterTextAppearance,
                runner.fonco.games.R.attr.counterTextColor, runner.fonco.games.R.attr.endIconCheckable,
                runner.fonco.games.R.attr.endIconContentDescription, runner.fonco.games.R.attr.endIconDrawable,
                runner.fonco.games.R.attr.endIconMinSize, runner.fonco.games.R.attr.endIconMode,
                runner.fonco.games.R.attr.endIconScaleType, runner.fonco.games.R.attr.endIconTint,
                runner.fonco.games.R.attr.endIconTintMode, runner.fonco.games.R.attr.errorAccessibilityLiveRegion,
                runner.fonco.games.R.attr.errorContentDescription, runner.fonco.games.R.attr.errorEnabled,
                runner.fonco.games.R.attr.errorIconDrawable, runner.fonco.games.R.attr.errorIconTint,
                runner.fonco.games.R.attr.errorIconTintMode, runner.fonco.games.R.attr.errorTextAppearance,
                runner.fonco.games.R.attr.errorTextColor, runner.fonco.games.R.attr.expandedHintEnabled,
                runner.fonco.games.R.attr.helperText, runner.fonco.games.R.attr.helperTextEnabled,
                runner.fonco.games.R.attr.helperTextTextAppearance, runner.fonco.games.R.attr.helperTextTextColor,
                runner.fonco.games.R.attr.hintAnimationEnabled, runner.fonco.games.R.attr.hintEnabled,
                runner.fonco.games.R.attr.hintTextAppearance, runner.fonco.games.R.attr.hintTextColor,
                runner.fonco.games.R.attr.passwordToggleContentDescription,
                runner.fonco.games.R.attr.passwordToggleDrawable, runner.fonco.games.R.attr.passwordToggleEnabled,
                runner.fonco.games.R.attr.passwordToggleTint, runner.fonco.games.R.attr.passwordToggleTintMode,
                runner.fonco.games.R.attr.placeholderText, runner.fonco.games.R.attr.placeholderTextAppearance,
                runner.fonco.games.R.attr.placeholderTextColor, runner.fonco.games.R.attr.prefixText,
                runner.fonco.games.R.attr.prefixTextAppearance, runner.fonco.games.R.attr.prefixTextColor,
                runner.fonco.games.R.attr.shapeAppearance, runner.fonco.games.R.attr.shapeAppearanceOverlay,
                runner.fonco.games.R.attr.startIconCheckable, runner.fonco.games.R.attr.startIconContentDescription,
                runner.fonco.games.R.attr.startIconDrawable, runner.fonco.games.R.attr.startIconMinSize,
                runner.fonco.games.R.attr.startIconScaleType, runner.fonco.games.R.attr.startIconTint,
                runner.fonco.games.R.attr.startIconTintMode, runner.fonco.games.R.attr.suffixText,
                runner.fonco.games.R.attr.suffixTextAppearance, runner.fonco.games.R.attr.suffixTextColor};
        TEXT_ATTRS = new int[]{android.R.attr.textAppearance, runner.fonco.games.R.attr.enforceMaterialTheme,
                runner.fonco.games.R.attr.enforceTextAppearance};

        ALT_INSTANCE = new OverlayLauncher();
        ALT_INSTANCE_2 = new OverlayLauncher();

        // If this constructor throws, initialization of the whole class fails, and every later use
        // of OverlayLauncher fails with it.
        ANALYTICS_CONFIG = new AnalyticsConfig();
    }

}
