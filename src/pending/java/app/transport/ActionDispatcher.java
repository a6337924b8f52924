package app.transport;

import android.util.Log;
import android.util.Range;
import android.view.View;

import app.dispatch5.GroupManager;
import app.dispatch5.MemberManager;
import app.events.GoogleMapAdapter;
import app.invite2.InviteLinkGenerator;
import app.ui.AppUtilsKt;
import backend.BackendResponse;
import backend.TransportBackend;
import batch.BatchRequest;
import batch.BatchResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2;
import com.brilabex.garvivo.android.ar.ArLayout;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment;
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment;
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment;
import com.brilabex.garvivo.android.zone.ZoneListActivity;
import com.brilabex.garvivo.android.utils.Logging;
import com.brilabex.garvivo.android.utils.UserPreferences;
import encoders.EncoderException;
import encoding.DataEncoder;
import functions.Mapper;
import futures.CompleterAttacher;
import futures.CompletionCallback;
import graphics.EdgeInsets;
import handlers.HandlerDefaults;
import handlers.ValueHandler;
import http.HttpRequest;
import insets.InsetsListener;
import insets.InsetsSnapshot;
import invite.PseudoUserLocateViewModel;
import items.Item;
import items.ItemListener;
import json.JsonEncoderConfig;
import json.JsonEncoderContext;
import listeners.EventCallback;
import names.NameProvider;
import prefs.PreferenceSnapshot;
import prefs.PreferenceStore;
import queries.QueryEngine;
import queries.QueryExecutor;
import reactive.RunAction;
import reactive.ValueConsumer;
import results.ResultKey;
import results.ResultSet;
import results.ResultTables;
import results.TaskResult;
import senders.RequestSender;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object serves many callback interfaces. target is the receiver each call is forwarded to,
 * and kind picks the branch in accept, apply and run. The other methods ignore kind and assume
 * target has their type.
 */
public final class ActionDispatcher implements ItemListener, InsetsListener, RunAction, ValueConsumer, EventCallback, Continuation, SuccessContinuation, RequestSender, Mapper, CompleterAttacher {
    public final int kind;
    public final Object target;

    /**
     * target must have the type that the chosen method casts to. A mismatch shows up as
     * ClassCastException only when the callback fires.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        // Ignores the task passed in and returns the result of the task held in target. getResult
        // throws if that task has not completed successfully.
        return (TaskResult) ((Task) this.target).getResult();
    }

    @Override
    public Task then(Object obj) {
        // Returns an already completed task wrapping target. obj must be a ResultKey or the cast
        // throws.
        ResultSet resultSet = (ResultSet) this.target;
        ResultKey resultKey = (ResultKey) obj;
        int[] switchMap = ResultTables.switchMap;
        return Tasks.forResult(resultSet);
    }

    @Override
    public void onItem(Item item) {
        ItemTracker tracker = (ItemTracker) this.target;
        // Only the counter update is guarded by the tracker lock. handle runs after the lock is
        // released, so later items can be counted before earlier ones are handled.
        synchronized (tracker.lock) {
            tracker.count++;
        }
        tracker.handle(item);
    }

    @Override
    public void onEvent() {
        androidx.compose.foundation.lazy.layout.t1_2 switchRunnable = (androidx.compose.foundation.lazy.layout.t1_2) this.target;
        int i = GoogleMapAdapter.DEFAULT_VALUE;
        switchRunnable.invoke();
    }

    /**
     * Posts one gzipped JSON batch and maps the outcome to a BackendResponse: status code,
     * optional redirect URL, and next-request delay in ms. The delay is 0 unless a 200 body
     * supplies one.
     */
    public BackendResponse sendRequest(HttpRequest request) throws IOException {
        TransportBackend transportBackend = (TransportBackend) this.target;
        URL url = (URL) request.url;
        // Level 4 is Log.INFO, so the URL is logged only when this tag is loggable at INFO.
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            Log.i("TRuntime.".concat("CctTransportBackend"), String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. Status 301, 302 and 307 are returned to the caller
        // along with the Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when the request carries a key; a null key skips it.
        String str = (String) request.apiKey;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Write the gzipped JSON body; failures here map to 500 (no connection) or 400 (encoding)
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    DataEncoder dataEncoder = transportBackend.dataEncoder;
                    BatchRequest batchRequest = (BatchRequest) request.body;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonEncoderConfig config = (JsonEncoderConfig) dataEncoder.config;
                    JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    context.add(batchRequest);
                    // Closing the context and flushing the writer push the buffered JSON into the
                    // gzip stream before that stream is closed.
                    context.close();
                    context.jsonWriter.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream before the raw stream writes the gzip trailer; without
                // it the body would be truncated.
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logging.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new BackendResponse(500, null, 0L);
        } catch (EncoderException | IOException e2) {
            Logging.error(e2, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new BackendResponse(400, null, 0L);
        }
        // Failures while reading the status, after the body was written, are not caught here and
        // propagate as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            Log.i("TRuntime." + "CctTransportBackend", String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only these three codes count as redirects. A missing Location header makes new URL throw
        // MalformedURLException out of this method.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new BackendResponse(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        } else {
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // The body is unzipped only when the response header says gzip; the
                // Accept-Encoding header asks for it but does not guarantee it.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only a 200 response reads nextRequestMillis from the parsed batch. Parse
                    // errors propagate after both streams are closed.
                    BackendResponse response = new BackendResponse(responseCode, null, BatchResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestMillis);
                    if (gZIPInputStream != null) {
                        gZIPInputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                } catch (Throwable th) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
        }
    }

