/*
 * Holds a member's profile, role, last position and flights; setDetails, setLocation and
 * updateFlights each return true only when a stored value changed, so callers can tell real
 * updates from repeats. getLat and getLng with real true swap in the in-flight position given by
 * getFlight, and equality and hash use ID alone.
 */
package com.brilabex.garvivo.common.model;

import com.brilabex.garvivo.android.data.model.Flight;
import java.util.List;
import java.util.Locale;

public class Member {

    public static final String PLATFORM_ANDROID = "Android";
    public static final String PLATFORM_IOS = "iOS";

    /**
     * Values for rttStatus, which starts at RTT_NOTTRACKED and changes only through setRttStatus.
     */
    public static final int RTT_NOTTRACKED = 0;
    public static final int RTT_REQUESTED = 1;
    public static final int RTT_TRACKING = 2;

    private long ID;
    private String Email, Name, Phone;
    private MemberRole Role;
    private MemberState State;
    private double Lat, Lng, BatteryLevel;
    private boolean IsOffline;
    private int Accuracy;
    private int Status;
    private long Updated;
    private long Received;
    private String ImageURL, ImageURLMap, Address, Platform;
    private long ImageUpdated;
    private List<Flight> Flights;
    /**
     * Being transient, it is left out by serializers that honour the modifier.
     */
    private transient int rttStatus = RTT_NOTTRACKED; // this isn't a part of the webservice

    private boolean isFake;

    public int getAccuracy() {
        return Accuracy;
    }

    public String getAddress() {
        return Address;
    }

    public double getBatteryLevel() {
        return BatteryLevel;
    }

    public String getEmail() {
        return Email;
    }

    public Flight getFlight() {
        if (Flights == null || Flights.size() == 0) {
            return null;
        }
        Flight flight = Flights.get(0);
        // Only the first flight is checked; departure and arrival, in seconds, are scaled to
        // milliseconds, e.g. 5000 becomes 5000000, and outside that window null is returned.
        return System.currentTimeMillis() >= flight.getDeparture() * 1000L
                && System.currentTimeMillis() <= flight.getArrival() * 1000L ? flight : null;
    }

    public List<Flight> getFlights() {
        return Flights;
    }

    public long getId() {
        return ID;
    }

    public long getImageUpdated() {
        return ImageUpdated;
    }

    public String getImageUrl() {
        return ImageURL;
    }

    public String getImageUrlMap() {
        return ImageURLMap;
    }

    public String getInitials() {
        if (Name == null) {
            return "";
        }
        // Splits on single spaces: "ann lee" gives "AL", "ann" gives "A", and a leading space
        // leaves split[0] empty so " ann" gives "" from the last return.
        String[] split = Name.split(" ");
        if (split.length >= 2 && split[0].length() > 0 && split[1].length() > 0) {
            return (split[0].substring(0, 1)
                    + split[1].substring(0, 1)).toUpperCase(Locale.getDefault());
        } else if (split.length >= 1 && split[0].length() > 0) {
            return split[0].substring(0, 1).toUpperCase(Locale.getDefault());
        }
        return "";
    }

    /**
     * With real true a member currently on a flight reports the flight's actual latitude; getLng
     * follows the same rule.
     */
    public double getLat(boolean real) {
        if (real) {
            Flight flight = getFlight();
            return flight != null ? flight.getActualLat() : Lat;
        }
        return Lat;
    }

