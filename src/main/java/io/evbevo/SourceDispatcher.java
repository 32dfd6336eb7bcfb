/*
 * One class fills many unrelated callback and provider roles: each constructor stores a delegate
 * object and a kind, and each interface method casts the delegate to the type it needs and
 * forwards to it. Only toString, provide, logEvent and then branch on kind; the other instance
 * methods assume the matching delegate, and a mismatch fails with ClassCastException. Kind 0 wraps
 * an InputStream in PagedInputStream to serve SeekableSource, and kind 19 keeps an EnumMap from
 * ConsentType to ConsentSource that toString and parseConsent turn into a string and back.
 */
package io.evbevo;

import flags.DataMessage;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.View;

import androidx.collection.ArrayMap;

import adload.ConsentInfoRequest;

import com.google.android.gms.internal.ads.a70;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bw;
import com.google.android.gms.internal.ads.cf1;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.ev0;
import com.google.android.gms.internal.ads.jh_2;
import com.google.android.gms.internal.ads.ki_2;
import com.google.android.gms.internal.ads.ko0;
import com.google.android.gms.internal.ads.l21;
import com.google.android.gms.internal.ads.nw0;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import builders.ConsentBuilder;

import adutil.DigestUtil;
import adutil.ExecutorHolder;
import adutil.JsonWriterHelper;
import adutil.SongListAdapter;

import app.media.util.ConsentForm;
import app.media.util.ConsentFormLoader;
import consent.ConsentFormSource;
import app.media.util.ConsentInformationImpl;
import consent.ConsentLogger;
import consent.ConsentManagerProvider;
import app.media.util.ConsentProvider;
import consent.ConsentStateListener;
import consent.LoaderProvider;
import app.media.util.MainThreadUtil;
import consent.MediaComponent;
import consent.ProviderFactory;
import consent.Providers;
import consent.RequestProvider;
import consent.ServiceProvider;
import consent.StoreProvider;
import app.media.util.ViewUtils;

import connection.ReceiverHost;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import admanager.AdManagerLoader;
import admanager.ResponseData;

import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.MeasurementClient;
import measurement.MeasurementContext;
import measurement.MeasurementDelegate;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementStore;

import compat.ViewCompat;

import results.ResultListener;

import tasks.OnCompleteListener;
import tasks.SuccessTask;
import tasks.Task;

import adtypes.AdFormat;
import adtypes.BannerParams;

import providers.DataProvider;
import providers.ResultCallback;

import checks.AdNoOpActions;

import gathering.ConsentGatheringListenerAdapter;

import activity.ActivityListener;
import actions.ActionHandler;
import apierrors.ApiException;
import appset.AppSetIdHolder;
import callbacks.AdLoadCallback;
import clock.DefaultClock;
import connectionapi.ScreenListener;
import errors.ConsentErrorCallback;
import futures.AdFuture;
import holders.ContextHolder;
import inject.ContextSupplier;
import overlay.OverlayTracker;
import preconditions.Assertions;
import runnables.LogEventRunnable;

public final class SourceDispatcher implements SeekableSource, ActivityListener, SongListAdapter, d8_2, ev0, l21, z11, ScreenListener, OnCompleteListener, DataProvider, ConsentStateListener, ResultCallback, ResultListener, ActionHandler {
    // What the delegate holds depends on kind
    public Object delegate;
    /**
     * Read by toString (19), provide (16), logEvent (22) and then (13); other values only record
     * which constructor ran.
     */
    public int kind;

    /**
     * Kind 0: buffering plus paging lets the SeekableSource methods seek backward over a stream
     * that cannot, at the cost of holding every byte read in memory.
     */
    public SourceDispatcher(InputStream inputStream) {
        this.kind = 0;
        this.delegate = new PagedInputStream(new BufferedInputStream(inputStream));
    }

