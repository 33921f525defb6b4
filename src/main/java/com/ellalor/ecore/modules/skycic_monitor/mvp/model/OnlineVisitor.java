/*
 * Carries one online visitor's fields and lets them pass between Android components as a Parcel.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both. CREATOR rebuilds an instance from a Parcel.
 */
package com.ellalor.ecore.modules.skycic_monitor.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor online on a site, as GetOnlineVisitors lists it: id, visitor id and name, site,
 * browser, the agents serving it ("" or null when none) and d, the seconds since the visit began.
 */
public class OnlineVisitor implements Parcelable {
    /**
     * A boxed Long, so it may be null. It goes through writeValue and readValue, which carry null,
     * unlike writeLong.
     */
    private Long id = 0L;
    private String vid = "";
    private String vin = "";
    private String site = "";
    private String browser = "";
    private String agents = "";
    private long d;

    public OnlineVisitor() {
    }

    protected OnlineVisitor(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        // A null string written by the sender reads back as null, replacing the empty default.
        vid = in.readString();
        vin = in.readString();
        site = in.readString();
        browser = in.readString();
        agents = in.readString();
        // d goes last on both sides. It is a primitive, so it is never null.
        d = in.readLong();
    }

    public static final Creator<OnlineVisitor> CREATOR = new Creator<OnlineVisitor>() {
        @Override
        public OnlineVisitor createFromParcel(Parcel in) {
            return new OnlineVisitor(in);
        }

        @Override
        public OnlineVisitor[] newArray(int size) {
            return new OnlineVisitor[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getVid() {
        return vid;
    }

    public String getVin() {
        return vin;
    }

    public String getSite() {
        return site;
    }

    public String getBrowser() {
        return browser;
    }

    public String getAgents() {
        return agents;
    }

    public long getD() {
        return d;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(vid);
        dest.writeString(vin);
        dest.writeString(site);
        dest.writeString(browser);
        dest.writeString(agents);
        dest.writeLong(d);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written contents include no file descriptors.
        return 0;
    }
}