    public double getLng(boolean real) {
        if (real) {
            Flight flight = getFlight();
            return flight != null ? flight.getActualLng() : Lng;
        }
        return Lng;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPlatform() {
        return Platform;
    }

    public long getReceived() {
        return Received;
    }

    public MemberRole getRole() {
        return Role;
    }

    public int getRttStatus() {
        return rttStatus;
    }

    public MemberState getState() {
        return State;
    }

    public int getStatus() {
        return Status;
    }

    public long getUpdated() {
        return Updated;
    }

    /**
     * A null URL or one ending in avatar.png counts as the default picture.
     */
    public boolean hasCustomAvatar() {
        return ImageURL != null && !ImageURL.endsWith("avatar.png");
    }

    /**
     * True only when the map image is set, non-empty and differs from ImageURL.
     */
    public boolean hasRewardedAvatar() {
        return this.ImageURLMap != null && this.ImageURLMap.length() > 0
                && !this.ImageURLMap.equals(this.ImageURL);
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of ID like Long.hashCode, agreeing with equals, which
        // compares ID only.
        return (int) (ID ^ (ID >>> 32));
    }

    public boolean isFake() {
        return isFake;
    }

    public boolean isOffline() {
        return IsOffline;
    }

    public boolean setDetails(String Name, String Email, String Phone, String ImageURL,
                              String ImageURLMap, long ImageUpdated, MemberState State,
                              MemberRole Role, String Platform) {
        // Null-safe check of all nine fields; if none differ, nothing is written and false
        // returned, otherwise all are overwritten together and location stays untouched.
        if ((this.Name == null ? Name == null : this.Name.equals(Name))
                && (this.Email == null ? Email == null : this.Email.equals(Email))
                && (this.Phone == null ? Phone == null : this.Phone.equals(Phone))
                && (this.ImageURL == null ? ImageURL == null : this.ImageURL.equals(ImageURL))
                && (this.ImageURLMap == null ? ImageURLMap == null : this.ImageURLMap.equals(ImageURLMap))
                && this.ImageUpdated == ImageUpdated
                && this.State == State
                && this.Role == Role
                && (this.Platform == null ? Platform == null : this.Platform.equals(Platform))) {
            return false;
        }
        this.Name = Name;
        this.ImageURL = ImageURL;
        this.ImageURLMap = ImageURLMap;
        this.ImageUpdated = ImageUpdated;
        this.Email = Email;
        this.Phone = Phone;
        this.State = State;
        this.Role = Role;
        this.Platform = Platform;
        return true;
    }

    /**
     * Also replaces Name, which getInitials and toString then show.
     */
    public void setFake(boolean fake, String newName) {
        this.isFake = fake;
        this.Name = newName;
    }

    public void setId(long id) {
        this.ID = id;
    }

    public boolean setLocation(double lat, double lng, int accuracy, long updated, long received,
                               double battery_level, boolean offline, String address, int status) {
        // A position of exactly 0,0 is treated as no fix: nothing is stored and false returned.
        if (lat != 0 || lng != 0) {
            // IsOffline is compared too, so a change of the offline flag alone is stored.
            if (this.Lat == lat && this.Lng == lng && this.Accuracy == accuracy
                    && this.IsOffline == offline
                    && this.Updated >= updated && this.Received >= received
                    && this.BatteryLevel == battery_level
                    && (this.Address == null ? address == null : this.Address.equals(address))
                    && this.Status == status) {
                // Timestamps use >=, so identical data with equal or older Updated and Received is
                // a no-op, while a newer timestamp alone counts as a change.
                return false;
            }
            this.Lat = lat;
            this.Lng = lng;
            this.Accuracy = accuracy;
            this.Updated = updated;
            this.Received = received;
            this.BatteryLevel = battery_level;
            this.IsOffline = offline;
            this.Address = address;
            this.Status = status;
            return true;
        }
        return false;
    }

    public void setRttStatus(int rtt_status) {
        this.rttStatus = rtt_status;
    }

    public double squareDistanceTo(Member other) {
        // Squared degree difference for comparing, e.g. 1,2 to 4,6 gives 9 + 16 = 25; returns 0
        // when either side is at 0,0 or other is null, as for equal positions.
        if ((this.Lat != 0 || this.Lng != 0) && other != null && (other.Lat != 0 || other.Lng != 0)) {
            return (this.Lat - other.Lat) * (this.Lat - other.Lat) + (this.Lng - other.Lng) * (this.Lng - other.Lng);
        }
        return 0;
    }

    public String toString() {
        return "Member " + Name + " {email=" + Email + ", id=" + ID + "}";
    }

    public boolean updateFlights(List<Flight> flights) {
        // Both null gives false; an existing list replaced by null or by an unequal list is stored
        // by reference and gives true.
        if (Flights == null ? flights != null : !Flights.equals(flights)) {
            this.Flights = flights;
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Member && ((Member) o).ID == ID;
    }

    public boolean isOffline(int timeDifference) {
        // Seconds now, shifted by timeDifference, minus Updated must exceed 43200: now 100000,
        // difference 0, Updated 50000 gives 50000, so true. The stored flag alone also gives true.
        return this.IsOffline || (System.currentTimeMillis() / 1000 + timeDifference) - this.Updated > 43200; // 12 hours in seconds
    }
}