    // Hands the value to the callback stored for this kind
    @Override
    public void accept(Object obj) {
        // Kinds 4-10, 14-19 and 22-26 forward the value to the stored function. Each nested
        // default falls through to the next switch, so any other kind treats target as a
        // ValueHandler.
        switch (this.kind) {
            case 4:
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                return;
            case 5: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 6: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 7: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 8: {
                n3_2 function = (n3_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 9: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            case 10: {
                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                InviteByPhoneFragment.Companion companion = InviteByPhoneFragment.Companion;
                function.invoke(obj);
                return;
            }
            default:
                switch (this.kind) {
                    case 14:
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                        return;
                    case 15:
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2) this.target).invoke(obj);
                        return;
                    case 16: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 17: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 18: {
                        n3_2 function = (n3_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    case 19: {
                        androidx.room.y_2 function = (androidx.room.y_2) this.target;
                        int value = DralaRelNameFragment.DEFAULT_VALUE;
                        function.invoke(obj);
                        return;
                    }
                    default:
                        switch (this.kind) {
                            case 22: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 23: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 24: {
                                n3_2 function = (n3_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 25: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            case 26: {
                                androidx.room.y_2 function = (androidx.room.y_2) this.target;
                                DralaRelPhoneFragment.Companion companion = DralaRelPhoneFragment.Companion;
                                function.invoke(obj);
                                return;
                            }
                            default: {
                                ValueHandler valueHandler = (ValueHandler) this.target;
                                String tag = HandlerDefaults.TAG;
                                valueHandler.invoke(obj);
                                return;
                            }
                        }
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 12 passes the snapshot through unchanged. getClass() on target throws
            // NullPointerException if no store was supplied.
            case 12:
                PreferenceStore preferenceStore = (PreferenceStore) this.target;
                PreferenceSnapshot snapshot = (PreferenceSnapshot) obj;
                preferenceStore.getClass();
                return snapshot;
            default:
                // Any other kind expects obj to be a Long; a null obj throws NullPointerException
                // on unboxing.
                QueryEngine queryEngine = (QueryEngine) this.target;
                long longValue = ((Long) obj).longValue();
                Range range = QueryEngine.VALID_RANGE;
                return queryEngine.lookupAt(longValue);
        }
    }

    @Override
    public Object attachCompleter(CompletionCallback completer) {
        QueryExecutor queryExecutor = (QueryExecutor) this.target;
        // The completer is handed to the posted task together with the executor. This method
        // returns a fixed label at once, before any posted work runs.
        queryExecutor.host.executor.execute(new com.mbridge.msdk.setting.n_2(19, queryExecutor, completer));
        return "fetchData";
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                PseudoUserLocateViewModel pseudoUserLocateViewModel = (PseudoUserLocateViewModel) this.target;
                UserPreferences userPreferences = GroupManager.prefs;
                MemberGroup selectedGroup = GroupManager.getSelectedGroup();
                // With no selected group the code is null. A missing own member or a missing fixed
                // name falls back to the default name.
                String code = selectedGroup != null ? selectedGroup.getCode() : null;
                Member ownMember = MemberManager.getOwnMember();
                String nameFixed;
                if (ownMember == null || (nameFixed = ownMember.getNameFixed()) == null) {
                    NameProvider nameProvider = NameProvider.INSTANCE;
                    nameFixed = NameProvider.getDefaultName();
                }
                InviteLinkGenerator.generateInviteLink(code, pseudoUserLocateViewModel.storage.load().ID, nameFixed, null);
                return;
            default:
                // Any kind other than 3 treats target as the zone list and reloads its zones.
                ZoneListActivity zoneListActivity = (ZoneListActivity) this.target;
                int i = ZoneListActivity.DEFAULT_VALUE;
                AppUtilsKt.logLocation("ZoneListActivity updateGroup successful");
                zoneListActivity.reloadZones();
                return;
        }
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot windowInsets) {
        ArLayout arLayout = (ArLayout) this.target;
        int i = ArLayout.DEFAULT_FLAG;
        // Padding takes the insets for type mask 519. anchorPoint is cleared and layout is
        // requested so the next pass uses the new padding; the snapshot is returned unchanged.
        EdgeInsets insets = windowInsets.impl.getInsets(519);
        arLayout.padding.set(insets.left, insets.top, insets.right, insets.bottom);
        arLayout.anchorPoint = null;
        arLayout.requestLayout();
        return windowInsets;
    }
}
