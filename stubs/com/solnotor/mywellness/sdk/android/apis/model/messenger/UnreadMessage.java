// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage.
package com.solnotor.mywellness.sdk.android.apis.model.messenger;

/** Count of unread messages of one conversation of a channel. */
public class UnreadMessage {
    private String conversationId;
    private String channel;
    private String facilityId;
    private int count;

    public String getConversationId() { return conversationId; }
    public String getChannel() { return channel; }
    public String getFacilityId() { return facilityId; }
    public int getCount() { return count; }
}