    /**
     * The caller must pick a kind consistent with obj; nothing here checks the pairing.
     */
    public SourceDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Only kind 19 gets a delegate, an empty ConsentType map; kind 2 and every other kind leave it
     * null.
     */
    public SourceDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.delegate = null;
                return;
            case 19:
                this.delegate = new EnumMap(ConsentType.class);
                return;
            default:
                return;
        }
    }

    public SourceDispatcher(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 27);
    }

    /**
     * Copies into a fresh EnumMap, so later putConsent calls never write through to the caller's
     * map.
     */
    public SourceDispatcher(EnumMap enumMap) {
        this.kind = 19;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.delegate = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public SourceDispatcher() {
        this.kind = 14;
    }

    public SourceDispatcher(ConsentProvider consentProvider) {
        this.kind = 16;
        this.delegate = consentProvider;
    }

    public SourceDispatcher(MeasurementStore measurementStore) {
        this.kind = 20;
        AdNoOpActions.checkNotNull(measurementStore);
        this.delegate = measurementStore;
    }

    public static void launchBanner(final Context context, final BannerParams bannerParams, final AdLoadCallback callback) {
        AdFormat format = AdFormat.BANNER;
        jh_2.a(context);
        // jh_2.a(context) runs first on both paths. When both flags read true, the request is
        // queued on the shared executor as ConsentInfoRequest and this returns at once; otherwise
        // pq is built on the calling thread with the BANNER format and requestData, null when
        // bannerParams is null, and is handed callback.
        if (((Boolean) ki_2.j.k()).booleanValue() && ((Boolean) DataMessage.instance.flags.read(jh_2.ka)).booleanValue()) {
            ExecutorHolder.executor.execute(new ConsentInfoRequest(context, bannerParams, callback));
            return;
        }
        new pq(context, format, bannerParams == null ? null : bannerParams.requestData, null, 0).p(callback);
    }

    // Parses the form written by toString(): '1' followed by one source code per consent type
    public static SourceDispatcher parseConsent(String str) {
        // A null str throws NullPointerException at length(); a string failing the length or
        // leading '1' check yields a kind-19 dispatcher with an empty map.
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str.length() >= ConsentType.values().length) {
            if (str.charAt(0) == '1') {
                ConsentType[] values = ConsentType.values();
                int length = values.length;
                // charIndex starts past the leading '1', so the type at index k reads the
                // character at k + 1.
                int charIndex = 1;
                int typeIndex = 0;
                while (typeIndex < length) {
                    ConsentType consentType = values[typeIndex];
                    int nextIndex = charIndex + 1;
                    char charAt = str.charAt(charIndex);
                    ConsentSource[] sources = ConsentSource.values();
                    ConsentSource source = ConsentSource.UNSET;
                    int sourceCount = sources.length;
                    int sourceIndex = 0;
                    // Linear search for the ConsentSource whose code equals charAt; both exits
                    // leave charIndex one past the character read, so an unknown character costs
                    // one position, not the rest of the string.
                    while (true) {
                        if (sourceIndex >= sourceCount) {
                            charIndex = nextIndex;
                            break;
                        }
                        charIndex = nextIndex;
                        ConsentSource consentSource = sources[sourceIndex];
                        if (consentSource.code == charAt) {
                            source = consentSource;
                            break;
                        }
                        sourceIndex++;
                        nextIndex = charIndex;
                    }
                    // An unmatched character stores UNSET, so every type gets an entry.
                    enumMap.put(consentType, source);
                    typeIndex++;
                }
                return new SourceDispatcher(enumMap);
            }
        }
        return new SourceDispatcher(19);
    }

    /**
     * Maps a numeric code to a source: -30 TCF, -20 and 0 API, -10 MANIFEST, 30 INITIALIZATION;
     * any other value, such as 10, stores UNSET and overwrites what the type held. Needs the
     * kind-19 EnumMap delegate.
     */
    public final void setConsentFromCode(ConsentType consentType, int code) {
        EnumMap enumMap = (EnumMap) this.delegate;
        ConsentSource consentSource = ConsentSource.UNSET;
        switch (code) {
            case -30:
                consentSource = ConsentSource.TCF;
                break;
            case -20:
                consentSource = ConsentSource.API;
                break;
            case -10:
                consentSource = ConsentSource.MANIFEST;
                break;
            case 0:
                consentSource = ConsentSource.API;
                break;
            case 30:
                consentSource = ConsentSource.INITIALIZATION;
                break;
        }
        enumMap.put(consentType, consentSource);
    }

    public final void putConsent(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.delegate).put(consentType, consentSource);
    }

    public final String toString() {
        switch (this.kind) {
            case 19:
                // Output is '1' plus one code per ConsentType in declaration order, one longer
                // than the type count; absent types are written as UNSET, so parseConsent finds a
                // character at every position.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.delegate).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public final long getPosition() {
        return ((PagedInputStream) this.delegate).position;
    }

    /**
     * Negative values clamp to 0; a position past the data is accepted, and reads there return -1
     * once ensureLoaded finds the source ends before it.
     */
    public final void setPosition(long position) {
        PagedInputStream pagedInputStream = (PagedInputStream) this.delegate;
        if (position < 0) {
            pagedInputStream.position = 0;
        } else {
            pagedInputStream.position = position;
        }
    }

    public final int readFully(byte[] buffer, int length) throws IOException {
        PagedInputStream pagedInputStream = (PagedInputStream) this.delegate;
        int total = 0;
        // PagedInputStream.read stops at each 512-byte page end, so this loops; length 1000 from
        // position 0 takes reads of 512 and 488.
        while (true) {
            int read = pagedInputStream.read(buffer, total, length - total);
            if (read < 0) {
                return length;
            }
            total += read;
            if (total >= length) {
                return length;
            }
        }
    }

    public final void close() throws IOException {
        ((PagedInputStream) this.delegate).close();
    }

    /**
     * Returns the package name of the Context from the delegate supplier; a null name becomes a
     * NullPointerException instead of a return value.
     */
    public final Object get() {
        String packageName = ((Context) ((ContextSupplier) this.delegate).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Wires a MediaComponent graph from the Application delegate; a null Application throws
     * IllegalStateException naming the class. Order matters: each later provider takes earlier
     * ones as arguments, e.g. loaderProvider takes taskProvider and requestProvider, and
     * managerProvider takes seven inputs, so every line must stay after its inputs.
     */
    public final MediaComponent buildComponent() {
        Application application = (Application) this.delegate;
        if (application == null) {
            throw new IllegalStateException(String.valueOf(Application.class.getCanonicalName()).concat(" must be set"));
        }
        MediaComponent component = new MediaComponent();
        component.self = component;
        if (application != null) {
            ContextHolder contextHolder = new ContextHolder(application, 2);
            component.applicationHolder = contextHolder;
            component.factoryProvider = Providers.cached(new ProviderFactory(contextHolder, 0));
            component.serviceProvider = Providers.cached(ServiceProvider.INSTANCE);
            ConsentErrorCallback errorCallback = new ConsentErrorCallback(component, 9);
            component.errorCallback = errorCallback;
            // The form source provider wraps a new dispatcher around errorCallback, which is
            // itself built from component.
            component.formSourceProvider = Providers.cached(new SourceDispatcher(errorCallback));
            // The one factoryProvider instance feeds the store, request, loader, manager and
            // builder providers.
            ConsentProvider consentProvider = (ConsentProvider) component.factoryProvider;
            component.storeProvider = new StoreProvider(contextHolder, consentProvider);
            ConsentProvider taskProvider = Providers.cached(new at(4, 0));
            component.taskProvider = taskProvider;
            RequestProvider requestProvider = new RequestProvider(contextHolder, consentProvider);
            component.requestProvider = requestProvider;
            LoaderProvider loaderProvider = new LoaderProvider(taskProvider, requestProvider, consentProvider);
            component.loaderProvider = loaderProvider;
            ConsentProvider consentProvider3 = (ConsentProvider) component.serviceProvider;
            ConsentProvider consentProvider4 = (ConsentProvider) component.formSourceProvider;
            ConsentProvider consentProvider5 = (ConsentProvider) component.storeProvider;
            ConsentManagerProvider managerProvider = (ConsentManagerProvider) (component.managerProvider = new ConsentManagerProvider(contextHolder, consentProvider3, consentProvider, consentProvider4, consentProvider5, loaderProvider, taskProvider));
            component.builderProvider = Providers.cached(new ConsentBuilder(consentProvider, managerProvider, consentProvider4, 5));
            return component;
        }
        throw new NullPointerException("instance cannot be null");
    }

    /**
     * Latency is now minus startTime in milliseconds, so startTime must come from
     * System.currentTimeMillis; a startTime of 1000 read at 1250 records 250.
     */
    public final void onSuccess(int code, long startTime) {
        ((ConsentGatheringListenerAdapter) this.delegate).metrics.recordSuccess(code, System.currentTimeMillis() - startTime);
    }

    public final void onFailure(String message, long startTime, int code) {
        ((ConsentGatheringListenerAdapter) this.delegate).metrics.recordFailure(code, System.currentTimeMillis() - startTime, null, null, message);
    }

    /**
     * Kind 16 builds a ConsentFormLoader from the delegate and the shared default logger,
     * asserting the logger is present. Any other kind treats the delegate as z4_2 and turns its
     * query result into a map from column 0 to column 1.
     */
    public final Object provide() {
        Object obj;
        switch (this.kind) {
            case 16:
                ConsentLogger consentLogger = MainThreadUtil.defaultLogger;
                Assertions.assertNotNull(consentLogger);
                return new ConsentFormLoader((ConsentFormSource) this.delegate, consentLogger);
            default:
                z4_2 source = (z4_2) this.delegate;
                Cursor query = source.B.query(source.C, z4_2.J, (String) null, (String[]) null, (String) null);
                // A null cursor and zero rows both give the immutable empty map.
                if (query == null) {
                    obj = Collections.emptyMap();
                } else {
                    try {
                        int count = query.getCount();
                        if (count == 0) {
                            obj = Collections.emptyMap();
                        } else {
                            // Up to 256 rows use ArrayMap; more use a HashMap sized to count with
                            // load factor 1.0, so filling it never resizes: 300 rows get a
                            // 512-slot table with threshold 512.
                            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
                            while (query.moveToNext()) {
                                // A repeated key keeps the value of its last row.
                                map.put(query.getString(0), query.getString(1));
                            }
                            obj = map;
                        }
                    } finally {
                        // Closing in finally releases the cursor even when getString throws.
                        query.close();
                    }
                }
                return obj;
        }
    }

    /**
     * Builds a request on the loader's adContext with format "BANNER", an empty Bundle and nulls
     * for the other inputs, and returns that request component's result future.
     */
    public final AdFuture loadBannerAd() {
        AdManagerLoader loader = (AdManagerLoader) this.delegate;
        return (AdFuture) loader.createRequest(loader.adContext, null, "BANNER", null, null, new Bundle()).component.resultFuture();
    }

    /**
     * Forwards the throwable's message, possibly null, to the delegate's a1 wrapped in a new bw,
     * holding the delegate's monitor so the call serializes with other synchronized code on that
     * object.
     */
    public final void G(Throwable throwable) {
        cf1 listener = (a70) this.delegate;
        String message = throwable.getMessage();
        synchronized (listener) {
            listener.a1(new bw(message, 2));
        }
    }

    public final void onConnected() {
        ((ReceiverHost) this.delegate).connected();
    }

    /**
     * Same locking pattern as G; obj must be a ResponseData or the cast throws ClassCastException.
     */
    public final void c(Object obj) {
        cf1 listener = (a70) this.delegate;
        ResponseData responseData = (ResponseData) obj;
        synchronized (listener) {
            listener.a1(new ko0(responseData, 12));
        }
    }

    public final void d(e8_2 response) {
        ((ou) this.delegate).b(response);
    }

    public final void onOverlayEvent(nw0 event) {
        OverlayTracker overlayTracker = (OverlayTracker) this.delegate;
        overlayTracker.getClass();
        String str = event.b;
        // A non-empty event.b becomes requestId unless flag Ba reads true; this runs before the
        // code checks, so an event with b set and code 8157 still ends with requestId null.
        if (!TextUtils.isEmpty(str)) {
            if (!((Boolean) DataMessage.instance.flags.read(jh_2.Ba)).booleanValue()) {
                overlayTracker.requestId = str;
            }
        }
        int i = event.a;
        // 8157 resets the tracker: requestId and pendingEvent are cleared and active is set false,
        // with no event sent.
        if (i == 8157) {
            overlayTracker.requestId = null;
            overlayTracker.pendingEvent = null;
            overlayTracker.active = false;
        } else if (i == 8160 || i == 8161 || i == 8162) {
            HashMap params = new HashMap();
            params.put("error", String.valueOf(i));
            overlayTracker.sendEvent("onLMDOverlayFailedToOpen", params);
        } else if (i != 8155) {
            switch (i) {
                case 8152:
                    overlayTracker.sendEvent("onLMDOverlayOpened", new HashMap());
                    return;
                case 8153:
                    overlayTracker.sendEvent("onLMDOverlayClicked", new HashMap());
                    return;
                default:
                    return;
            }
        } else {
            overlayTracker.sendEvent("onLMDOverlayClose", new HashMap());
        }
    }

    public final void onConnectionSuspended(int cause) {
        ((ReceiverHost) this.delegate).suspended(cause);
    }

    public final void onFinished() {
        ConsentInformationImpl consentInformationImpl = (ConsentInformationImpl) this.delegate;
        // Clearing busy while holding the object's lock keeps it ordered with other code that
        // synchronizes on that lock.
        synchronized (consentInformationImpl.lock) {
            consentInformationImpl.busy = false;
        }
    }

    public final void onFormReady(ConsentForm consentForm) {
        ((AtomicReference) this.delegate).set(consentForm);
    }

    // Writes the body inline when short, otherwise only its MD5 digest
    public final void writeJson(JsonWriter jsonWriter) throws IOException {
        Object helper = JsonWriterHelper.instance;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        int length = body.length;
        // Base64 flag 0 is DEFAULT, which wraps lines, and the digest is taken over this text, not
        // the raw bytes.
        String encoded = Base64.encodeToString(body, 0);
        // The limit uses the raw length: 9999 bytes go inline, 10000 bytes get only a digest.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String digest = DigestUtil.hash(encoded, "MD5");
            // If hashing returns null neither body field is written, but bodylength still is.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    public final boolean perform(View view) {
        // When s(view) is true, slides the view off by its full width, sets its alpha to 0,
        // notifies b if set and returns true; otherwise leaves the view alone.
        if (((SwipeDismissBehavior) this.delegate).s(view)) {
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            boolean z = view.getLayoutDirection() == 1;
            int i = ((SwipeDismissBehavior) this.delegate).e;
            // Layout direction 1 is right-to-left; with e 0 in RTL or e 1 in LTR the view moves
            // left by its width, otherwise right, so a 300-pixel view with e 0 in LTR shifts by
            // +300.
            boolean z2 = (i == 0 && z) || (i == 1 && !z);
            int width = view.getWidth();
            if (z2) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            ConsentErrorCallback consentErrorCallback = ((SwipeDismissBehavior) this.delegate).b;
            if (consentErrorCallback != null) {
                consentErrorCallback.onViewDismissed(view);
            }
            return true;
        }
        return false;
    }

    public final void logEvent(String appId, String name, Bundle bundle) {
        // Kind 22 accepts only an empty appId and logs at once with origin "auto" and the current
        // time; a non-empty appId throws IllegalStateException. Other kinds do the opposite: an
        // empty appId is dropped, with a warning when a client exists, and a known appId is posted
        // to the scheduler as LogEventRunnable rather than logged inline.
        switch (this.kind) {
            case 22:
                if (!TextUtils.isEmpty(appId)) {
                    ((MeasurementClient) ((MeasurementDelegate) this.delegate).client).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                MeasurementDelegate measurementDelegate = (MeasurementDelegate) this.delegate;
                ((DefaultClock) measurementDelegate.clock()).getClass();
                measurementDelegate.logInternal("auto", name, bundle, true, true, System.currentTimeMillis());
                return;
            default:
                if (TextUtils.isEmpty(appId)) {
                    MeasurementClient measurementClient = ((MeasurementHost) this.delegate).client;
                    if (measurementClient != null) {
                        MeasurementLogger logger = measurementClient.logger;
                        MeasurementClient.checkReady(logger);
                        logger.warning.logValue(name, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                ((MeasurementHost) this.delegate).scheduler().post(new LogEventRunnable(this, appId, name, bundle, 12));
                return;
        }
    }

    public final void onSessionCheck(boolean z, long time) {
        MeasurementContext measurementContext = (MeasurementContext) this.delegate;
        measurementContext.checkThread();
        measurementContext.checkInitialized();
        // Order matters: expiry is tested before lastActivity is set to time, so the test never
        // sees this call's own update. Expiry sets sessionFlag and resets the activity tracker,
        // and the flag, whether set now or left by an earlier call, makes startSession run.
        if (measurementContext.prefs().isSessionExpired(time)) {
            measurementContext.prefs().sessionFlag.setFlag(true);
            measurementContext.activityTracker().reset();
        }
        measurementContext.prefs().lastActivity.setLong(time);
        if (measurementContext.prefs().sessionFlag.isFlagSet()) {
            startSession(time);
        }
    }

    public final void checkForegroundSession() {
        boolean z;
        ((MeasurementContext) this.delegate).checkThread();
        MeasurementPrefs prefs = ((MeasurementContext) this.delegate).prefs();
        ((DefaultClock) ((MeasurementContext) this.delegate).clock()).getClass();
        // Only on expiry: sets sessionFlag, then starts a session at once if this process's
        // importance is 100, the foreground level; otherwise the flag stays set and the next
        // onSessionCheck starts the session.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((MeasurementContext) this.delegate).prefs().sessionFlag.setFlag(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ((MeasurementContext) this.delegate).logger().debug.log("Detected application was in foreground");
                ((DefaultClock) ((MeasurementContext) this.delegate).clock()).getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    public final void startSession(long time) {
        ((MeasurementContext) this.delegate).checkThread();
        // Does nothing unless the client reports enabled. The session id is time in whole seconds,
        // e.g. 5000999 ms gives 5000, and goes into the _sid user property, prefs.sessionId and
        // the _s event bundle.
        if (((MeasurementClient) ((MeasurementContext) this.delegate).client).isEnabled()) {
            ((MeasurementContext) this.delegate).prefs().lastActivity.setLong(time);
            ((DefaultClock) ((MeasurementContext) this.delegate).clock()).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = ((MeasurementContext) this.delegate).logger();
            Long elapsed = Long.valueOf(elapsedRealtime);
            logger.debug.logValue(elapsed, "Session started, time");
            Long sessionId = Long.valueOf(time / 1000);
            ((MeasurementContext) this.delegate).events().setUserProperty("auto", "_sid", sessionId, time);
            MeasurementPrefs prefs = ((MeasurementContext) this.delegate).prefs();
            long longValue = sessionId.longValue();
            prefs.sessionId.setLong(longValue);
            ((MeasurementContext) this.delegate).prefs().sessionFlag.setFlag(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            ((MeasurementContext) this.delegate).events().logEvent("auto", "_s", bundle, time);
            String referrer = ((MeasurementContext) this.delegate).prefs().referrer.getString();
            // The _ssr event is sent only when a referrer string is stored.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                ((MeasurementContext) this.delegate).events().logEvent("auto", "_ssr", bundle2, time);
            }
        }
    }

    public final Object then(Task task) {
        // Kind 13 post-processes an app set ID task; any other kind returns a finished task
        // holding a copy of the delegate collection.
        switch (this.kind) {
            case 13:
                AppSetIdHolder appSetIdHolder = (AppSetIdHolder) this.delegate;
                // Successful and canceled tasks, and failures without ApiException, pass through
                // unchanged.
                if (!task.isSuccessful() && !((SuccessTask) task).canceled) {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        int i = ((ApiException) exception).status.code;
                        // Status 43001, 43002, 43003 and 17 retry with a new fetch; 43000 and 15
                        // become failed tasks with a readable message; other codes keep the
                        // original failed task.
                        if (!(i == 43001 || i == 43002 || i == 43003 || i == 17)) {
                            if (i == 43000) {
                                task = ViewUtils.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                            } else if (i == 15) {
                                task = ViewUtils.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                            }
                        } else {
                            task = appSetIdHolder.client.fetch();
                        }
                    }
                }
                return task;
            default:
                ArrayList arrayList = new ArrayList();
                // Copying means later changes to the delegate do not alter the returned result.
                arrayList.addAll((Collection) this.delegate);
                return ViewUtils.forResult(arrayList);
        }
    }
}
