/*
 * Pulls group updates from the server and stores them locally through DAO. sync sends one group's
 * last-seen member, location and zone counters, while sync5 asks at once for every group in the
 * stored login response. onApiResponse applies each SyncResponse to the group field and, unless
 * the status is ERROR, calls dao.groupsChanged. onApiFinished then tells the listener and clears
 * it. Because these callbacks share the listener and group fields, a second sync started before
 * the first finishes replaces both.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Context;

import com.brilabex.garvivo.android.model.DAO;
import com.brilabex.garvivo.android.model.Groups;
import com.brilabex.garvivo.android.widget.WidgetHelper;
import com.brilabex.garvivo.common.api.RequestBase;
import com.brilabex.garvivo.common.api.ResponseBase;
import com.brilabex.garvivo.common.api.Sync5Request;
import com.brilabex.garvivo.common.api.Sync5Response;
import com.brilabex.garvivo.common.api.SyncRequest;
import com.brilabex.garvivo.common.api.SyncResponse;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.MemberGroup;

import java.util.HashMap;

public class Sync implements Api.Listener
{

    private Context context;
    private Listener listener;
    private Storage storage;


    private DAO dao;
    private MemberGroup group; //current group

    /**
     * The error callback receives the error code and message text from the failed response.
     */
    public interface Listener
    {
        void onSyncCompleted();
        void onSyncError(ResponseBase.ResponseError err, String description);
    }

    public Sync(Context context)
    {
        super();
        this.context = context;
        this.storage = Storage.get(context);
        this.dao = DAO.get(context);
        // sync() reloads this from the requested group, and each counter it sends is 0 when it is null.
        this.group = dao.getCurrentGroup();
    }

    public void sync(Listener listener)
    {
        sync(this.dao.getCurrentGroupId(), listener);
    }

    public void sync(long groupID, Listener listener)
    {
        this.listener = listener;
        this.group = dao.getGroup(groupID);

        Api api = new Api(context, false);

        SyncRequest request;

        request = new SyncRequest(storage.getUserHash(), groupID,
                this.group != null ? this.group.LastFamilyMembers: 0,
                this.group != null ? this.group.LastFamilyLoc : 0,
                this.group != null ? this.group.LastZones : 0);

        api.send(this, request);
    }


    public void sync5(Listener listener)
    {
        this.listener = listener;


        HashMap<Long, MemberGroup> syncRequestGroups = new HashMap<>();

        // Keys are group IDs, so a repeated ID yields a single entry. Each ID maps to a newly
        // built MemberGroup rather than the copy held in DAO.
        for(Group g : this.storage.getApiLoginResponse().Groups) //request all groups
        {
            MemberGroup memberGroup = new MemberGroup();
            syncRequestGroups.put(g.ID, memberGroup);
        }


        Api api = new Api(context, false);

        Sync5Request request = new Sync5Request(storage.getUserHash(), syncRequestGroups);

        api.send(this, request);
    }



    @Override
    public void onApiResponse(RequestBase req, ResponseBase res)
    {
        if (res.Status == ResponseBase.ResponseStatus.ERROR)
        {
            // An error returns before dao.groupsChanged, leaving local groups untouched.
            listener.onSyncError(res.ErrorCode, res.Error);
            return;
        }
        else if (res instanceof SyncResponse) //just synced one group
        {
            processResponse(res);
        }
        else if (res instanceof Sync5Response) //one or more groups synced
        {
            Sync5Response multiSyncResponse = (Sync5Response)res;

            // A group ID with no local match leaves this.group null, so processResponse skips that
            // entry.
            for (Long groupID: multiSyncResponse.Groups.keySet())
            {
                ResponseBase response = multiSyncResponse.Groups.get(groupID);
                // After the loop, this.group stays on the last group processed.
                this.group = dao.getGroup(groupID); //switch the current group while iterating through the responses
                this.processResponse(response);
            }
        }

        dao.groupsChanged(true);
    }

    private void processResponse(ResponseBase response)
    {
        if (this.group == null) return;

        // Callers pass values typed ResponseBase, and anything that is not a SyncResponse fails
        // this cast with ClassCastException.
        SyncResponse r = (SyncResponse)response;

        // A full member list wins over a location update: when both are present, only
        // FamilyMembers is applied and LastFamilyLoc stays unchanged.
        if (r.FamilyMembers != null) {
            Groups.updateGroupMembers(group, r.FamilyMembers, false, this.storage.getUserID());
            this.group.LastFamilyMembers = r.LastFamilyMembers;
            WidgetHelper.reloadAllGroupWidgets(context, group.ID);
        } else if (r.FamilyLoc != null) {
            Groups.updateGroupMembers(group, r.FamilyLoc, true, this.storage.getUserID());

            this.group.LastFamilyLoc = r.LastFamilyLoc;
            WidgetHelper.reloadAllGroupWidgets(context, group.ID);
        }
        // Zones are applied independently of the member branches.
        if (r.Zones != null) {
            Groups.updateGroupZones(group, r.Zones);
            this.group.LastZones = r.LastZones;
        }
        // Copied on every processed response, even one with no member, location or zone data.
        this.group.AnonymousInvites = r.AnonymousInvites;
    }

    @Override
    public void onApiFinished()
    {
        listener.onSyncCompleted();
        // Cleared after completion, so each later sync call must pass its own listener.
        listener = null;
    }
}
