package com.solnotor.mywellness.v2.data.facility.local.model;

/** Public profile of a facility. */
public class FacilityPublicProfile {

    private String id;
    private String name;
    private String address;
    private String city;
    private String state;
    private String postalCode;
    private String addressOne, addressTwo, country, domain, imageUrl, key;
    private boolean privacySkipped;
    private boolean remindersEnabled = true;
    private String pictureUrl, description, contactDetail, phoneNumber, website, joinCode;
    private double latitude, longitude;
    private boolean privacyAccepted;
    private java.util.Map<String, Object> properties;
    private boolean isPrivate, eligibleForPayments, hasCredits;
    private String chainId;

    public String getId() { return id; }
    public String getFacilityId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCity() { return city != null ? city : ""; }
    public String getState() { return state; }
    public String getPostalCode() { return postalCode; }
    public String getZipCode() { return postalCode != null ? postalCode : ""; }
    public String getAddressOne() { return addressOne != null ? addressOne : address != null ? address : ""; }
    public String getAddressTwo() { return addressTwo != null ? addressTwo : ""; }
    public String getCountry() { return country != null ? country : ""; }
    public String getDomain() { return domain; }
    public String getImageUrl() { return imageUrl; }
    public String getKey() { return key != null ? key : ""; }
    public boolean isPrivacySkipped() { return privacySkipped; }
    /** Whether the facility lets members set class reminders. */
    public boolean getRemindersEnabled() { return remindersEnabled; }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : imageUrl; }
    public String getDescription() { return description != null ? description : ""; }
    public String getContactDetail() { return contactDetail != null ? contactDetail : ""; }
    public String getPhoneNumber() { return phoneNumber != null ? phoneNumber : ""; }
    public String getWebsite() { return website != null ? website : ""; }
    /** The code that lets a member join from a club tablet; empty when the facility has none. */
    public String getJoinCode() { return joinCode != null ? joinCode : ""; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /** Whether the user has accepted the facility's privacy terms. */
    public boolean isPrivacyAccepted() { return privacyAccepted; }
    /** Extra facility settings, e.g. "mwc_openingtimes" (a JSON array of days and times). */
    /** A private facility: members join through the club, the app shows no membership entry. */
    public boolean isPrivate() { return isPrivate; }
    /** Whether the facility's contract allows in-app payments (they must also be switched on). */
    public boolean isEligibleForPayments() { return eligibleForPayments; }
    /** Whether the facility sells credit packages. */
    public boolean hasCredits() { return hasCredits; }
    public String getChainId() { return chainId; }
    /** The profile of a chain itself (looked up by the chain's id), not of one of its facilities. */
    public boolean isChain() { return id != null && id.equals(chainId); }
    public java.util.Map<String, Object> getProperties() { return properties != null ? properties : java.util.Collections.emptyMap(); }
}
