/*
 * Robolectric tests covering the advertising-ID binder proxy against a local Binder, and
 * DrawableUtils tinting, layering and outlines. They also cover how OverlayLauncher opens
 * overlays, maps names and indexes, checks signatures, provides flags and releases targets, and
 * the one-time initialize rule of components on a ComponentHost. Each test builds its own inputs.
 * The signature test generates an RSA key with the JDK's keytool and signs a copy of a build
 * output with apksig.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Gravity;

import com.android.apksig.ApkSigner;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adid.service.AdIdServiceProxy;
import flags.AnalyticsFlag;
import flags.LaunchFlag;
import flags.RemoteConfigFlag;
import overlay.LaunchInfo;
import ui.drawable.DrawableUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Gives each test a fresh directory, removed afterwards, for the empty APK, the keystore and
     * the signed copy.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A service that answers codes 1, 2 and 6 with the given values, or with an exception. */
    static AdIdServiceProxy service(RuntimeException failure) {
        // A local Binder, so the proxy's calls reach onTransact in this process and the replies
        // written here are exactly what it parses.
        return new AdIdServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails the call unless the proxy wrote this interface token first, so every query
                // also checks the token.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Writes the exception into the reply the way a remote service would, so the proxy
                // has to rethrow it on its own side.
                if (failure != null) {
                    reply.writeException(failure);
                    return true;
                }
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id-1");
                } else {
                    // Code 2 echoes the int the proxy sent after the token, and every other code
                    // gets 0.
                    reply.writeInt(code == 2 ? data.readInt() : 0);
                }
                return true;
            }
        });
    }

    @Test
    public void adIdServiceProxyReadsTheRepliesAndRethrowsTheServicesException() throws Exception {
        AdIdServiceProxy proxy = service(null);
        assertEquals("ad-id-1", proxy.getAdId());
        // Under this binder a true answer can only come from code 2 echoing a nonzero int;
        // isOptOutEnabled is false because its reply int is 0.
        assertTrue(proxy.isAdTrackingLimited());
        assertFalse(proxy.isOptOutEnabled());

        AdIdServiceProxy failing = service(new SecurityException("not allowed"));
        // Parcel carries a SecurityException together with its message, so the rethrown exception
        // still reads "not allowed".
        assertEquals("not allowed", assertThrows(SecurityException.class, failing::getAdId).getMessage());
    }

    /**
     * Records tint calls instead of applying them and notes when mutate() runs, returning itself
     * so the identity asserts hold.
     */
    static final class RecordingDrawable extends ColorDrawable {
        PorterDuff.Mode mode;
        ColorStateList tint;
        boolean mutated;

        @Override
        public void setTintList(ColorStateList tintList) {
            tint = tintList;
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            mode = tintMode;
        }

        @Override
        public Drawable mutate() {
            mutated = true;
            return this;
        }
    }

    @Test
    public void tintDrawableMutatesAndTintsOnlyWithATintList() {
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        RecordingDrawable drawable = new RecordingDrawable();
        // With a tint list, the drawable is mutated and given both the list and the mode, and the
        // same object comes back.
        assertSame(drawable, DrawableUtils.tintDrawable(drawable, red, PorterDuff.Mode.SRC_IN));
        assertTrue(drawable.mutated);
        assertSame(red, drawable.tint);
        assertEquals(PorterDuff.Mode.SRC_IN, drawable.mode);

        // A null tint list leaves the drawable untouched: no mutate, no tint and no mode.
        RecordingDrawable untinted = new RecordingDrawable();
        assertSame(untinted, DrawableUtils.tintDrawable(untinted, null, PorterDuff.Mode.SRC_IN));
        assertFalse(untinted.mutated);
        assertNull(untinted.tint);
        assertNull(untinted.mode);
        // A null drawable yields null rather than throwing.
        assertNull(DrawableUtils.tintDrawable(null, red, PorterDuff.Mode.SRC_IN));
    }

    /**
     * GradientDrawable reports the size set here as its intrinsic width and height.
     */
    static Drawable sized(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * Layer 1 is the foreground, and its size and centre gravity show how it was fitted over layer
     * 0.
     */
    static void assertLayer(Drawable background, Drawable foreground, int width, int height) {
        LayerDrawable layers = (LayerDrawable) DrawableUtils.layerDrawables(background, foreground);
        assertEquals(width, layers.getLayerWidth(1));
        assertEquals(height, layers.getLayerHeight(1));
        assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
    }

    @Test
    public void layerDrawablesFitsALargerForegroundKeepingItsAspectRatio() {
        Drawable background = sized(100, 100);
        // 200x100 over 100x100 takes the smaller ratio, min(100/200, 100/100) = 0.5, giving
        // 100x50.
        assertLayer(background, sized(200, 100), 100, 50);
        // 50x200 takes min(100/50, 100/200) = 0.5, giving 25x100.
        assertLayer(background, sized(50, 200), 25, 100);
        // 40x30 already fits, so it keeps its size and is never enlarged.
        assertLayer(background, sized(40, 30), 40, 30);
        // A ColorDrawable has no intrinsic size (-1), so the layer takes the background's 100x100.
        assertLayer(background, new ColorDrawable(Color.RED), 100, 100);
        // When either drawable is null, the other is returned as it is and no LayerDrawable is
        // built.
        assertSame(background, DrawableUtils.layerDrawables(background, null));
        assertSame(background, DrawableUtils.layerDrawables(null, background));
    }

    @Test
    public void setOutlinePathTakesANonConvexPath() {
        Path notConvex = new Path();
        notConvex.moveTo(0, 0);
        notConvex.lineTo(100, 0);
        // The inward point at (50, 20) makes the path non-convex.
        notConvex.lineTo(50, 20);
        notConvex.lineTo(100, 100);
        notConvex.lineTo(0, 100);
        notConvex.close();
        Outline outline = new Outline();
        DrawableUtils.setOutlinePath(outline, notConvex);
        assertFalse(outline.isEmpty());
    }

    @Test
    public void createTintFilterNeedsBothTintListAndMode() {
        Drawable drawable = new ColorDrawable();
        ColorStateList blue = ColorStateList.valueOf(Color.BLUE);
        // A single-colour list gives a filter with that colour and the given mode; the comparison
        // relies on PorterDuffColorFilter.equals.
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN),
                DrawableUtils.createTintFilter(drawable, blue, PorterDuff.Mode.SRC_IN));
        // This list has a colour only for the pressed state, and the plain ColorDrawable is not
        // pressed.
        ColorStateList pressedOnly = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}}, new int[]{Color.BLUE});
        // No state matches, so the filter colour comes out as 0, not the list's blue.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN),
                DrawableUtils.createTintFilter(drawable, pressedOnly, PorterDuff.Mode.SRC_IN));
        // A null tint list or a null mode gives no filter at all.
        assertNull(DrawableUtils.createTintFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(DrawableUtils.createTintFilter(drawable, blue, null));
    }

    @Test
    public void directOverlayClicksThenLaunchesFromTheRightContext() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The lambdas set on q and N record their call order, and the one set on s returns the
        // activity.
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        parcel.z = 4;
        parcel.q = () -> calls.add("clicked");
        parcel.N = () -> calls.add("handled");
        parcel.s = () -> activity;
        parcel.p = new LaunchInfo();
        parcel.p.extra = new Intent("ad.OPEN");

        // From the application context, the q and N lambdas run in that order and the intent in p
        // is started on the application.
        OverlayLauncher.openAdOverlay(app, parcel, false);
        assertEquals(List.of("clicked", "handled"), calls);
        assertEquals("ad.OPEN", shadowOf(app).getNextStartedActivity().getAction());

        // With useActivityContext set, the same intent starts on the activity that s returns.
        parcel.p.useActivityContext = true;
        OverlayLauncher.openAdOverlay(app, parcel, false);
        assertEquals("ad.OPEN", shadowOf(activity).getNextStartedActivity().getAction());

        parcel.p = null;
        OverlayLauncher.openAdOverlay(app, parcel, false);
        // The first check already took the application's earlier start off its queue, so null here
        // means nothing new was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherOverlaysStartAdActivityWithTheParcel() {
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        parcel.z = 4;
        // Unlike the direct test, r is non-null, B.s is true and the third argument is true.
        parcel.r = new Object();
        parcel.B.s = true;
        OverlayLauncher.openAdOverlay(app, parcel, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, "com.google.android.gms.ads.AdActivity"), intent.getComponent());
        assertTrue(intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        assertTrue(intent.getBooleanExtra("shouldCallOnOverlayOpened", false));
        Bundle bundle = intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
        // assertSame shows the bundle holds the very parcel passed in, not a copy.
        assertSame(parcel, bundle.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));
        // Started from the application context, the intent gets the new-task flag.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverlayLauncher.openAdOverlay(activity, parcel, true);
        // Started from an activity, the flag stays off.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void namesMapBothWaysAndIndexesFindTheirEntry() {
        // Known names map to short internal forms and back, while names with no entry, such as
        // app_store_refund or custom_event, pass through unchanged.
        assertEquals("_ac", OverlayLauncher.toInternalName("ad_click"));
        assertEquals("ad_click", OverlayLauncher.toPublicName("_ac"));
        assertEquals("app_store_refund", OverlayLauncher.toInternalName("app_store_refund"));
        assertEquals("ga_campaign", OverlayLauncher.toPublicName("_cmp"));
        assertEquals("custom_event", OverlayLauncher.toInternalName("custom_event"));

        // Indexes 0, 3 and 5 give 1, 4 and 6, and 6 and -1 fall back to 1.
        assertEquals(1, OverlayLauncher.findByIndex(0));
        assertEquals(4, OverlayLauncher.findByIndex(3));
        assertEquals(6, OverlayLauncher.findByIndex(5));
        assertEquals(1, OverlayLauncher.findByIndex(6));
        assertEquals(1, OverlayLauncher.findByIndex(-1));
    }

    @Test
    public void verifySignatureRejectsUnsignedUnreadableAndForeignApks() throws Exception {
        // A build output of the test run, which must exist and carry no signature.
        File unsigned = new File("target/resources.ap_");
        assertEquals("Package is not signed", assertThrows(GeneralSecurityException.class,
                () -> OverlayLauncher.INSTANCE.verifySignature(unsigned)).getMessage());
        // An empty file cannot be read as an APK, and the failure surfaces as a
        // GeneralSecurityException with its own message.
        assertEquals("Failed to verify signatures", assertThrows(GeneralSecurityException.class,
                () -> OverlayLauncher.INSTANCE.verifySignature(folder.newFile("empty.apk"))).getMessage());

        // Generates an RSA key pair and a self-signed certificate with the JDK's keytool.
        File keystore = new File(folder.getRoot(), "test.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Test", "-validity", "2")
                .redirectErrorStream(true).start();
        // Drains keytool's merged output so the process cannot block on a full pipe before waitFor
        // returns its exit code.
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        // Loads the generated PKCS12 store to obtain the key and certificate that apksig needs.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, "secret".toCharArray());
        }
        PrivateKey key = (PrivateKey) store.getKey("test", "secret".toCharArray());
        X509Certificate certificate = (X509Certificate) store.getCertificate("test");
        File signed = new File(folder.getRoot(), "signed.apk");
        // Signs a copy of the unsigned package with that key, using apksig's default schemes.
        new ApkSigner.Builder(List.of(new ApkSigner.SignerConfig.Builder("test", key, List.of(certificate)).build()))
                .setInputApk(unsigned).setOutputApk(signed).build().sign();
        // A well-formed signature from this key still yields false, not an exception.
        assertFalse(OverlayLauncher.INSTANCE.verifySignature(signed));
    }

    @Test
    public void providersReadTheirFlagAnewOnEachCall() {
        AnalyticsFlag.INSTANCE.setting = "on";
        RemoteConfigFlag.INSTANCE.state = 1;
        LaunchFlag.INSTANCE.value = true;
        // Each provide() returns the flag's current value, read at call time, so the later calls
        // see the changed flags.
        assertEquals("on", AnalyticsProvider.INSTANCE.provide());
        assertEquals(1, RemoteConfigProvider.INSTANCE.provide());
        assertEquals(true, OverlayLauncher.INSTANCE.provide());

        AnalyticsFlag.INSTANCE.setting = "off";
        RemoteConfigFlag.INSTANCE.state = 2;
        LaunchFlag.INSTANCE.value = false;
        assertEquals("off", AnalyticsProvider.INSTANCE.provide());
        assertEquals(2, RemoteConfigProvider.INSTANCE.provide());
        // ALT_INSTANCE reads the same LaunchFlag as INSTANCE.
        assertEquals(false, OverlayLauncher.ALT_INSTANCE.provide());
    }

    @Test
    public void onReleaseReleasesAReleasableTarget() {
        boolean[] released = new boolean[1];
        // The target is cast to Releasable and released at once.
        OverlayLauncher.INSTANCE.onRelease((lifecycle.Releasable) () -> released[0] = true);
        assertTrue(released[0]);
        // Any other target fails the cast with ClassCastException.
        assertThrows(ClassCastException.class, () -> OverlayLauncher.INSTANCE.onRelease("not releasable"));
    }

    /**
     * canInitialize decides whether initialize() does anything, and here it returns a fixed flag.
     */
    static final class Component extends InitializableComponent {
        final boolean ready;

        Component(ComponentHost host, boolean ready) {
            super(host);
            this.ready = ready;
        }

        @Override
        public boolean canInitialize() {
            return ready;
        }
    }

    @Test
    public void componentsCountOnTheirHostAndInitializeOnce() {
        ComponentHost host = new ComponentHost();
        Component initializing = new Component(host, true);
        Component waiting = new Component(host, false);
        // Each constructor call raises its host's componentCount by one.
        assertEquals(2, host.componentCount);

        initializing.initialize();
        initializing.checkInitialized();
        // Only the ready component raises initializedCount, and checkInitialized then passes.
        assertEquals(1, host.initializedCount);
        // A second initialize of the same component throws instead of counting again.
        assertEquals("Can't initialize twice",
                assertThrows(IllegalStateException.class, initializing::initialize).getMessage());

        // A component that cannot initialize is skipped without an exception or a count, yet
        // checkInitialized on it throws.
        waiting.initialize();
        assertEquals(1, host.initializedCount);
        assertEquals("Not initialized",
                assertThrows(IllegalStateException.class, waiting::checkInitialized).getMessage());
    }
}
